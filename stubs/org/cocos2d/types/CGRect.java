package org.cocos2d.types;

/** Stand-in for the cocos2d-android engine class CGRect: an origin (bottom left) and a size. */
public class CGRect {
	public CGPoint origin;
	public CGSize size;

	public static CGRect make(float x, float y, float width, float height) {
		CGRect rect = new CGRect();
		rect.origin = CGPoint.ccp(x, y);
		rect.size = CGSize.make(width, height);
		return rect;
	}

	public static boolean intersects(CGRect a, CGRect b) {
		return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
				&& a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
	}

	public static boolean containsPoint(CGRect rect, CGPoint p) {
		return p.x >= rect.origin.x && p.x <= rect.origin.x + rect.size.width
				&& p.y >= rect.origin.y && p.y <= rect.origin.y + rect.size.height;
	}
}
