/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/** A node that can take touches, keys and the accelerometer. */
public class CCLayer extends CCNode {
	private boolean touchEnabled;
	private boolean keyEnabled;
	private boolean accelerometerEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setIsKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
	}

	/** Called for a touch on the view while touches are enabled; true when it was used. */
	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
}
