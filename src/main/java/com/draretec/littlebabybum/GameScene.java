/*
 * Runs the cocos2d game in a fullscreen landscape activity. onCreate builds a GL surface, hands it
 * to the shared CCDirector and pushes either UpgradeScene or StartScene. The lifecycle callbacks
 * pass resume, pause and destroy on to the director and the sound manager. The back key either
 * pops one scene or, when sceneIndex is 0, returns to MainActivity.
 */
package com.draretec.littlebabybum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.draretec.littlebabybum.game.scene.StartScene;
import com.draretec.littlebabybum.game.scene.UpgradeScene;
import com.draretec.littlebabybum.game.sound.SoundManager;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class GameScene extends Activity
{
	private CCGLSurfaceView mGLSurfaceView;

	/**
	 * Static handles are set in onCreate so code outside the activity can reach the current
	 * instance; each new instance overwrites them.
	 */
	public static GameScene app ;
	public static Context mContext ;
	/**
	 * It stays 0 unless changed through setSceneIndex; dispatchKeyEvent reads it to choose between
	 * leaving the activity and popping a scene.
	 */
	public int sceneIndex;
	
	public CGPoint _touchLocation;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		app = this;
		mContext = this;
		// The title and fullscreen requests come before setContentView, which Android requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// init log
		ccMacros.CCLOG("PandaShot Game", "OnCreate");

		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);

		
		// attach the OpenGL view to a window
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

        // show FPS
		CCDirector.sharedDirector().setDisplayFPS(false);

        // frames per second
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 30);

		// Textures created after this call use 32-bit ARGB, so it runs before the first scene is
		// pushed and loads its images.
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

		// Only "TO_GAME", in any letter case, selects UpgradeScene; a missing or different value,
		// e.g. null, starts StartScene.
		String mode = getIntent().getExtras().getString("GAME_MODE");
		if(mode != null && mode.equalsIgnoreCase("TO_GAME")) {
			CCDirector.sharedDirector().pushScene(UpgradeScene.scene());
		}else {
			CCDirector.sharedDirector().pushScene(StartScene.scene());
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CCDirector.sharedDirector().onResume();

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Sound is paused along with the director's loop, so audio stops while the game is in the
		// background.
		SoundManager.sharedSoundResourceManager()._soundEngine.pauseSound();
		CCDirector.sharedDirector().onPause();
	}


	@Override
	protected void onDestroy()
	{

		super.onDestroy();
		
		// The director is ended first, then the view's drawing cache and the shared sound
		// resources are released.
		CCDirector.sharedDirector().end();
		
		mGLSurfaceView.destroyDrawingCache();
		
		SoundManager.releaseSoundResourceManager();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a back press is handled here; repeats and the up event fall
		// through to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			 // At index 0 the activity is left for MainActivity and the running scene's nodes are
			 // cleared; otherwise one scene is popped and the index reset to 0, so the next back
			 // press leaves.
			 if (this.getSceneIndex() == 0) {
				this.backScene();
				CCDirector.sharedDirector().getRunningScene().removeAllChildren(true);
			}else {
				CCDirector.sharedDirector().popScene();
				this.setSceneIndex(0);
			}
			// Returning true consumes the event, so the default back handling does not also run.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	private void backScene() {
		// Uses the static app, which refers to this same instance once onCreate has run.
		Intent scene = new Intent(app, MainActivity.class);
		app.startActivity(scene);
		app.finish();
	}
	
	public int getSceneIndex() {
		return sceneIndex;
	}

	public void setSceneIndex(int sceneIndex) {
		this.sceneIndex = sceneIndex;
	}
	
}
