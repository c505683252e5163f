/*
 * Drives the balloon game under Robolectric: it opens GameScene with an intent, advances the main
 * looper to run the engine, and dispatches touches to the content view. Helpers read private
 * engine and scene state by reflection: the running layer, the balloon list, the current colour,
 * and the players holding the music and the spoken colour. Each test opens its own activity, and
 * the @After step tears it down unless the test already has.
 */
package com.draretec.littlebabybum;

import static com.draretec.littlebabybum.TestSupport.field;
import static com.draretec.littlebabybum.TestSupport.idle;
import static com.draretec.littlebabybum.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.draretec.littlebabybum.game.scene.GameMainScene;
import com.draretec.littlebabybum.game.scene.StartScene;
import com.draretec.littlebabybum.game.scene.UpgradeScene;
import com.draretec.littlebabybum.game.sound.MediaGlobal;

import java.util.List;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The game as the home menu's Game button opens it, played through touches on its view. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private ActivityController<GameScene> controller;
	private GameScene game;

	/**
	 * Runs before each test so every MediaPlayer created, by the engine or by MediaGlobal, can
	 * open its raw resource.
	 */
	@Before
	public void registerMedia() {
		TestSupport.registerMedia();
	}

	@After
	public void closeGame() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private void open(String gameMode) {
		// "GAME_MODE" is added only when given; the upgrade test passes "TO_GAME", and the rest
		// open the plain title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameScene.class).putExtra("LBB", "GAME");
		if (gameMode != null) {
			intent.putExtra("GAME_MODE", gameMode);
		}
		controller = Robolectric.buildActivity(GameScene.class, intent).setup();
		game = controller.get();
		// A tenth of a simulated second lets the engine run its first frames and show the first
		// scene before any touch.
		idle(0.1);
	}

	/** The layer of the running scene. */
	private static Object layer() {
		// Takes the first child of the running scene, so it assumes each scene holds its layer at
		// index 0.
		return ((List<?>) field(CCDirector.sharedDirector().getRunningScene(), "children")).get(0);
	}

	/** Touches the game's view at a point given as fractions of the screen, y up as the engine has it. */
	private void tap(float x, float y) {
		CGSize s = CCDirector.sharedDirector().winSize();
		ViewGroup content = game.findViewById(android.R.id.content);
		// Converts from the engine's bottom-up y to the view's top-down y: on a 768-high window, y
		// = 0.25 lands 576 pixels from the top.
		TestSupport.touch(content.getChildAt(0), x * s.width, s.height - y * s.height);
	}

	private void tapSprite(CCSprite sprite) {
		CGSize s = CCDirector.sharedDirector().winSize();
		tap(sprite.getPosition().x / s.width, sprite.getPosition().y / s.height);
	}

	private void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private GameMainScene play() {
		open(null);
		// The lower centre of the title screen is where the start tap lands.
		tap(0.5f, 0.25f);
		return (GameMainScene) layer();
	}

	/**
	 * Waits for a balloon of the border's colour (right) or of another colour, risen above the pause
	 * button.
	 */
	private static CCSprite balloon(GameMainScene scene, boolean right) {
		// Polls for up to 30 simulated seconds, one second at a time, and throws if no matching
		// balloon has risen by then.
		for (int second = 0; second < 30; second++) {
			for (Object b : (List<?>) field(scene, "_balloons")) {
				CCSprite sprite = (CCSprite) b;
				// A balloon's tag is compared with colorIndex to tell the asked-for colour from
				// the others. The height check keeps the tap clear of the pause button at the
				// bottom.
				if ((sprite.getTag() == (int) field(scene, "colorIndex")) == right
						&& sprite.getPosition().y > CCDirector.sharedDirector().winSize().height / 5) {
					return sprite;
				}
			}
			idle(1);
		}
		throw new AssertionError("no balloon");
	}

	private static int sourceOf(MediaPlayer player) {
		return shadowOf(player).getSourceResId();
	}

	private static MediaPlayer colourSound() {
		return (MediaPlayer) field(MediaGlobal._shared(), "player");
	}

	@Test
	public void titleStartsTheGameAndBackLeavesByScene() {
		open(null);
		assertTrue(layer() instanceof StartScene);
		tap(0.5f, 0.25f);
		assertTrue(layer() instanceof GameMainScene);
		back();
		assertTrue(layer() instanceof StartScene);
		// Back from play returns to the title without finishing the activity; only the second Back
		// leaves for the home menu.
		assertEquals(0, game.getSceneIndex());
		back();
		next(MainActivity.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void titleBackButtonGoesHome() {
		open(null);
		tap(0.1f, 0.78f);
		next(MainActivity.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void upgradeSceneFromTheWebPageGoesHomeOrUpgrades() {
		open("TO_GAME");
		assertTrue(layer() instanceof UpgradeScene);
		tap(0.5f, 0.25f);
		assertEquals("GAME", next(WebViewScene.class).getStringExtra("WEB"));
		tap(0.1f, 0.78f);
		next(MainActivity.class);
	}

	@Test
	public void rightBalloonScoresTwoAndWrongOneCostsAStarWithTheirSounds() {
		GameMainScene scene = play();
		CCSprite right = balloon(scene, true);
		tapSprite(right);
		// A right balloon adds two to the score and is removed from the list, and MediaGlobal now
		// holds pop1.
		assertEquals(2, field(scene, "score"));
		assertFalse(((List<?>) field(scene, "_balloons")).contains(right));
		assertEquals(R.raw.pop1, sourceOf(colourSound()));

		tapSprite(balloon(scene, false));
		assertEquals(2, field(scene, "score"));
		// The wrong pop leaves the score at 2 and the star list at two entries.
		assertEquals(2, ((List<?>) field(scene, "_lifeList")).size());
		assertEquals(R.raw.pop2, sourceOf(colourSound()));
	}

	@Test
	@Config(qualifiers = "w1024dp-h768dp")
	public void balloonIsHitWithinItsScaledSizeOnly() {
		GameMainScene scene = play();
		CCSprite right = balloon(scene, true);
		CGSize s = CCDirector.sharedDirector().winSize();
		// Scales the sprite's half size by the window-to-1024x768 ratio. With a 100-wide sprite on
		// a 1024-wide window that is 50, so the first tap lands 57.5 to the right, outside the hit
		// area. The second lands 0.9 of the half-height above centre, inside it.
		float halfWidth = right.getContentSize().width / 2 * s.width / 1024;
		float halfHeight = right.getContentSize().height / 2 * s.height / 768;
		tap((right.getPosition().x + 1.15f * halfWidth) / s.width, right.getPosition().y / s.height);
		assertTrue(((List<?>) field(scene, "_balloons")).contains(right));
		tap(right.getPosition().x / s.width, (right.getPosition().y + 0.9f * halfHeight) / s.height);
		assertFalse(((List<?>) field(scene, "_balloons")).contains(right));
	}

	@Test
	public void levelsRiseWithTheScoreAndTheFreeVersionEndsAtLevelTwo() {
		GameMainScene scene = play();
		// Scores are written straight into the scene. A frame later, 16 shows level 2, and 34 ends
		// the free play with the upgrade scene.
		TestSupport.setField(scene, "score", 16);
		idle(0.1);
		assertEquals(2, field(scene, "level"));
		assertTrue(layer() instanceof GameMainScene);
		TestSupport.setField(scene, "score", 34);
		idle(0.1);
		assertTrue(layer() instanceof UpgradeScene);
	}

	@Test
	public void threeWrongPopsEndTheGameWithTheFinalScoreThenTheTitle() {
		GameMainScene scene = play();
		tapSprite(balloon(scene, true));
		for (int i = 0; i < 3; i++) {
			tapSprite(balloon(scene, false));
		}
		idle(0.1);
		boolean finalScore = false;
		for (Object node : (List<?>) field(scene, "children")) {
			// Looks for the final-score label among the layer's children; one right pop and three
			// wrong ones leave a score of 2.
			finalScore |= node instanceof CCLabel && "Final Score: 2".equals(field(node, "string"));
		}
		assertTrue(finalScore);
		tap(0.5f, 0.5f);
		assertTrue(layer() instanceof StartScene);
		// After the tap the director holds only the title scene, so the game scene was replaced,
		// not pushed over.
		assertEquals(1, ((List<?>) field(CCDirector.sharedDirector(), "scenes")).size());
	}

	@Test
	public void pauseFreezesTheGameAndItsSoundsUntilResumed() {
		GameMainScene scene = play();
		idle(2);
		List<?> balloons = (List<?>) field(scene, "_balloons");
		CCSprite first = (CCSprite) balloons.get(0);
		float y = first.getPosition().y;
		// The bottom-right tap toggles pause. Over three paused seconds the first balloon must not
		// move, no second balloon may appear, and the engine's last-started player must stop.
		tap(0.9f, 0.06f);
		idle(3);
		assertEquals(y, first.getPosition().y, 0);
		assertEquals(1, balloons.size());
		assertFalse(((MediaPlayer) field(SoundEngine.sharedEngine(), "last")).isPlaying());
		tap(0.9f, 0.06f);
		idle(1);
		assertTrue(first.getPosition().y > y);
	}

	@Test
	public void musicLoopsColourIsSpokenEveryFifteenSecondsAndAllIsReleasedOnClose() {
		GameMainScene scene = play();
		MediaPlayer music = (MediaPlayer) field(SoundEngine.sharedEngine(), "last");
		assertEquals(R.raw.game_music, sourceOf(music));
		assertTrue(music.isPlaying() && music.isLooping());
		int colour = (int) field(scene, "colorIndex");
		// The spoken colour is music0N with N = colorIndex + 1, so colour 2 plays music03.
		assertEquals("music0" + (colour + 1), game.getResources().getResourceEntryName(sourceOf(colourSound())));

		idle(15.1);
		int changed = (int) field(scene, "colorIndex");
		// After 15 seconds a new colour is spoken; the sum assumes the music01 onward resource ids
		// are consecutive.
		assertEquals(R.raw.music01 + changed, sourceOf(colourSound()));

		controller.pause();
		assertFalse(music.isPlaying());
		controller.stop().destroy();
		// Cleared so the @After step does not destroy the activity a second time.
		controller = null;
		// Destroying the activity must empty the engine's map of loaded sounds.
		assertTrue(((Map<?, ?>) field(SoundEngine.sharedEngine(), "sounds")).isEmpty());
	}
}
