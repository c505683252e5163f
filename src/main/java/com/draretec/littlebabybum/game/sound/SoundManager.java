/*
 * Keeps one lazily created instance that wraps the cocos2d SoundEngine shared engine, plays the
 * game_music raw resource either looped or once, and pauses playback. Release frees every sound
 * and clears the instance, so the next access builds a new one.
 */
package com.draretec.littlebabybum.game.sound;

import com.draretec.littlebabybum.GameScene;
import com.draretec.littlebabybum.R;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;

public class SoundManager extends CCNode{
	
	
	boolean mbBackgroundMute =false;
	boolean mbEffectMute = false;
	public SoundEngine _soundEngine;
	
	
	static SoundManager _sharedSound = null;
	public static SoundManager sharedSoundResourceManager() {
		// Locking on the class makes concurrent first calls share one instance.
		synchronized (SoundManager.class) {
			if (_sharedSound == null) {
				_sharedSound = new SoundManager();
			}
			return _sharedSound;
		}
	}
	
	public static void releaseSoundResourceManager()
	{
		if(_sharedSound != null)
		{
			SoundEngine.sharedEngine().realesAllSounds();			
			_sharedSound = null;
		}
	}

	public SoundManager()
	{
		_soundEngine = SoundEngine.sharedEngine();
	}
	
	
	public void bPlayMenuSound()
	{
		// true loops the track.
		_soundEngine.playSound(GameScene.app, R.raw.game_music, true);
	}
	
	public void playStartBackgroundMusic()
	{
		// Same track as the menu sound, but played once.
		_soundEngine.playSound(GameScene.app, R.raw.game_music, false);
	}
	
	public void bStopMenuSound()
	{
		_soundEngine.pauseSound();
	}
	
	public void bPlayGameSceneSound()
	{
		_soundEngine.playSound(GameScene.app, R.raw.game_music, true);
	}
	
	public void bStopGameSceneSound()
	{
		_soundEngine.pauseSound();
	}

}
