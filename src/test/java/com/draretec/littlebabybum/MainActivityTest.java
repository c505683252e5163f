/*
 * Checks the home menu. Each of its four buttons must start its screen with the matching mode and
 * finish the menu. The rating prompt must appear only at the launch count read from resources, and
 * never again after it is declined.
 */
package com.draretec.littlebabybum;

import static com.draretec.littlebabybum.TestSupport.idle;
import static com.draretec.littlebabybum.TestSupport.next;
import static com.draretec.littlebabybum.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void menuButtonsOpenTheirScreens() {
		int[] buttons = { R.id.btn_video, R.id.btn_story, R.id.btn_karaoke, R.id.btn_game };
		String[] modes = { "VIDEO", "STORY", "KARAOKE", "GAME" };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh menu is built for each button, since touching a button finishes the menu it
			// belongs to.
			MainActivity menu = Robolectric.setupActivity(MainActivity.class);
			touch(menu.findViewById(buttons[i]));
			Class<? extends Activity> screen = i == 3 ? GameScene.class : VideoScene.class;
			assertEquals(modes[i], next(screen).getStringExtra("LBB"));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void ratePromptComesOnceLaunchesReachTheThresholdAndNotAfterNoThanks() {
		int launches = RuntimeEnvironment.getApplication().getResources()
				.getInteger(R.integer.appirator_launches_until_prompt);
		// Each menu created counts as one launch, so launches - 1 menus must show no dialog.
		for (int i = 1; i < launches; i++) {
			Robolectric.setupActivity(MainActivity.class);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		Robolectric.setupActivity(MainActivity.class);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// In Appirater the negative button sets the never-again flag; idle(0) runs any work the
		// click posted.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);

		// Clears the recorded dialog, so a null afterwards means the next launch showed none.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
