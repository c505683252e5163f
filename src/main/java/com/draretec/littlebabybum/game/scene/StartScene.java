/*
 * Shows the start menu over the cloud background: a logo, the rules text, a back button that
 * returns to MainActivity and a start button that pushes the game scene. The constructor builds
 * everything at once, scaling each sprite by the screen size against a 1024x768 layout, pauses the
 * shared sound engine and records scene index 0 on the app.
 */
package com.draretec.littlebabybum.game.scene;

import android.content.Intent;
import android.util.Log;

import com.draretec.littlebabybum.GameScene;
import com.draretec.littlebabybum.MainActivity;
import com.draretec.littlebabybum.game.sound.SoundManager;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class StartScene extends CCLayer {

	private CCSprite _background;
	private CCSprite border;
	private SoundManager _soundManager;

	/**
	 * Creates a scene holding a StartScene layer.
	 * 
	 * @return The constructed scene.
	 */

	public static CCScene scene() {
		CCScene s = CCScene.node();
		StartScene layer = new StartScene();
				s.addChild(layer);
		return s;
	}

		/** Creates and initializes a StartScene layer. */
	public StartScene() {

		// set scale variable;
		CGSize s = CCDirector.sharedDirector().winSize();
        // Every sprite below is scaled by these factors, e.g. a 2048x1536 screen doubles each
        // image in both directions.
        float scaleX = s.width / 1024;
        float scaleY = s.height / 768;
		
        _soundManager = SoundManager.sharedSoundResourceManager();
		
		_background = CCSprite.sprite("Image/Start/cloudimg.png");
		_background.setScaleX(scaleX);
        _background.setScaleY(scaleY);
		// Background, border and menu buttons are all placed relative to the screen size, so they
		// stay aligned after scaling.
		_background.setPosition(s.width / 2, s.height / 2);
		addChild(_background);
		
		border = CCSprite.sprite("Image/Start/menu_border.png");
		border.setScaleX(scaleX);
        border.setScaleY(scaleY);
		border.setPosition(s.width / 2, s.height / 2);
		addChild(border);
		
		// back button
		CCMenuItemImage backImage = CCMenuItemImage.item("Image/Start/btn_back.png",
				"Image/Start/btn_back.png", this, "backGame");
		backImage.setScaleX(scaleX);
        backImage.setScaleY(scaleY);
		CCMenu backMenu = CCMenu.menu(backImage);
		backMenu.setPosition(s.width * 0.1f, s.height * 0.78f);
		addChild(backMenu);
		
		
		// start button
		CCMenuItemImage startImage = CCMenuItemImage.item("Image/Start/btn_start.png",
				"Image/Start/btn_start.png", this, "startGame");
		startImage.setScaleX(scaleX);
        startImage.setScaleY(scaleY);
		CCMenu startMenu = CCMenu.menu(startImage);
		startMenu.setPosition(s.width * 0.5f, s.height * 0.25f);
		addChild(startMenu);
		
		// setting logo
		CCSprite logo = CCSprite.sprite("Image/Start/logo.png");
		logo.setScaleX(scaleX);
        logo.setScaleY(scaleY);
		logo.setPosition(CGPoint.ccp(s.width*0.5f, s.height*0.6f));
		addChild(logo);

        String instruction = "Pop the correct balloons to gain points...\n Pop the wrong balloons and lose a life!";
        int instructFontSize = 40;
		CCLabel instructionLabel = CCLabel.makeLabel(instruction,
				CGSize.make(s.width * 0.75f, s.height*0.3f), CCLabel.TextAlignment.CENTER,
				"Font/Imagica.ttf", instructFontSize);
		instructionLabel.setPosition(CGPoint.ccp(s.width * 0.5f, s.height * 0.4f));
		instructionLabel.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
        instructionLabel.setColor(ccColor3B.ccBLACK);
		instructionLabel.setScaleX(scaleX);
        instructionLabel.setScaleY(scaleY);
		addChild(instructionLabel);
		
		// Pauses the shared sound engine so none of its sounds play while the menu is shown.
		SoundManager.sharedSoundResourceManager()._soundEngine.pauseSound();

		// Key events reach this layer only with this enabled.
		setIsKeyEnabled(true);
        GameScene.app.setSceneIndex(0);
	}
	@Override
	public void onEnterTransitionDidFinish() {
		ccMacros.CCLOG("LogoScene", "loadMenu call after 2.0s");
		// loadMenu only logs and unschedules itself, so it runs once, two seconds after the entry
		// transition ends.
		schedule("loadMenu",2.0f);
	}
	
	public void loadMenu(float dt)
	{
		ccMacros.CCLOG("LogoScene", "loadMenu");

		// Without this the selector would keep firing every two seconds.
		unschedule("loadMenu");
	}
	
	public void backGame(Object sender){
		ccMacros.CCLOG("LogoScene", "back gane");
		// Starts MainActivity and finishes the hosting activity, then pops this scene off the
		// director.
		Intent home = new Intent(GameScene.app,
				MainActivity.class);
		GameScene.app.startActivity(home);
		GameScene.app.finish();
		CCDirector.sharedDirector().popScene();
	}
	
	public void startGame(Object sender) {
		ccMacros.CCLOG("MenuScene", "startGame");
		Log.e("ddd", "start Game ");
        // pushScene keeps this scene underneath. GameMainScene leaves by popping back to it and
        // replacing it with a new StartScene.
        CCDirector.sharedDirector().pushScene(GameMainScene.scene());
	}
	
}
