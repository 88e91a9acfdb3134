package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** Stand-in for the cocos2d-android engine class CCDelayTime: does nothing for its duration. */
public class CCDelayTime extends CCAction {
	private CCDelayTime(float d) {
		super(d);
	}

	public static CCDelayTime action_3(float d) {
		return new CCDelayTime(d);
	}

	@Override
	protected void update(float t) {
	}
}
