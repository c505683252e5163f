/*
 * Builds a horizontal list screen of thumbnails from the "LBB" extra. STORY fills it with a fixed
 * set of picture-book entries; any other value lists an asset folder, the video folder for VIDEO
 * and the karaoke folder otherwise. Each thumbnail carries a prebuilt intent that starts its
 * screen and finishes this one. The listed buttons share one touch listener that dispatches on the
 * view's numeric tag. Home and the Back key both return to MainActivity.
 */
package com.draretec.littlebabybum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

/**
 * List screen. The "LBB" extra picks the mode: VIDEO and KARAOKE list the clips in assets/Video or
 * assets/Karaoke, STORY lists the five picture books.
 */
public class VideoScene extends Activity implements View.OnTouchListener{

	/**
	 * Clip thumbnails are reused in turn: clip index i gets THUMBS[i % 12], so the thirteenth clip
	 * (i = 12) shows scr01 again.
	 */
	private static final int[] THUMBS = { R.drawable.scr01, R.drawable.scr02, R.drawable.scr03,
			R.drawable.scr04, R.drawable.scr05, R.drawable.scr06, R.drawable.scr07, R.drawable.scr08,
			R.drawable.scr09, R.drawable.scr10, R.drawable.scr11, R.drawable.scr12 };
	private static final int[] STORY_THUMBS = { R.drawable.t_story01, R.drawable.t_story02,
			R.drawable.t_story03, R.drawable.t_story04, R.drawable.t_story05 };

	private String category;
	private HorizontalScrollView scrollView;
	private LinearLayout list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		// Precondition: the intent must carry extras with a non-null "LBB" string, since
		// getExtras() and the equalsIgnoreCase calls below are used without a null check.
		category = getIntent().getExtras().getString("LBB");
		scrollView = findViewById(R.id.videoScrollview);
		list = findViewById(R.id.list_videoPage);
		ImageView title = findViewById(R.id.categoryTitle);
		ImageView playAll = findViewById(R.id.btn_playAll);

		if(category.equalsIgnoreCase("STORY")){
			title.setImageResource(R.drawable.storiestitle);
			for (int i = 0; i < STORY_THUMBS.length; i++) {
				// StoryScene reads the stories as 100..104.
				Intent scene = new Intent(this, StoryScene.class);
				// Example: the fifth thumbnail (i = 4) opens StoryScene with 104.
				scene.putExtra("LBB", 100 + i);
				addItem(STORY_THUMBS[i], scene);
			}
		}
		else{
			boolean video = category.equalsIgnoreCase("VIDEO");
			title.setImageResource(video ? R.drawable.videotitle : R.drawable.karaoketitle);
			String[] files;
			try {
				// The order returned by the asset manager decides both the item order and which
				// thumbnail each clip gets.
				files = getAssets().list(video ? "Video" : "Karaoke");
			} catch (IOException e) {
				// An unreadable folder gives an empty array rather than a crash, so the screen
				// opens with no items.
				files = new String[0];
			}
			for (int i = 0; i < files.length; i++) {
				Intent scene = new Intent(this, VideoPlayScene.class);
				// The player receives the category and the bare file name, not a full asset path.
				scene.putExtra("LBB", category);
				scene.putExtra("URL", files[i]);
				addItem(THUMBS[i % THUMBS.length], scene);
			}
		}
		// Play all is the web playlist of the videos only.
		playAll.setVisibility(category.equalsIgnoreCase("VIDEO") ? View.VISIBLE : View.GONE);

		int[] buttons = { R.id.btn_videoToHome, R.id.imgPrevVideo, R.id.imgNextVideo,
				R.id.btn_playAll, R.id.btn_videoDownload };
		for (int id : buttons) {
			findViewById(id).setOnTouchListener(this);
		}
	}

	/**
	 * Each call appends one ImageView to the list in call order. A click starts the given intent
	 * and then finishes this activity, so the list is not left beneath the opened screen.
	 */
	private void addItem(int thumb, final Intent scene) {
		ImageView item = new ImageView(this);
		item.setImageResource(thumb);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(scene);
				VideoScene.this.finish();
			}
		});
		list.addView(item);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Dispatch relies on each registered view's tag being a decimal number; a view with no
			// tag yields the string "null", and parseInt throws.
			int id = Integer.parseInt(String.valueOf(v.getTag()));
			switch(id){
				case 11: // Home
					backScene();
					break;
				case 12: // previous screen of the list
					// Pages by one visible width; the scroll view clamps at its ends, so Prev at
					// the start stays at 0.
					scrollView.scrollBy(-scrollView.getWidth(), 0);
					break;
				case 13: // next screen of the list
					scrollView.scrollBy(scrollView.getWidth(), 0);
					break;
				case 14: // Play all
					Intent web = new Intent(this, WebViewScene.class);
					web.putExtra("WEB", "PLAYALL");
					startActivity(web);
					this.finish();
					break;
				case 15: // download the full version
					startActivity(new Intent(this, UpgradeSceneAct.class));
					this.finish();
					break;
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after the action.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so instead of the default of just finishing, the home menu is
		// started first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backScene();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backScene() {
		startActivity(new Intent(this, MainActivity.class));
		this.finish();
	}
}
