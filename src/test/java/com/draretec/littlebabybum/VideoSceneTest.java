/*
 * Opens the list screen in each mode and checks that it shows one item per clip or story, and that
 * an item starts its screen with the right extras. It also checks that the Play all, download,
 * home, Prev and Next buttons and the Back key do their jobs. Expected clip counts come from the
 * same asset folders the screen reads.
 */
package com.draretec.littlebabybum;

import static com.draretec.littlebabybum.TestSupport.next;
import static com.draretec.littlebabybum.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoSceneTest {

	private static VideoScene open(String mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoScene.class).putExtra("LBB", mode);
		return Robolectric.buildActivity(VideoScene.class, intent).setup().get();
	}

	private static LinearLayout items(VideoScene list) {
		return list.findViewById(R.id.list_videoPage);
	}

	@Test
	public void videoListOpensEachClipAndItsButtonsWork() throws Exception {
		String[] clips = RuntimeEnvironment.getApplication().getAssets().list("Video");
		VideoScene list = open("VIDEO");
		// The item count must match the folder listing, so adding a clip asset changes the
		// expected count without editing the test.
		assertEquals(clips.length, items(list).getChildCount());
		// Item 1 must carry clips[1], which holds because items are added in listing order.
		items(list).getChildAt(1).performClick();
		Intent play = next(VideoPlayScene.class);
		assertEquals("VIDEO", play.getStringExtra("LBB"));
		assertEquals(clips[1], play.getStringExtra("URL"));
		assertTrue(list.isFinishing());

		// A new list is opened because the clicked item finished the first one.
		list = open("VIDEO");
		touch(list.findViewById(R.id.btn_playAll));
		assertEquals("PLAYALL", next(WebViewScene.class).getStringExtra("WEB"));
		touch(list.findViewById(R.id.btn_videoDownload));
		next(UpgradeSceneAct.class);
		touch(list.findViewById(R.id.btn_videoToHome));
		next(MainActivity.class);
		open("VIDEO").onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		next(MainActivity.class);
	}

	@Test
	public void prevAndNextPageTheList() {
		VideoScene list = open("VIDEO");
		HorizontalScrollView scroll = list.findViewById(R.id.videoScrollview);
		touch(list.findViewById(R.id.imgNextVideo));
		// This needs a list wider than the screen: Next scrolls right, and Prev returns to the
		// start.
		assertTrue(scroll.getScrollX() > 0);
		touch(list.findViewById(R.id.imgPrevVideo));
		assertEquals(0, scroll.getScrollX());
	}

	@Test
	public void karaokeListOpensItsClipsWithoutPlayAll() throws Exception {
		String[] clips = RuntimeEnvironment.getApplication().getAssets().list("Karaoke");
		VideoScene list = open("KARAOKE");
		// Play all is hidden outside VIDEO mode.
		assertEquals(View.GONE, list.findViewById(R.id.btn_playAll).getVisibility());
		assertEquals(clips.length, items(list).getChildCount());
		items(list).getChildAt(0).performClick();
		Intent play = next(VideoPlayScene.class);
		assertEquals("KARAOKE", play.getStringExtra("LBB"));
		assertEquals(clips[0], play.getStringExtra("URL"));
	}

	@Test
	public void storyListOpensTheFiveStories() {
		VideoScene list = open("STORY");
		assertEquals(5, items(list).getChildCount());
		items(list).getChildAt(4).performClick();
		// The fifth story item sends 100 + 4.
		assertEquals(104, next(StoryScene.class).getIntExtra("LBB", 0));
	}
}
