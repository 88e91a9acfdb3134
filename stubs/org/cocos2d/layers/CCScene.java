package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** Stand-in for the cocos2d-android engine class CCScene: the window-sized root of a scene graph. */
public class CCScene extends CCNode {
	protected CCScene() {
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public static CCScene node_2() {
		return new CCScene();
	}
}
