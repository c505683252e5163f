/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	public static CCSprite sprite(String path) {
		CCSprite sprite = new CCSprite();
		sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(path));
		return sprite;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	/** The image's size in pixels. */
	@Override
	public CGSize getContentSize() {
		return texture == null ? super.getContentSize() : CGSize.make(texture.getWidth(), texture.getHeight());
	}
}
