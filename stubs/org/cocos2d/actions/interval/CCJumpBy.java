package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Stand-in for the cocos2d-android engine class CCJumpBy: hops, ending at start + delta. */
public class CCJumpBy extends CCAction {
	private final CGPoint delta;
	private final float height;
	private final int jumps;
	private CGPoint from;

	private CCJumpBy(float d, CGPoint aDelta, float aHeight, int someJumps) {
		super(d);
		delta = aDelta;
		height = aHeight;
		jumps = someJumps;
	}

	public static CCJumpBy action(float d, CGPoint delta, float height, int jumps) {
		return new CCJumpBy(d, delta, height, jumps);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		from = aTarget.getPosition();
	}

	@Override
	protected void update(float t) {
		float hop = (t * jumps) % 1;
		target.setPosition(from.x + delta.x * t, from.y + delta.y * t + height * 4 * hop * (1 - hop));
	}
}
