/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/** Plays raw resources with MediaPlayer, one player a resource; pause and resume act on the last. */
public class SoundEngine {
	private static SoundEngine sharedEngine;
	private final Map<Integer, MediaPlayer> sounds = new HashMap<Integer, MediaPlayer>();
	private MediaPlayer last;

	public static SoundEngine sharedEngine() {
		if (sharedEngine == null) {
			sharedEngine = new SoundEngine();
		}
		return sharedEngine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		MediaPlayer player = sounds.get(resId);
		if (player == null) {
			player = MediaPlayer.create(context, resId);
			if (player == null) {
				return;
			}
			sounds.put(resId, player);
		}
		if (last != null && last != player && last.isPlaying()) {
			last.pause();
		}
		player.setLooping(loop);
		player.start();
		last = player;
	}

	public void pauseSound() {
		if (last != null && last.isPlaying()) {
			last.pause();
		}
	}

	public void resumeSound() {
		if (last != null && !last.isPlaying()) {
			last.start();
		}
	}

	public void realesAllSounds() {
		for (MediaPlayer player : sounds.values()) {
			player.release();
		}
		sounds.clear();
		last = null;
	}
}
