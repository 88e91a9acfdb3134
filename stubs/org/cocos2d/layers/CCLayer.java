package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d-android engine class CCLayer: a window-sized node that gets the view's
 * touches while isTouchEnabled_ is true.
 */
public class CCLayer extends CCNode {
	protected boolean isTouchEnabled_;

	public CCLayer() {
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled_;
	}

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled_ = enabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
