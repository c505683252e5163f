/*
 * Shows an upgrade screen with two buttons whose numeric tags onTouch reads. Tag 21 and the back
 * key both restart MainActivity. Tag 22 opens WebViewScene with "WEB" set to "APP". Each path
 * finishes this activity so it does not stay on the back stack.
 */
package com.draretec.littlebabybum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class UpgradeSceneAct extends Activity implements View.OnTouchListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.upgrade);
	    	
	    	ImageView homeBtn = findViewById(R.id.btn_upgradeToHome);
	    	ImageView upgradeNowBtn = findViewById(R.id.btn_upgradeNow);
	    	
	    	homeBtn.setOnTouchListener(this);
	    	upgradeNowBtn.setOnTouchListener(this);
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts on the press; tags other than 21 and 22 do nothing, and returning false leaves the
		// event to other handlers.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int id = Integer.parseInt(String.valueOf(v.getTag()));
			switch(id){
				case 21: // Home
					Intent homescene = new Intent(this, MainActivity.class);
					startActivity(homescene);
					this.finish();
					break;
				case 22: // UPGRADE APP 
					Intent scene = new Intent(this, WebViewScene.class);
					scene.putExtra("WEB", "APP");
					startActivity(scene);
					this.finish();
					break;
			}
			
		}
	   return false; 
	}
	
	
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event ) {
		
		// Back does the same as the home button and returns true so the default back handling does
		// not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent homescene = new Intent(this, MainActivity.class);
			startActivity(homescene);
			this.finish();
			return true ;
		}
		return super.onKeyDown(keyCode, event);
	}
}
