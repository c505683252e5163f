/*
 * Opens picture books by number and checks the page pager, its wrapping Prev and Next buttons, and
 * the return to the story list. It also checks that the page paths depend on the locale, reading
 * the private path array by reflection.
 */
package com.draretec.littlebabybum;

import static com.draretec.littlebabybum.TestSupport.next;
import static com.draretec.littlebabybum.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StorySceneTest {

	private static StoryScene open(int story) {
		// Story numbers are the 100-based values that the story list sends.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryScene.class).putExtra("LBB", story);
		return Robolectric.buildActivity(StoryScene.class, intent).setup().get();
	}

	private static String firstPage(StoryScene book) {
		return ((String[]) TestSupport.field(book, "GalImages"))[0];
	}

	@Test
	public void eightPagesThatWrapAroundAndHomeGoesToTheStoryList() {
		StoryScene book = open(104);
		ViewPager pager = book.findViewById(R.id.view_pager);
		// Book 104 has eight pages, and the first page view must hold a decoded bitmap, which
		// shows its asset was found.
		assertEquals(8, pager.getAdapter().getCount());
		ImageView page = (ImageView) pager.getChildAt(0);
		assertNotNull(((BitmapDrawable) page.getDrawable()).getBitmap());

		book.findViewById(R.id.imgPrev_story).performClick();
		// Prev from the first page wraps to the last (index 7), and Next from there wraps back to
		// 0.
		assertEquals(7, pager.getCurrentItem());
		book.findViewById(R.id.imgNext_story).performClick();
		assertEquals(0, pager.getCurrentItem());
		book.findViewById(R.id.imgNext_story).performClick();
		assertEquals(1, pager.getCurrentItem());

		// Both the home button and the Back key go to the story list, not to the home menu.
		touch(book.findViewById(R.id.bnt_storytohome));
		assertEquals("STORY", next(VideoScene.class).getStringExtra("LBB"));
		open(101).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("STORY", next(VideoScene.class).getStringExtra("LBB"));
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void theUsLocaleGetsTheUsPages() {
		// The US region gets one folder of pages for book 100, and a UK region gets the other.
		assertEquals("Stories/itsybitsy(us)/incywincy_p1.png", firstPage(open(100)));
	}

	@Test
	@Config(qualifiers = "en-rGB")
	public void otherLocalesGetTheUkPages() {
		assertEquals("Stories/incywincy(uk)/incywincy_p1.png", firstPage(open(100)));
	}
}
