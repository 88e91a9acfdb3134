package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** Stand-in for the cocos2d-android engine class CCBlink: hides and shows its target, ending visible. */
public class CCBlink extends CCAction {
	private final int times;

	private CCBlink(float d, int someTimes) {
		super(d);
		times = someTimes;
	}

	public static CCBlink action(float d, int times) {
		return new CCBlink(d, times);
	}

	@Override
	protected void update(float t) {
		target.setVisible(t >= 1 || (t * times) % 1 >= 0.5f);
	}
}
