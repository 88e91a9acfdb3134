package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Stand-in for the cocos2d-android engine class CCSequence: runs its actions one after another. */
public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int index;

	private CCSequence(CCAction... someActions) {
		super(0);
		actions = someActions;
	}

	public static CCSequence actions(CCAction... someActions) {
		return new CCSequence(someActions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		index = 0;
		actions[0].start(aTarget);
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	/** Time left over by one action goes on to the next. */
	@Override
	public float step(float dt) {
		while (index < actions.length) {
			dt = actions[index].step(dt);
			if (!actions[index].isDone())
				return 0;
			if (++index < actions.length)
				actions[index].start(target);
		}
		return dt;
	}

	@Override
	protected void update(float t) {
	}
}
