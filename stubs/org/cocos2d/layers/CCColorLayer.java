package org.cocos2d.layers;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/** Stand-in for the cocos2d-android engine class CCColorLayer: a layer filled with one colour. */
public class CCColorLayer extends CCLayer {
	protected ccColor4B color;

	public CCColorLayer(ccColor4B aColor) {
		color = aColor;
	}

	public static CCColorLayer node(ccColor4B aColor, float width, float height) {
		CCColorLayer layer = new CCColorLayer(aColor);
		layer.setContentSize(CGSize.make(width, height));
		return layer;
	}

	public void changeWidth(float width) {
		setContentSize(CGSize.make(width, contentSize.height));
	}
}
