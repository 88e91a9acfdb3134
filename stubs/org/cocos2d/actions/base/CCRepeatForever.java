package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Stand-in for the cocos2d-android engine class CCRepeatForever: restarts its action each time it ends. */
public class CCRepeatForever extends CCAction {
	private final CCAction action;

	private CCRepeatForever(CCAction anAction) {
		super(0);
		action = anAction;
	}

	public static CCRepeatForever action(CCAction anAction) {
		return new CCRepeatForever(anAction);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		action.start(aTarget);
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public float step(float dt) {
		for (dt = action.step(dt); action.isDone(); dt = action.step(dt)) {
			action.start(target);
			if (dt <= 0)
				break;
		}
		return 0;
	}

	@Override
	protected void update(float t) {
	}
}
