/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Items around the menu's position; a touch inside an item activates it. */
public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemImage... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemImage item : items) {
			menu.addChild(item);
		}
		menu.setIsTouchEnabled(true);
		return menu;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode child : children) {
			CCMenuItemImage item = (CCMenuItemImage) child;
			if (item.getVisible() && item.contains(p.x - position.x, p.y - position.y)) {
				item.activate();
				return true;
			}
		}
		return false;
	}
}
