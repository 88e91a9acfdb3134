package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCSprite;

/** Stand-in for the cocos2d-android engine class CCFadeOut: a sprite's opacity from 255 to 0. */
public class CCFadeOut extends CCAction {
	private CCFadeOut(float d) {
		super(d);
	}

	public static CCFadeOut action_3(float d) {
		return new CCFadeOut(d);
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity((int) (255 * (1 - t)));
	}
}
