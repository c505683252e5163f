/*
 * Builds the upgrade screen as a cocos2d layer: a background, a border, a label, a back button and
 * an upgrade button, each scaled from a 1024x768 layout to the actual window size. Any sound that
 * is playing is paused while the layer is built. Back starts MainActivity and finishes the current
 * activity, and upgrade opens WebViewScene in the same way. Once the enter transition finishes, a
 * two-second timer fires loadMenu, which only cancels itself.
 */
package com.draretec.littlebabybum.game.scene;

import android.content.Intent;

import com.draretec.littlebabybum.GameScene;
import com.draretec.littlebabybum.MainActivity;
import com.draretec.littlebabybum.WebViewScene;
import com.draretec.littlebabybum.game.sound.SoundManager;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class UpgradeScene extends CCLayer {
  
  /**
   * Wraps a new layer in its own scene so the director can run it.
   */
  public static CCScene scene() {
    CCScene scene = CCScene.node();
    UpgradeScene layer = new UpgradeScene();
    //add the layer as a child to the scene
    scene.addChild(layer);
    //return the scene
    return scene;
  }

  private CCSprite _background;
  private SoundManager _soundManager;
  private CCSprite border;
  
  public UpgradeScene()
  {
    
    CGSize winSize = CCDirector.sharedDirector().winSize();
    // Per-axis factors from the 1024x768 layout; for example, a 2048x1536 window gives 2.0 on both
    // axes, and other aspect ratios stretch the images unevenly.
    float scaleX = winSize.width / 1024.0f;
    float scaleY = winSize.height / 768.0f;
    
    _soundManager = SoundManager.sharedSoundResourceManager();

    _background = CCSprite.sprite("Image/Start/cloudimg.png");
    _background.setScaleX(scaleX);
    _background.setScaleY(scaleY);
    _background.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
    addChild(_background);
    
    border = CCSprite.sprite("Image/Start/menu_border.png");
    border.setScaleX(scaleX);
    border.setScaleY(scaleY);
    border.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
    addChild(border);
   
    // The last argument names the callback method; renaming backGame without changing this string
    // leaves the button with no handler.
    CCMenuItemImage back = CCMenuItemImage.item(
      "Image/Start/btn_back.png", "Image/Start/btn_back.png", this, "backGame");
    back.setScaleX(scaleX);
    back.setScaleY(scaleY);
    
    CCMenu menu = CCMenu.menu(back);
    // Positions are fractions of the window, so the button sits at 10% across and 78% up on any
    // screen size.
    menu.setPosition(winSize.width * 0.10f, winSize.height * 0.78f);
    addChild(menu);
    
    CCMenuItemImage upgrade = CCMenuItemImage.item(
      "Image/Start/btn_upgradegame.png", "Image/Start/btn_upgradegame.png", this, "upgrade_select");
    upgrade.setScaleX(scaleX);
    upgrade.setScaleY(scaleY);
    CCMenu upgradeMenu = CCMenu.menu(upgrade);
    upgradeMenu.setPosition(winSize.width * 0.50f, winSize.height * 0.25f);
    addChild(upgradeMenu);
    
    CCSprite upgradeLabel = CCSprite.sprite("Image/Start/upgrade_lbl.png");
    upgradeLabel.setScaleX(scaleX);
    upgradeLabel.setScaleY(scaleY);
    upgradeLabel.setPosition(CGPoint.ccp(winSize.width * 0.50f, winSize.height * 0.60f));
    addChild(upgradeLabel);
    
    // Pauses through the shared engine, so this stops music that another scene started.
    SoundManager.sharedSoundResourceManager()._soundEngine.pauseSound();
    
  }
  
  public void backGame(Object sender) {
    ccMacros.CCLOG("LogoScene", "back gane");
    Intent intent = new Intent(GameScene.app, MainActivity.class);
    GameScene.app.startActivity(intent);
    // Finishing after starting MainActivity removes this activity from the back stack, so Back
    // will not return here.
    GameScene.app.finish();
  }
  
  public void upgrade_select(Object sender) {
      ccMacros.CCLOG("MenuScene", "startGame");
      Intent intent = new Intent(GameScene.app, WebViewScene.class);
      // Passes the extra "WEB" set to "GAME" so the web view activity can tell which page it was
      // asked to show.
      intent.putExtra("WEB", "GAME");
      GameScene.app.startActivity(intent);
      GameScene.app.finish();
  }
  
  @Override
  public void onEnterTransitionDidFinish() {
    ccMacros.CCLOG("LogoScene", "loadMenu call after 2.0s");
    schedule("loadMenu", 2.0f);
  }
  
  public void loadMenu(float dt) {
    ccMacros.CCLOG("LogoScene", "loadMenu");
    // Cancelling on the first call makes the timer fire once and do nothing further.
    unschedule("loadMenu");
  }

}
