package com.ZALSANOR.Objects;

import android.view.MotionEvent;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Image button. It shows the pressed image while a touch that began on it is down, and when the
 * touch lifts on it, it calls the target's public method selector(Object sender) with itself.
 * As a layer it takes touches while the director is paused; it takes none while it or any
 * parent is hidden.
 */
public class BsButton extends CCLayer {
	CCSprite m_spNormal;
	CCSprite m_spPressed;
	Object m_target;
	String m_selector;
	boolean m_bPressed;
	
	public static BsButton button(String normalImage, String pressedImage, Object target, String selector) {
		return button(normalImage, pressedImage, target, selector, true);
	}
	
	/**
	 * bScale false leaves the button unscaled, for a parent that is already scaled.
	 */
	public static BsButton button(String normalImage, String pressedImage, Object target, String selector, boolean bScale) {
		BsButton button = new BsButton(normalImage, pressedImage, target, selector);
		if (bScale)
			G.setScale(button);
		return button;
	}
	
	public BsButton(String normalImage, String pressedImage, Object target, String selector) {
		isTouchEnabled_ = true;
		m_target = target;
		m_selector = selector;
		
		m_spNormal = CCSprite.sprite(normalImage);
		m_spPressed = CCSprite.sprite(pressedImage);
		// The button is the normal image's size, centred on its position.
		CGSize sz = m_spNormal.getContentSize();
		setContentSize(sz);
		setAnchorPoint(0.5f, 0.5f);
		m_spNormal.setPosition(sz.width / 2, sz.height / 2);
		m_spPressed.setPosition(sz.width / 2, sz.height / 2);
		addChild(m_spNormal);
		addChild(m_spPressed);
		setPressed(false);
	}
	
	public void setPressed(boolean bPressed) {
		m_bPressed = bPressed;
		m_spNormal.setVisible(!bPressed);
		m_spPressed.setVisible(bPressed);
	}
	
	public boolean isTouched(MotionEvent event) {
		for (CCNode node = this; node != null; node = node.getParent()) {
			if (!node.getVisible())
				return false;
		}
		CGPoint pt = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		CGSize sz = getContentSize();
		return pt.x >= 0 && pt.x <= sz.width && pt.y >= 0 && pt.y <= sz.height;
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		setPressed(isTouched(event));
		return m_bPressed;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean bSelect = m_bPressed && isTouched(event);
		setPressed(false);
		if (bSelect) {
			try {
				m_target.getClass().getMethod(m_selector, Object.class).invoke(m_target, this);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(m_selector, e);
			}
		}
		return bSelect;
	}
}
