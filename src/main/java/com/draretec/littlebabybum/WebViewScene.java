/*
 * Shows a fixed web page in a WebView with a progress bar, and leads back to a screen chosen by
 * the "WEB" mode from the launching intent. MyWebViewClient keeps link navigation inside the view
 * and shows the bar only while a page loads. Both the on-screen back image and the hardware back
 * key go through backScene. url and strMode are static, so they are shared by every instance and
 * hold the mode of the last one created.
 */
package com.draretec.littlebabybum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class WebViewScene extends Activity {
	
	private WebView webView;
	private static String url;
	private static String strMode;
	private ProgressBar webviewPgr;
	
    protected void onCreate(Bundle savedInstanceState) {        
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		strMode = getIntent().getExtras().getString("WEB");
		url = "http://www.kidsvideos.example/app-upgrade/";
		
		ImageView backBtn = findViewById(R.id.back);
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new MyWebViewClient());
		webView.loadUrl(url);
		
		webviewPgr = findViewById(R.id.webviewPgr);
		// Hidden until onPageStarted shows it.
		webviewPgr.setVisibility(View.GONE);
		
		backBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				backScene();				
			}
		});
	}        
	
    private class MyWebViewClient extends WebViewClient{
    	/**
    	 * Loading the link here and returning true keeps navigation inside this WebView instead of
    	 * handing it to another app.
    	 */
    	public boolean shouldOverrideUrlLoading(WebView view, String url){
    		view.loadUrl(url);
    		return true;
    	}
    	
    	@Override
    	public void onPageFinished(WebView view, String url) {
    		webviewPgr.setVisibility(View.GONE);
    		webviewPgr.setProgress(100);
    		super.onPageFinished(view, url);
    	}
    	
    	@Override
    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
    		webviewPgr.setVisibility(View.VISIBLE);
    		webviewPgr.setProgress(0);
    		super.onPageStarted(view, url, favicon);
    	}
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is caught so it follows the same mode-based route as the back image instead
        // of just closing.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            backScene();
            return true;
        }        
        return super.onKeyDown(keyCode, event);
    }
    
    private void backScene(){
    	Intent scene = new Intent();
    	
    	// GAME returns to GameScene with GAME_MODE set to TO_GAME, APP to UpgradeSceneAct, and
    	// PLAYALL to VideoScene with the VIDEO category.
    	if(strMode.equalsIgnoreCase("GAME")){
			scene = new Intent(WebViewScene.this, GameScene.class);
			scene.putExtra("GAME_MODE", "TO_GAME");		
		}
		else if(strMode.equalsIgnoreCase("APP")){
			scene = new Intent(WebViewScene.this, UpgradeSceneAct.class);			
		}
		else if(strMode.equalsIgnoreCase("PLAYALL")){
			scene = new Intent(WebViewScene.this, VideoScene.class);
			scene.putExtra("LBB", "VIDEO");
		}
		startActivity(scene);
		// Finishing keeps this page off the back stack once the next screen is started.
		WebViewScene.this.finish();
    }
}
