package org.cocos2d.types;

/** Stand-in for the cocos2d-android engine class CGPoint: a mutable 2D point. */
public class CGPoint {
	public float x, y;

	public static CGPoint ccp(float x, float y) {
		CGPoint p = new CGPoint();
		p.set(x, y);
		return p;
	}

	public static CGPoint zero() {
		return new CGPoint();
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccpAdd(CGPoint a, CGPoint b) {
		return ccp(a.x + b.x, a.y + b.y);
	}

	public static CGPoint ccpSub(CGPoint a, CGPoint b) {
		return ccp(a.x - b.x, a.y - b.y);
	}

	public static float ccpDistance(CGPoint a, CGPoint b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}

	/** The angle of the vector in radians, counterclockwise from the x axis. */
	public static float ccpToAngle(CGPoint v) {
		return (float) Math.atan2(v.y, v.x);
	}

	public static boolean equalToPoint(CGPoint a, CGPoint b) {
		return a.x == b.x && a.y == b.y;
	}

	@Override
	public String toString() {
		return String.format("(%.1f,%.1f)", x, y);
	}
}
