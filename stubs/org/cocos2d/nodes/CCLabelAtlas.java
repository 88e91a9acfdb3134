package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

/** Stand-in for the cocos2d-android engine class CCLabelAtlas: a string drawn from a strip of glyphs. */
public class CCLabelAtlas extends CCNode {
	private final int itemWidth, itemHeight;
	private String string;

	private CCLabelAtlas(String s, String charMapFile, int width, int height) {
		CCTextureCache.sharedTextureCache().addImage(charMapFile);
		itemWidth = width;
		itemHeight = height;
		setString(s);
	}

	public static CCLabelAtlas label(String s, String charMapFile, int width, int height, char startChar) {
		return new CCLabelAtlas(s, charMapFile, width, height);
	}

	public String getString() {
		return string;
	}

	public void setString(String s) {
		string = s;
		setContentSize(CGSize.make(itemWidth * s.length(), itemHeight));
	}
}
