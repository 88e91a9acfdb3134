package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

/** Stand-in for the cocos2d-android engine class CCTexture2D: an image's path and pixel size. */
public class CCTexture2D {
	private final String path;
	private final CGSize size;

	public CCTexture2D(String path, float width, float height) {
		this.path = path;
		size = CGSize.make(width, height);
	}

	public CGSize getContentSize() {
		return CGSize.make(size.width, size.height);
	}

	@Override
	public String toString() {
		return path;
	}
}
