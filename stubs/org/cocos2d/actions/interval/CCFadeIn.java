package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCSprite;

/** Stand-in for the cocos2d-android engine class CCFadeIn: a sprite's opacity from 0 to 255. */
public class CCFadeIn extends CCAction {
	private CCFadeIn(float d) {
		super(d);
	}

	public static CCFadeIn action_3(float d) {
		return new CCFadeIn(d);
	}

	public CCFadeOut reverse() {
		return CCFadeOut.action_3(duration);
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity((int) (255 * t));
	}
}
