package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d-android engine class CCAction: changes its target over a duration in
 * seconds, stepped by the director's loop.
 */
public abstract class CCAction {
	protected CCNode target;
	protected float duration, elapsed;

	protected CCAction(float d) {
		duration = d;
	}

	public void start(CCNode aTarget) {
		target = aTarget;
		elapsed = 0;
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Advances by dt seconds; returns the time left over past the action's end. */
	public float step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return Math.max(0, elapsed - duration);
	}

	/** Applies the action at t, from 0 (start) to 1 (end). */
	protected abstract void update(float t);
}
