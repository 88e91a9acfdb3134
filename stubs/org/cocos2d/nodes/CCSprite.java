/*
 * Draws nothing: opacity and flipX are only stored, while a cocos2d sprite renders with them.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

/** Stand-in for the cocos2d-android engine class CCSprite: a node the size of its texture. */
public class CCSprite extends CCNode {
	protected CCTexture2D texture;
	protected int opacity = 255;
	protected boolean flipX;

	public CCSprite(String path) {
		this(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public CCSprite(CCTexture2D aTexture) {
		texture = aTexture;
		setContentSize(aTexture.getContentSize());
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	public static CCSprite sprite(CCTexture2D aTexture) {
		return new CCSprite(aTexture);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTexture(CCTexture2D aTexture) {
		texture = aTexture;
	}

	public int getOpacity() {
		return opacity;
	}

	/** 0 (clear) to 255 (solid). */
	public void setOpacity(int o) {
		opacity = o;
	}

	public void setFlipX(boolean flip) {
		flipX = flip;
	}
}
