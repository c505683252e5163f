/*
 * Plays one video file from the app's assets full screen and returns to the video list when the
 * home button is pressed. onCreate reads the category ("LBB") and file name ("URL") from the
 * launching intent, attaches a MediaController to the VideoView and calls playVideo. playVideo
 * opens the file from the asset folder chosen by the category and hands it to a new MediaPlayer
 * that draws on the VideoView's surface. onPause releases the player and nulls the view and
 * controller, and onResume rebuilds them only when it finds the view null, so the two must run as
 * a pair.
 */
package com.draretec.littlebabybum;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayScene extends Activity{
	private static final String TAG = "LBB";	
	private VideoView videoView;
	private MediaController mediaCtrl;	
	private MediaPlayer player;
	private String videoUrl;
	private String category;
	private String Version = "Full";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplay);
		
		if(savedInstanceState!=null){
			videoUrl = savedInstanceState.getString("VIDEO_URL");
		}
		else{
			videoUrl = "VIDEO_URL";			
		}
		category = getIntent().getExtras().getString("LBB");
		// Assigned last, so the intent's file name replaces whatever was restored or defaulted
		// above.
		videoUrl = getIntent().getExtras().getString("URL");
		videoView = findViewById(R.id.videoview);
		mediaCtrl = new MediaController(this);
		mediaCtrl.setAnchorView(videoView);
		videoView.setMediaController(mediaCtrl);
		
		ImageView homeBtn = findViewById(R.id.btn_ToHome);
		homeBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent scene = new Intent(VideoPlayScene.this, VideoScene.class);
				// The category is passed back so VideoScene reopens the same list.
				scene.putExtra("LBB", category);
				startActivity(scene);
				VideoPlayScene.this.finish();				
			}
		});
		
		playVideo(videoUrl);		
		
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored so a recreated activity can read it back in onCreate.
		outState.putString("VIDEO_URL", videoUrl);
		super.onSaveInstanceState(outState);
	}

	
	@Override
	protected void onResume() {
		super.onResume();				
		// onPause tears the view and the player down, so they are set up again here.
		if(videoView==null){
			videoView = findViewById(R.id.videoview);
			mediaCtrl = new MediaController(this);
			mediaCtrl.setAnchorView(videoView);
			videoView.setMediaController(mediaCtrl);
			playVideo(videoUrl);
		}
	}

	public void playVideo(String path){
		SurfaceHolder holder = videoView.getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		// A new player is created on every call; onPause is what releases the previous one.
		player = new MediaPlayer();
		player.setDisplay(holder);
		AssetFileDescriptor afd = null;
		
		try{
			// The asset folder depends on the category passed in by the caller
			if(category.equalsIgnoreCase("VIDEO"))
				afd = getAssets().openFd("Video/"+path);
			else if(category.equalsIgnoreCase("KARAOKE"))
				afd = getAssets().openFd("Karaoke/"+path);
			// Offset and length are needed because an asset descriptor can point into a larger
			// packed file.
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.prepareAsync();
						
			// Playback begins only when asynchronous preparation reports ready.
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
				public void onPrepared(MediaPlayer p){
					p.start();
				}
			});	
			
		}catch(Exception e){
			if(videoView!=null)
				videoView.stopPlayback();
		}
	}
	
	@Override
	protected void onPause() {
		if(videoView!=null){
			videoView.stopPlayback();
			videoView.clearAnimation();
			videoView.destroyDrawingCache();
			// Nulling the view marks the torn-down state that onResume tests.
			videoView = null;
			if(player.isPlaying())
				player.stop();
			player.release();
			player = null;
			mediaCtrl.removeAllViews();
			mediaCtrl = null;
		}
		super.onPause();
	}
	
}
