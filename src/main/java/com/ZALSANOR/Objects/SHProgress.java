/*
 * Draws a horizontal bar. A black backing layer and a red fill layer sit beside the frame sprite,
 * and setValue resizes the fill to a fraction of the frame's width.
 */
package com.ZALSANOR.Objects;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.utils.javolution.MathLib;

public class SHProgress extends SHSprite {
	CCColorLayer m_progress;
	float m_nWidth;
	float m_nValue;
	
	public SHProgress(String fileName) {
		super(fileName);
		
		CCColorLayer back;
		
		CGSize sz = getContentSize();
		m_nWidth = sz.width;
		// The backing is 4/5 of the sprite height and the fill 4/5 of that, or 16/25. Both start
		// at x = sprite width, to the right of the frame image.
		sz.height = sz.height * 4.0f / 5;
		back = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 255), sz.width, sz.height);
		back.setAnchorPoint(0, 0.5f);
		back.setPosition(sz.width, sz.height / 4);
		addChild(back);
		
		sz.height = sz.height * 4.0f / 5;
		m_progress = CCColorLayer.node(ccColor4B.ccc4(255, 60, 60, 255), sz.width, sz.height);
		m_progress.setAnchorPoint(0, 0.5f);
		m_progress.setPosition(back.getPosition().x, back.getPosition().y);
		addChild(m_progress);
	}
	
	public void setValue(float f) {
		// Clamps to 0..1. For example, 0.5 on a 200-wide frame makes the fill 100 wide.
		float value = MathLib.min(1.0f, MathLib.max(0, f));
		m_progress.changeWidth(m_nWidth * value);
	}
}
