/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** An image decoded in the default pixel format. */
public class CCTexture2D {
	private static Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;
	private final Bitmap bitmap;

	public static void setDefaultAlphaPixelFormat(Bitmap.Config config) {
		defaultConfig = config;
	}

	public CCTexture2D(InputStream in) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = defaultConfig;
		bitmap = BitmapFactory.decodeStream(in, null, options);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
