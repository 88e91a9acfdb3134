package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Stand-in for the cocos2d-android engine class CCMoveTo: moves its target in a line to a point. */
public class CCMoveTo extends CCAction {
	private final CGPoint end;
	private CGPoint from;

	private CCMoveTo(float d, CGPoint p) {
		super(d);
		end = p;
	}

	public static CCMoveTo action(float d, CGPoint p) {
		return new CCMoveTo(d, p);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		from = aTarget.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(from.x + (end.x - from.x) * t, from.y + (end.y - from.y) * t);
	}
}
