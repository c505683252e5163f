/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** No fade is drawn: the scene comes on at once. */
public class CCFadeTransition {
	public static CCScene transition(float duration, CCScene scene) {
		return scene;
	}
}
