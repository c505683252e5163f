/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/** A button showing an image; activating it calls its target's public method selector(Object). */
public class CCMenuItemImage extends CCNode {
	private CCSprite normalImage;
	private Object target;
	private String selector;

	public static CCMenuItemImage item(String normalPath, String selectedPath, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage();
		item.normalImage = CCSprite.sprite(normalPath);
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void setNormalImage(CCSprite image) {
		normalImage = image;
	}

	@Override
	public CGSize getContentSize() {
		return normalImage.getContentSize();
	}

	/** Whether a point relative to the menu lies in this item's scaled box. */
	boolean contains(float x, float y) {
		CGSize size = getContentSize();
		return Math.abs(x - position.x) * 2 < size.width * scaleX
				&& Math.abs(y - position.y) * 2 < size.height * scaleY;
	}

	void activate() {
		perform(target, selector, Object.class, this);
	}
}
