package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

/** Stand-in for the cocos2d-android engine class CCCallFunc: calls receiver.selector() once. */
public class CCCallFunc extends CCAction {
	private final Object receiver;
	private final String selector;

	private CCCallFunc(Object aReceiver, String aSelector) {
		super(0);
		receiver = aReceiver;
		selector = aSelector;
	}

	public static CCCallFunc action(Object receiver, String selector) {
		return new CCCallFunc(receiver, selector);
	}

	@Override
	protected void update(float t) {
		try {
			// Throws on a missing method; the engine's CCCallFunc prints the error instead.
			receiver.getClass().getMethod(selector).invoke(receiver);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(selector, e);
		}
	}
}
