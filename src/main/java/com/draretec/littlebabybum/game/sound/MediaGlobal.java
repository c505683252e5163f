package com.draretec.littlebabybum.game.sound;

import android.media.MediaPlayer;

import com.draretec.littlebabybum.GameScene;

/**
 * Plays one raw sound at a time beside the engine's music: the spoken colour names and the pops.
 */
public class MediaGlobal {

	static MediaGlobal _sharedMedia = null;
	private MediaPlayer player;
	// Set only when pauseMusic stopped a sound midway, so a finished sound is not replayed.
	private boolean paused;

	public static MediaGlobal _shared() {
		synchronized (MediaGlobal.class) {
			if (_sharedMedia == null) {
				_sharedMedia = new MediaGlobal();
			}
			return _sharedMedia;
		}
	}

	/**
	 * Stops the sound played before, then plays rawId from the start.
	 */
	public void playMusic(int rawId, boolean loop) {
		stopMusic();
		player = MediaPlayer.create(GameScene.app, rawId);
		if (player != null) {
			player.setLooping(loop);
			player.start();
		}
	}

	public void stopMusic() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		paused = false;
	}

	public void pauseMusic() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public void resumeMusic() {
		if (player != null && paused) {
			player.start();
		}
		paused = false;
	}
}
