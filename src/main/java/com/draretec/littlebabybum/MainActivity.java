/*
 * Shows the home menu and launches the chosen section. Each of five image buttons reports touches
 * to onTouch, which reads the button's tag as a number. It then starts VideoScene or GameScene
 * with an "LBB" extra naming the section and finishes itself; tag 5 ends the process instead.
 */
package com.draretec.littlebabybum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sbstrm.appirater.Appirater;

public class MainActivity extends Activity implements View.OnTouchListener{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports the launch to Appirater, which counts launches to decide when to ask for a
		// rating.
		Appirater.appLaunched(this); 
		setContentView(R.layout.main);
		
		ImageView video = findViewById(R.id.btn_video);
		ImageView game = findViewById(R.id.btn_game);
		ImageView story = findViewById(R.id.btn_story);
		ImageView karaoke = findViewById(R.id.btn_karaoke);
		ImageView finish = findViewById(R.id.btn_close);
		
		video.setOnTouchListener(this);
		game.setOnTouchListener(this);
		story.setOnTouchListener(this);
		karaoke.setOnTouchListener(this);
		finish.setOnTouchListener(this);
		
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts on the press itself rather than the release; returning false leaves the event to
		// other handlers.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each tag must hold an integer; a tag that doesn't parse throws
			// NumberFormatException.
			int id = Integer.parseInt(String.valueOf(v.getTag()));
			Intent scene = new Intent();
			// VideoScene serves three sections, told apart only by the "LBB" string, e.g. tag 2
			// sends "STORY".
			switch(id){
				case 1:
					scene = new Intent(this, VideoScene.class);
					scene.putExtra("LBB", "VIDEO");
					break;
				case 2:
					scene = new Intent(this, VideoScene.class);
					scene.putExtra("LBB", "STORY");
					break;
				case 3:
					scene = new Intent(this, GameScene.class);
					scene.putExtra("LBB", "GAME");
					break;
				case 4:
					scene = new Intent(this, VideoScene.class);
					scene.putExtra("LBB", "KARAOKE");
					break;
				case 5:
					System.exit(0);
				    android.os.Process.killProcess(android.os.Process.myPid());
					break;
			}

			// Finishing keeps the menu off the back stack; the other screens come back by starting
			// MainActivity anew.
			this.startActivity(scene);
			this.finish();
		}
		return false;
	}	

}
