/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/** A text in a box, with its alignment, the font of an asset, its size and colour. */
public class CCLabel extends CCSprite {
	public enum TextAlignment { LEFT, CENTER, RIGHT }

	private String string;
	private CGSize dimensions;
	private TextAlignment alignment;
	private Typeface typeface;
	private float fontSize;
	private ccColor3B color;

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment,
			String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.dimensions = dimensions;
		label.alignment = alignment;
		label.typeface = Typeface.createFromAsset(
				CCDirector.sharedDirector().view.getContext().getAssets(), fontName);
		label.fontSize = fontSize;
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	@Override
	public CGSize getContentSize() {
		return dimensions;
	}
}
