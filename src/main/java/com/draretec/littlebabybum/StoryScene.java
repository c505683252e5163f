/*
 * Pages through a picture story chosen by the integer "LBB" extra. settingStoryUrls maps that
 * number to eight asset image paths, which are handed to an ImageAdapter set on the ViewPager. The
 * previous and next buttons step the pager and wrap around at either end. The home button and the
 * back key both reopen VideoScene in story mode. settingStoryUrls must run before the adapter is
 * built, because the adapter receives the array it fills.
 */
package com.draretec.littlebabybum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.draretec.littlebabybum.adapter.ImageAdapter;

import java.util.Locale;

public class StoryScene extends Activity implements View.OnTouchListener
{
	private ViewPager viewPager;
	/**
	 * Captured once in onCreate; settingStoryUrls uses it to pick the US or UK pictures for
	 * category 100.
	 */
	private Locale locale;
	/**
	 * It holds values 100 to 104, one per story.
	 */
	public int  categoryNum;
	// Array of String to store given Image urls to display in View Pager
	private String[] GalImages = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.story);
    	
      	// gets the language of the device
		locale = Locale.getDefault();

		Bundle extras = getIntent().getExtras();   
		// getInt returns 0 when the key is absent, and 0 matches no case in settingStoryUrls, so
		// GalImages stays null.
		categoryNum = extras.getInt("LBB");
		ImageView homeBtn = findViewById(R.id.bnt_storytohome);
		ImageView prevBtn = findViewById(R.id.imgPrev_story);
		ImageView nextBtn = findViewById(R.id.imgNext_story);
    	
    	viewPager = findViewById(R.id.view_pager);	    	
    	
    	// This must come before the adapter is built, since the adapter is handed the array filled
    	// here.
    	settingStoryUrls();
    	ImageAdapter adapter = new ImageAdapter(StoryScene.this, GalImages);
    	viewPager.setAdapter(adapter);
		
		homeBtn.setOnTouchListener(this);

    	prevBtn.setOnClickListener(new View.OnClickListener() {
    		
            @Override
            public void onClick(View v) {
            	Log.e("cureed", "ddddd: " + viewPager.getCurrentItem());
            	// From page 0 the previous button jumps to the last page, index 7 of eight;
            	// otherwise it steps back one page with smooth scrolling.
            	if (viewPager.getCurrentItem() == 0) {
            		viewPager.setCurrentItem(GalImages.length-1, true);
    			}else {
    				viewPager.setCurrentItem(viewPager.getCurrentItem() -1, true);
    			}
            	
            }
        });
    	
	
    	nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Log.e("cureed", "xxxxxxxxxxxxxxxxxx: " + GalImages.length);
            	// From the last page, index 7 for eight pictures, next returns to page 0;
            	// otherwise it advances by one page.
            	if (viewPager.getCurrentItem() == GalImages.length -1) {
            		viewPager.setCurrentItem(0, true);
    			}else {
    				viewPager.setCurrentItem(viewPager.getCurrentItem() +1, true);
    			}
            	
            }
        });
    }
	
	private void settingStoryUrls() {
		switch (categoryNum) {
		case 100:
			// Locale.toString gives language_COUNTRY, such as "en_US". Only that exact pair picks
			// the US pictures; any other locale, e.g. "en_GB" or "fr_FR", gets the UK set.
			if (locale.toString().toLowerCase().equalsIgnoreCase("en_us")) {
				Log.e("dddd", " en_us : " + locale.toString().toLowerCase());
				GalImages = new String[] {
			    		"Stories/itsybitsy(us)/incywincy_p1.png",
			    		"Stories/itsybitsy(us)/incywincy_p2.png",
			    		"Stories/itsybitsy(us)/incywincy_p3.png",
			    		"Stories/itsybitsy(us)/incywincy_p4.png",
			    		"Stories/itsybitsy(us)/incywincy_p5.png",
			    		"Stories/itsybitsy(us)/incywincy_p6.png",
			    		"Stories/itsybitsy(us)/incywincy_p7.png",
			    		"Stories/itsybitsy(us)/incywincy_p8.png"
			    };
				
			}else {
				Log.e("dddd", " en_uk : " + locale.toString().toLowerCase());
				GalImages = new String[] {
			    		"Stories/incywincy(uk)/incywincy_p1.png",
			    		"Stories/incywincy(uk)/incywincy_p2.png",
			    		"Stories/incywincy(uk)/incywincy_p3.png",
			    		"Stories/incywincy(uk)/incywincy_p4.png",
			    		"Stories/incywincy(uk)/incywincy_p5.png",
			    		"Stories/incywincy(uk)/incywincy_p6.png",
			    		"Stories/incywincy(uk)/incywincy_p7.png",
			    		"Stories/incywincy(uk)/incywincy_p8.png"
			    };
			}
			break;
		// Cases 101 to 104 each use one picture set whatever the locale.
		case 101:
			// BINGO
			GalImages = new String[] {
					"Stories/BINGO/bingo_p1.png",
		    		"Stories/BINGO/bingo_p2.png",
		    		"Stories/BINGO/bingo_p3.png",
		    		"Stories/BINGO/bingo_p4.png",
		    		"Stories/BINGO/bingo_p5.png",
		    		"Stories/BINGO/bingo_p6.png",
		    		"Stories/BINGO/bingo_p7.png",
		    		"Stories/BINGO/bingo_p8.png"
		    };
			break;
		case 102:
			// Baa Baa Black Sheep
			GalImages = new String[] {
					"Stories/baabaablacksheep/baabaa_p1.png",
		    		"Stories/baabaablacksheep/baabaa_p2.png",
		    		"Stories/baabaablacksheep/baabaa_p3.png",
		    		"Stories/baabaablacksheep/baabaa_p4.png",
		    		"Stories/baabaablacksheep/baabaa_p5.png",
		    		"Stories/baabaablacksheep/baabaa_p6.png",
		    		"Stories/baabaablacksheep/baabaa_p7.png",
		    		"Stories/baabaablacksheep/baabaa_p8.png"
		    };
			break;
		case 103:
			// ROW ROW
			GalImages = new String[] {
					"Stories/rowrow/rowrow_p1.png",
		    		"Stories/rowrow/rowrow_p2.png",
		    		"Stories/rowrow/rowrow_p3.png",
		    		"Stories/rowrow/rowrow_p4.png",
		    		"Stories/rowrow/rowrow_p5.png",
		    		"Stories/rowrow/rowrow_p6.png",
		    		"Stories/rowrow/rowrow_p7.png",
		    		"Stories/rowrow/rowrow_p8.png"
		    };
			break;
		case 104:
			// twinkletwinkle
			GalImages = new String[] {
					"Stories/twinkletwinkle/twinkle_p1.png",
		    		"Stories/twinkletwinkle/twinkle_p2.png",
		    		"Stories/twinkletwinkle/twinkle_p3.png",
		    		"Stories/twinkletwinkle/twinkle_p4.png",
		    		"Stories/twinkletwinkle/twinkle_p5.png",
		    		"Stories/twinkletwinkle/twinkle_p6.png",
		    		"Stories/twinkletwinkle/twinkle_p7.png",
		    		"Stories/twinkletwinkle/twinkle_p8.png"
		    };
			break;
		// Any other number leaves GalImages as it was, which is null on the first call.
		default:
			break;
		}
		
	}

	public void upgradeNow() {
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only tag 301 acts; touches on views with other tags are parsed and ignored.
			int id = Integer.parseInt(String.valueOf(v.getTag()));
			switch(id){
			case 301:
				backScene();
				break;
			}
		}
	   return false; 
	}
	
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event ) {
		
		// Back reopens VideoScene in story mode, and returning true stops the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backScene();
			return true ;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void backScene() {
		// The "STORY" extra matches what MainActivity sends for tag 2, so VideoScene opens in the
		// same mode.
		Intent scene = new Intent(this, VideoScene.class);
		scene.putExtra("LBB", "STORY");
		startActivity(scene);
		finish();
	}
}
