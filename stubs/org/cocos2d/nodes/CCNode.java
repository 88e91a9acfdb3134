package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d-android engine class CCNode: a node of the scene graph with its
 * transform, its children in z order, its schedules and its running actions. It draws nothing;
 * the director's loop fires its schedules and steps its actions while it is in the running scene.
 */
public class CCNode {
	public List<CCNode> children_ = new ArrayList<CCNode>();
	protected CCNode parent;
	protected CGPoint position = CGPoint.zero();
	protected CGPoint anchorPoint = CGPoint.zero();
	protected CGSize contentSize = CGSize.make(0, 0);
	protected float scaleX = 1, scaleY = 1, rotation;
	protected boolean visible = true;
	protected int tag = -1, zOrder;
	/** Selector name to {interval, seconds since it last fired}. */
	private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();
	private final List<CCAction> actions = new ArrayList<CCAction>();

	public void addChild(CCNode child) {
		addChild(child, child.zOrder);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	/** Children stay sorted by z; among equal z the newest comes last. */
	public void addChild(CCNode child, int z, int aTag) {
		child.zOrder = z;
		child.tag = aTag;
		child.parent = this;
		int i = 0;
		while (i < children_.size() && children_.get(i).zOrder <= z)
			i++;
		children_.add(i, child);
	}

	public CCNode getChildByTag(int aTag) {
		for (CCNode child : children_)
			if (child.tag == aTag)
				return child;
		return null;
	}

	public void removeChildByTag(int aTag, boolean cleanup) {
		CCNode child = getChildByTag(aTag);
		if (child != null)
			child.removeFromParentAndCleanup(cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.children_.remove(this);
		parent = null;
		if (cleanup)
			cleanup();
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children_))
			child.removeFromParentAndCleanup(cleanup);
	}

	/** Stops the schedules and actions of this node and all below it. */
	void cleanup() {
		timers.clear();
		actions.clear();
		for (CCNode child : children_)
			child.cleanup();
	}

	public CCNode getParent() {
		return parent;
	}

	/** A copy: changing it moves nothing. */
	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setContentSize(CGSize size) {
		contentSize = CGSize.make(size.width, size.height);
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int aTag) {
		tag = aTag;
	}

	/** The box in the parent's space: the anchor sits at the position, the size is scaled. */
	public CGRect getBoundingBox() {
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
	}

	/** Turns a point of the scene (GL coordinates) into this node's own space. */
	public CGPoint convertToNodeSpace(CGPoint p) {
		if (parent != null)
			p = parent.convertToNodeSpace(p);
		return CGPoint.ccp((p.x - position.x) / scaleX + anchorPoint.x * contentSize.width,
				(p.y - position.y) / scaleY + anchorPoint.y * contentSize.height);
	}

	/** Calls the public method selector(float dt) every interval seconds, replacing an earlier one. */
	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] {interval, 0});
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	/** One frame of the director's loop; what a callback removes from the scene stops at once. */
	void tick(float dt, CCNode scene) {
		for (Map.Entry<String, float[]> timer : new ArrayList<Map.Entry<String, float[]>>(timers.entrySet())) {
			float[] t = timer.getValue();
			if (isIn(scene) && timers.get(timer.getKey()) == t && (t[1] += dt) >= t[0]) {
				float elapsed = t[1];
				t[1] -= t[0];
				try {
					Method method = getClass().getMethod(timer.getKey(), float.class);
					method.invoke(this, elapsed);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(timer.getKey(), e);
				}
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (isIn(scene) && actions.contains(action)) {
				action.step(dt);
				if (action.isDone())
					actions.remove(action);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children_))
			child.tick(dt, scene);
	}

	private boolean isIn(CCNode scene) {
		CCNode node = this;
		while (node != null && node != scene)
			node = node.parent;
		return node != null;
	}
}
