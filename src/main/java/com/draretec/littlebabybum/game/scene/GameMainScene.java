/*
 * Runs the balloon-popping round as a cocos2d layer: balloons of seven colors rise from below the
 * screen, and the player must tap only those matching the color shown by the border. The
 * constructor builds the sprites, labels and pause menu, then schedules four callbacks: updateGame
 * every frame for levels, extra lives and game over; gameLogic to spawn balloons; changeColor
 * every 15 seconds to pick a new target color; and removePop every second to clear pop sprites and
 * banners. Spawning, color changes and touch handling all share colorIndex, the balloon list and
 * the life list, and a balloon's tag holds its color for the touch check.
 */
package com.draretec.littlebabybum.game.scene;

import android.util.Log;
import android.view.MotionEvent;

import com.draretec.littlebabybum.GameScene;
import com.draretec.littlebabybum.R;
import com.draretec.littlebabybum.game.sound.MediaGlobal;
import com.draretec.littlebabybum.game.sound.SoundManager;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameMainScene extends CCLayer {

	private SoundManager _soundManager; 
	/**
	 * Shared by every instance; while false, reaching the level-2 threshold sends the player to
	 * UpgradeScene and extra lives are never granted.
	 */
	private static boolean isFullVersion = false;

	
	private CCSprite _background;
	private CCSprite _border;
	private CCSprite _wrongColor;
	private CCSprite _levelUp;
	private CCSprite _extraLife;
    /**
     * X of the last spawned balloon; addBalloon shifts the next balloon when it would land within
     * one balloon width of it.
     */
    private int beforePositionX;

	
	public static final int ENEMYNUM = 5;
	public static final int LEFT_RIGHT_TREE_NUM = 10;
	public static final int EATCONTACTOBJECTNUM = 9;

	
	public static float kFilterFactor = 0.8f;
	
	private CCLabel _scoreLabel;
	private CCLabel _levelLabel;
	
	/**
	 * One star sprite per remaining life, drawn left to right along the bottom; the list size is
	 * the life count and zero ends the game.
	 */
	private ArrayList<CCSprite> _lifeList;
	private ArrayList<CCSprite> _balloons;
	/**
	 * Pop sprites in creation order; removePop clears the oldest one each second.
	 */
	private ArrayList<CCSprite> _pops;
	
	private int score;
	private int level;
	/**
	 * Per-frame x step of the background; starts at 0 and is set to plus or minus 0.1 by
	 * moveBackground.
	 */
	private float delta;
	/**
	 * Seconds a balloon takes to rise across the screen; each level multiplies it by 0.85, e.g. 12
	 * to 10.2 to about 8.67.
	 */
	private float actualDuration;
	private CCMenuItemImage _pauseButtonImage;
	/**
	 * Color index of the last spawned balloon; the next spawn rerolls until its random pick
	 * differs.
	 */
	private int previousBalloonIndex;
	/**
	 * Last target color, so changeColor never picks the same color twice in a row.
	 */
	private int previousBorderIndex;
	private String[] colorNameList;
	private boolean isPaused;
	/**
	 * Target color, 0..6 into colorNameList; balloons whose tag equals it score, others cost a
	 * life.
	 */
	private int colorIndex;
	/**
	 * correctColorCount, tmpColorIndex and balloonCountPerColor count, for the current target
	 * color, how many balloons spawned and how many matched; tmpColorIndex is the color they were
	 * counted for.
	 */
	int correctColorCount;
	int tmpColorIndex;
	int balloonCountPerColor;
	/**
	 * Seconds between balloon spawns; shrinks by 0.85 per level, e.g. 1.5 to 1.275.
	 */
	float addBalloonTime;
    /**
     * Armed once the score is off a multiple of 100, so each multiple grants at most one extra
     * life; starting false means score 0 grants none.
     */
    private boolean canAddExtraLife;
	/**
	 * Wraps a new layer in a scene for the director to push or replace.
	 */
	public static CCScene scene() {
		CCScene s = CCScene.node();
		GameMainScene layer = new GameMainScene();
		s.addChild(layer);
		return s;
	}

	public GameMainScene() {
		init();
	}
	private void init() {	
        GameScene.app.setSceneIndex(1);
        _soundManager = SoundManager.sharedSoundResourceManager();
		setIsTouchEnabled(true);
		 // The looping game music goes through the sound engine, while the one-shot color
		 // announcement below goes through MediaGlobal.
		 _soundManager._soundEngine.playSound(GameScene.app,R.raw.game_music,true);
		_soundManager.bPlayGameSceneSound();
		
		CGSize s = CCDirector.sharedDirector().winSize();
        float scaleX = s.width /1024;
        float scaleY = s.height /768;
		
        canAddExtraLife = false;
		actualDuration = 12;
		addBalloonTime = 1.5f;

		colorNameList = new String[] { "blue", "green", "orange", "pink",
				"purple", "red", "yellow" };
		// Math.random() is in [0,1), so this yields 0..6, one value per entry in colorNameList.
		colorIndex = (int) Math.floor(Math.random() * 7);
		
		// name of the current color, used for the border image
		String imageName = colorNameList[colorIndex];
		_lifeList = new ArrayList<CCSprite>();
		// color sounds are consecutive raw resources in color order
		MediaGlobal._shared().playMusic(R.raw.music01 + colorIndex, false);

		
		// add cloud background juming
		_background = CCSprite.sprite("Image/Start/cloudimg.png");
		_border = CCSprite.sprite("Image/MainSence/Border/" + imageName + ".png");
		
		//set postion cloud juming
		_background.setPosition(CGPoint.ccp(s.width, s.height/2));
		
		_background.setScaleX(scaleX);
		_background.setScaleY(scaleY);
		
		_border.setScaleX(scaleX);
		_border.setScaleY(scaleY);
		
		//add juming background
		addChild(_background, 0);
		
		// add "wrong color"
        _wrongColor = CCSprite.sprite("Image/MainSence/wrongcolor.png");
        _wrongColor.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
        _wrongColor.setScaleX(scaleX);
        _wrongColor.setScaleY(scaleY);
        addChild(_wrongColor, 9);
        _wrongColor.setVisible(false);

        // add "Level up"
        _levelUp = CCSprite.sprite("Image/MainSence/levelup.png");
        _levelUp.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
        _levelUp.setScaleX(scaleX);
        _levelUp.setScaleY(scaleY);
        addChild(_levelUp, 10);
        _levelUp.setVisible(false);

        // add "Extra Life"
        _extraLife = CCSprite.sprite("Image/MainSence/extralife.png");
        _extraLife.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
        _extraLife.setScaleX(scaleX);
        _extraLife.setScaleY(scaleY);
        addChild(_extraLife, 11);
        _extraLife.setVisible(false);

		//center the border
		_border.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
		addChild(_border, 10);
		
		// Three stars, so the player starts with three lives.
		createStarLife();
		createLabel();
		
		//add pause button
		_pauseButtonImage = CCMenuItemImage.item("Image/MainSence/pause_btn.png", "Image/MainSence/pause_btn.png",
				this, "gamepause_select");
		_pauseButtonImage.setScaleX(scaleX);
		_pauseButtonImage.setScaleY(scaleY);
		CCMenu gamePauseMenu = CCMenu.menu(_pauseButtonImage);
		gamePauseMenu.setPosition(s.width * 0.9f, s.height * 0.06f);
		addChild(gamePauseMenu, 11);
		
		isPaused = false;
		_balloons = new ArrayList<CCSprite>();
		_pops = new ArrayList<CCSprite>();
		previousBalloonIndex = 0;
		previousBorderIndex = colorIndex;
		// With no interval updateGame runs every frame; the others run at the given number of
		// seconds.
		schedule("updateGame");
		schedule("gameLogic", addBalloonTime);
		schedule("changeColor", 15f);
		schedule("removePop", 1.0f);
	}
	
	private void createStarLife(){
		for (int i = 0; i < 3; i++) {
			addStarLife(i);
		}
	}
	private void addStarLife(int index) {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CCSprite starsprite = CCSprite.sprite("Image/MainSence/starlife.png");
		starsprite.setPosition(CGPoint.ccp(starsprite.getContentSize().width/2+
				index*winSize.width/25,starsprite.getContentSize().height/2));
		addChild(starsprite, 11);
		_lifeList.add(starsprite);
	}
	
	private void deleteStarLife(){
		// Removes the newest star; the list must not be empty, since get(-1) would throw, which is
		// why the touch handler checks the size first.
		int index = _lifeList.size()-1;
		CCSprite starLifeTmp = _lifeList.get(index);
		_lifeList.remove(starLifeTmp);
		removeChild(starLifeTmp, true);
	}

    private void createLabel(){
        CGSize winSize = CCDirector.sharedDirector().winSize();
        float scaleX = winSize.width / 1024;
        float scaleY = winSize.height / 768;
        // Score and level start here, and init runs this before scheduling updateGame, which reads
        // them.
        score = 0;
        level = 1;
        int labelTextSize = 40;
        _scoreLabel = CCLabel.makeLabel(String.format("Score: %d", score),
				CGSize.make(winSize.width * 0.4f, 109.8f), CCLabel.TextAlignment.LEFT,
				"Font/Imagica.ttf", labelTextSize);
        _scoreLabel.setPosition(CGPoint.ccp(winSize.width * 0.1f, winSize.height * 0.9f));
        _scoreLabel.setColor(ccColor3B.ccBLACK);
        _scoreLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.5f));
        _scoreLabel.setScaleX(scaleX);
        _scoreLabel.setScaleY(scaleY);
        
        _levelLabel = CCLabel.makeLabel(String.format("Level: %d", level),
				CGSize.make(winSize.width * 0.4f, 109.8f), CCLabel.TextAlignment.LEFT,
				"Font/Imagica.ttf", labelTextSize);
        _levelLabel.setPosition(CGPoint.ccp(winSize.width * 0.8f, winSize.height * 0.9f));
        _levelLabel.setColor(ccColor3B.ccBLACK);
        _levelLabel.setAnchorPoint(CGPoint.ccp(0.0f, 0.5f));
        _levelLabel.setScaleX(scaleX);
        _levelLabel.setScaleY(scaleY);

        addChild(_scoreLabel, 11);
        addChild(_levelLabel, 11);
      

    }
    
	public void updateGame(float delta){

        //move background from left to right
        moveBackground();
        
		//level up when score reaches (16 + (level - 1)) * level
		int nextLevelScore = (16 + ( level - 1 )) * level;
		if(score >= nextLevelScore){
			//the free version ends at level 2 with the upgrade screen
			if(level == 2 && !isFullVersion){
				MediaGlobal._shared().stopMusic();
				_soundManager.bStopGameSceneSound();
				CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1,UpgradeScene.scene()));
			}
			// level up
			level+=1;	
			actualDuration *= 0.85f;
			addBalloonTime *= 0.85f;
			// The spawn interval is fixed when a selector is scheduled, so gameLogic must be
			// rescheduled for the shorter interval to apply.
			unschedule("gameLogic");
			schedule("gameLogic", addBalloonTime );
			// Hidden again by removePop on a tick when no pop sprites are pending.
			_levelUp.setVisible(true);
		}
		
		if(isFullVersion && canAddExtraLife) {
			// Score only grows by 2, so this fires at 100, 200 and so on, and only while fewer
			// than three stars remain.
			if (score %100 == 0 && _lifeList.size() < 3) {
				// add extra life & display "extra life"
				_extraLife.setVisible(true);
				schedule("hideExtraLife", 2.0f);
				// Passing the current size places the new star in the first free slot on the
				// right.
				addStarLife(_lifeList.size());
				canAddExtraLife = false;
			}
        } else if(score %100 != 0){
			canAddExtraLife = true;
        }

		// gameOver unschedules updateGame, so it runs once; the labels are only refreshed while
		// lives remain.
		if (_lifeList.size() <=0){
			gameOver();
        } else {
			_scoreLabel.setString("Score: " + score);
			_levelLabel.setString("Level: " + level);

		}
	}

    public void hideExtraLife(float delta) {
        _extraLife.setVisible(false);
    }

	/**
	 * Swaps the colored border for the menu border and shows the final score with a button whose
	 * tap returns to the start screen; gameLogic and removePop stay scheduled, so balloons keep
	 * rising behind it while touch is off.
	 */
	public void gameOver() {
		removeChild(_scoreLabel, true);
		removeChild(_levelLabel, true);
		unschedule("updateGame");
		unschedule("changeColor");
		
    	setIsTouchEnabled(false);        
        // set scale variable;
    	CGSize s = CCDirector.sharedDirector().winSize();
        float scaleX = s.width / 1024;
        float scaleY = s.height / 768;
		
        _border.setTexture(CCTextureCache.sharedTextureCache().addImage("Image/MainSence/Border/menu_border.png"));
		int labelTextSize = 60;
		CCLabel finalScoreLabel = CCLabel.makeLabel(String.format("Final Score: %d", score),
				CGSize.make(s.width * 0.4f, 60), CCLabel.TextAlignment.CENTER,
				"Font/Imagica.ttf", labelTextSize);
		finalScoreLabel.setPosition(CGPoint.ccp(s.width * 0.5f, s.height * 0.7f));
        finalScoreLabel.setColor(ccColor3B.ccBLACK);
        finalScoreLabel.setScaleX(scaleX);
        finalScoreLabel.setScaleY(scaleY);
		addChild(finalScoreLabel, 1);
		
		//add gameover button
		CCMenuItemImage gameoverImage = CCMenuItemImage.item("Image/Gameover/gameover.png",
				"Image/Gameover/gameover.png", this,"gameover_select");
		gameoverImage.setScaleX(scaleX);
		gameoverImage.setScaleY(scaleY);
        CCMenu gameoverMenu = CCMenu.menu(gameoverImage);
        gameoverMenu.setPosition(s.width * 0.5f, s.height * 0.5f);      
        addChild(gameoverMenu, 1);
        
		
	}
	
    public void gameover_select(Object sender) {
        Log.e("game over", "game over:::");
        backScene();
    }


	/**
	 * Toggles pause: the director, sound engine and music are paused or resumed together, the
	 * button image flips between pause and play, and touch is off while paused so no balloon can
	 * be popped.
	 */
	public void gamepause_select(Object sender) {
		if (isPaused) {
            _soundManager._soundEngine.resumeSound();
            MediaGlobal._shared().resumeMusic();
			CCDirector.sharedDirector().resume();
			_pauseButtonImage.setNormalImage(CCSprite.sprite("Image/MainSence/pause_btn.png"));
			isPaused = false;
			setIsTouchEnabled(true);
		} else {
            _soundManager._soundEngine.pauseSound();
            MediaGlobal._shared().pauseMusic();
			CCDirector.sharedDirector().pause();
			_pauseButtonImage.setNormalImage(CCSprite.sprite("Image/MainSence/play_btn.png"));
			isPaused = true;
			setIsTouchEnabled(false);
		}
	}

	public void gameLogic(float dt) {
		addBalloon();
	}

	public void changeColor(float dt) {
        colorIndex = (int) Math.floor(Math.random() * 7);

        // Rerolls until the color differs from the previous target, so the border always changes.
        while (colorIndex == previousBorderIndex) {
            colorIndex = (int) Math.floor(Math.random() * 7);
        }
        previousBorderIndex = colorIndex;
        Log.e("colorIndex", "colorIndex :::::" + colorIndex);
        MediaGlobal._shared().playMusic(R.raw.music01 + colorIndex,
                false);

        _soundManager = SoundManager.sharedSoundResourceManager();
        String imageName = colorNameList[colorIndex];
        _border.setTexture(CCTextureCache.sharedTextureCache().addImage(
                "Image/MainSence/Border/" + imageName + ".png"));
	}

	private void addBalloon() {

        int balloonIndex = (int) Math.floor(Math.random() * 7);
        while (balloonIndex == previousBalloonIndex) {
            balloonIndex = (int) Math.floor(Math.random() * 7);
        }
        // A new target color restarts the counters; the first balloon after a change counts as 0,
        // so balloonCountPerColor reaches 3 on the fourth balloon and 6 on the seventh.
        if (tmpColorIndex != colorIndex) {
            correctColorCount = 0;
            balloonCountPerColor = 0;
            tmpColorIndex = colorIndex;
        } else {
            balloonCountPerColor += 1;
        }
        if (balloonIndex == colorIndex) {
            correctColorCount += 1;
        }
        // make sure enough balloons of the current color appear
        if ((balloonCountPerColor == 3 && correctColorCount < 1)
                || (balloonCountPerColor == 6 && correctColorCount < 2)) {
            Log.e("balloonCount is", ":" + balloonCountPerColor
                    + correctColorCount);
            balloonIndex = colorIndex;
            correctColorCount += 1;
        }

		previousBalloonIndex = balloonIndex;

		CGSize winSize = CCDirector.sharedDirector().winSize();
		float scaleX = winSize.width / 1024;
        float scaleY = winSize.height / 768;
		String imageName = colorNameList[balloonIndex];
		
		CCSprite balloonNext = CCSprite.sprite("Image/MainSence/Balloon/" + imageName + ".png");
		
		balloonNext.setScaleX(scaleX);
        balloonNext.setScaleY(scaleY);
		
        // The spawn band keeps two unscaled balloon widths from each side: on a 1024-wide screen
        // with a 100-wide balloon, x falls in 201..824.
        int minX = (int) balloonNext.getContentSize().width * 2;
        int maxX = (int) winSize.width - minX;
        int rangeX = maxX - minX;
        int balloonRandomX = (int) Math.floor(Math.random() * rangeX) + 1
                + minX;
        // A new x within one width left of the previous balloon moves 1.5 widths further left,
        // e.g. previous 500, new 450 becomes 300; the next check does the same to the right.
        if (beforePositionX - balloonNext.getContentSize().width < balloonRandomX
                && balloonRandomX < beforePositionX) {
            balloonRandomX = (int) (balloonRandomX - balloonNext
                    .getContentSize().width / 2 * 3);
        }
        if (beforePositionX < balloonRandomX
                && balloonRandomX < beforePositionX
                        + balloonNext.getContentSize().width) {
            balloonRandomX = (int) (balloonRandomX + balloonNext
                    .getContentSize().width / 2 * 3);
        }
        beforePositionX = balloonRandomX;
		//set postion for balloon appear. 
		balloonNext.setPosition(CGPoint.ccp(balloonRandomX,-balloonNext.getContentSize().height/2));
		
		//add UI
		addChild(balloonNext);
		
		//balloon fly to the air from -y to +y
                CCMoveTo actionMove = CCMoveTo.action(actualDuration, CGPoint.ccp(
                                balloonRandomX, winSize.height + balloonNext.getContentSize().height/2));
                // Once the balloon passes the top, the callback removes it from both the list and
                // the layer.
                CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
                CCSequence actions = CCSequence.actions(actionMove, actionMoveDone);

		balloonNext.runAction(actions);
		// The tag carries the color index that ccTouchesBegan compares with colorIndex.
		balloonNext.setTag(balloonIndex);
		//add baloon list
		_balloons.add(balloonNext);
		
	}

	public void spriteMoveFinished(Object sender) {
		Log.e("xxx", "remove finished");
		CCSprite sprite = (CCSprite) sender;
		_balloons.remove(sprite);
		removeChild(sprite, true);
	}
	
    public void moveBackground()
    {
    	CGSize s = CCDirector.sharedDirector().winSize();


    	// move background
        if(_background.getPosition().x >= s.width ) {
			// Ping-pongs between x = 0 and the screen width by 0.1 px per frame, so the speed
			// follows the frame rate.
			delta = -0.1f;
		} else if (_background.getPosition().x <= 0 ) {
			delta = 0.1f;
		}
    
        float posX = _background.getPosition().x + delta;
        float posY = _background.getPosition().y;
        
        _background.setPosition(CGPoint.ccp(posX, posY));
    	
    }
	@Override
	public void onEnterTransitionDidFinish() {
		setIsTouchEnabled(true);
		setIsAccelerometerEnabled(true);
		super.onEnterTransitionDidFinish();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		CCSprite selectedBalloonRight = null;
		CCSprite selectedBalloonWrong = null;
		// Android touch y grows downward; convertToGL flips it into the layer's coordinate space.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
			
		// Every balloon under the touch gets a pop sprite, but only the last matching and last
		// non-matching ones are removed, so one tap can both score and cost a life.
		for (CCSprite sprite : _balloons) {		
			if (isInRect(sprite, (int) location.x, (int) location.y)) {
                if (sprite.getTag() == colorIndex) {
					selectedBalloonRight = sprite;
				} else {
					selectedBalloonWrong = sprite;
				}
				// add pop animation
				CCSprite popSprite = CCSprite
						.sprite("Image/MainSence/pop.png");
				popSprite.setPosition(location);
				addChild(popSprite);
				_pops.add(popSprite);
			}
		}
				
		if(selectedBalloonRight != null) {
            MediaGlobal._shared().playMusic(R.raw.pop1, false);
			_balloons.remove(selectedBalloonRight);
			removeChild(selectedBalloonRight, true);
			//pop 1 balloon to gain 2 point
			score += 2;
		}
		
		// The size check keeps deleteStarLife from reading an empty list once the last life is
		// gone.
		if(selectedBalloonWrong != null && _lifeList.size() > 0){
            MediaGlobal._shared().playMusic(R.raw.pop2, false);
			_balloons.remove(selectedBalloonWrong);
			removeChild(selectedBalloonWrong, true);

            deleteStarLife();
			_wrongColor.setVisible(true);
		}

		return super.ccTouchesBegan(event);
	}
	

	/**
	 * Removes the oldest pop and hides the wrong-color banner; the level-up banner is hidden only
	 * on a tick with no pops pending.
	 */
	public void removePop(float delta) {

		if (_pops.size() > 0) {
			// if there's any pop animation then stop(remove) for ready next
			// animation action
			CCSprite popSprite = _pops.get(0);
			_pops.remove(popSprite);
			removeChild(popSprite, true);
            _wrongColor.setVisible(false);
		} else if (_levelUp.getVisible()) {
            _levelUp.setVisible(false);
		}
	}

	//check object can touch or not
	public boolean isInRect(CCSprite object, int x, int y) {
		CGSize s = CCDirector.sharedDirector().winSize();
		float scaleX = s.width / 1024;
		float scaleY = s.height / 768;

		boolean inRect = false;
        // Tests against a box centered on the sprite's position, half its screen-scaled size to
        // each side; strict comparisons leave touches exactly on the edge outside.
        if (object.getPosition().x - object.getContentSize().width / 2
				* scaleX < x
				&& object.getPosition().x + object.getContentSize().width / 2
						* scaleX > x
				&& object.getPosition().y - object.getContentSize().height / 2
						* scaleY < y
				&& object.getPosition().y + object.getContentSize().height / 2
						* scaleY > y) {
			inRect = true;
		}
		return inRect;
	}
	
	private void backScene(){
        _soundManager.bStopGameSceneSound();
        MediaGlobal._shared().stopMusic();
        CCDirector.sharedDirector().popScene();
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1,StartScene.scene()));
    }
}
