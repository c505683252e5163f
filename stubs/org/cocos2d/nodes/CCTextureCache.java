/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

/** Loads each asset image once. */
public class CCTextureCache {
	private static CCTextureCache sharedCache;
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		if (sharedCache == null) {
			sharedCache = new CCTextureCache();
		}
		return sharedCache;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			try (InputStream in = CCDirector.sharedDirector().view.getContext().getAssets().open(path)) {
				texture = new CCTexture2D(in);
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + path, e);
			}
			textures.put(path, texture);
		}
		return texture;
	}
}
