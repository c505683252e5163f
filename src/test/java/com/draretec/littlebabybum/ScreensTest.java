/*
 * Covers three screens: the upgrade screen's buttons and Back key, the web page, and the video
 * player for each clip folder. For the web page it checks the progress bar, in-view link handling
 * and the mode-dependent return. Activities are built from explicit intents, and each started
 * intent is checked through TestSupport.next. The player tests first make MediaPlayer sources
 * openable through registerMedia.
 */
package com.draretec.littlebabybum;

import static com.draretec.littlebabybum.TestSupport.next;
import static com.draretec.littlebabybum.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/** The upgrade screen, the upgrade web page and the video player. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * One Back-down event shared by the tests that call onKeyDown directly.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void upgradeScreenGoesHomeOrToTheUpgradePage() {
		UpgradeSceneAct upgrade = Robolectric.setupActivity(UpgradeSceneAct.class);
		touch(upgrade.findViewById(R.id.btn_upgradeToHome));
		// Each next call consumes one started intent, so the same upgrade activity can be touched
		// twice.
		next(MainActivity.class);
		touch(upgrade.findViewById(R.id.btn_upgradeNow));
		assertEquals("APP", next(WebViewScene.class).getStringExtra("WEB"));
		// Back is tried on a newly built upgrade screen.
		Robolectric.setupActivity(UpgradeSceneAct.class).onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		next(MainActivity.class);
	}

	private static WebViewScene web(String mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewScene.class).putExtra("WEB", mode);
		// setup runs onCreate through onResume, so the page load has been requested before the
		// test looks.
		return Robolectric.buildActivity(WebViewScene.class, intent).setup().get();
	}

	@Test
	public void upgradePageLoadsWithProgressAndBackReturnsByMode() {
		WebViewScene page = web("GAME");
		WebView webView = (WebView) page.findViewById(R.id.webView);
		View progress = page.findViewById(R.id.webviewPgr);
		String url = shadowOf(webView).getLastLoadedUrl();
		assertTrue(url.startsWith("http"));
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The client callbacks are invoked directly, as a page load would. Start must show the
		// progress bar, and finish must hide it.
		client.onPageStarted(webView, url, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(webView, url);
		assertEquals(View.GONE, progress.getVisibility());
		// A link followed inside the page is loaded in the same WebView, and true tells the
		// WebView that the client handled it.
		assertTrue(client.shouldOverrideUrlLoading(webView, url + "more"));
		assertEquals(url + "more", shadowOf(webView).getLastLoadedUrl());

		page.findViewById(R.id.back).performClick();
		// Back from the page depends on its mode: GAME returns to the game in TO_GAME mode, APP to
		// the upgrade screen, and PLAYALL to the video list.
		assertEquals("TO_GAME", next(GameScene.class).getStringExtra("GAME_MODE"));
		web("APP").onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		next(UpgradeSceneAct.class);
		web("PLAYALL").onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals("VIDEO", next(VideoScene.class).getStringExtra("LBB"));
	}

	private static ActivityController<VideoPlayScene> play(String category, String clip) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayScene.class)
				.putExtra("LBB", category).putExtra("URL", clip);
		ActivityController<VideoPlayScene> controller = Robolectric.buildActivity(VideoPlayScene.class, intent).setup();
		// Runs posted work, such as prepare callbacks, so the player can start before the check.
		TestSupport.idle(0);
		return controller;
	}

	@Test
	public void playerPlaysTheClipChosenInEachListAndHomeReturnsToIt() throws Exception {
		TestSupport.registerMedia();
		String[] folders = { "Video", "Karaoke" };
		for (String folder : folders) {
			String clip = RuntimeEnvironment.getApplication().getAssets().list(folder)[0];
			// The category is upper-cased to match the values the list screen sends.
			VideoPlayScene player = play(folder.toUpperCase(), clip).get();
			// Only a clip opened from its own folder gets prepared and started.
			assertTrue(((MediaPlayer) TestSupport.field(player, "player")).isPlaying());
			player.findViewById(R.id.btn_ToHome).performClick();
			assertEquals(folder.toUpperCase(), next(VideoScene.class).getStringExtra("LBB"));
		}
	}

	@Test
	public void playerPlaysAgainAfterAPauseAndOutlivesAMissingClip() throws Exception {
		TestSupport.registerMedia();
		ActivityController<VideoPlayScene> clip = play("VIDEO", RuntimeEnvironment.getApplication().getAssets().list("Video")[0]);
		// A pause and resume must leave the clip playing again.
		clip.pause().resume();
		TestSupport.idle(0);
		assertTrue(((MediaPlayer) TestSupport.field(clip.get(), "player")).isPlaying());

		ActivityController<VideoPlayScene> missing = play("VIDEO", "missing.mp4");
		// As on a device, a call the player's state does not allow throws.
		shadowOf((MediaPlayer) TestSupport.field(missing.get(), "player")).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		// Passes as long as pausing a player that never opened its source makes no call its state
		// forbids.
		missing.pause();
	}
}
