/*
 * Extends the cocos2d sprite with shared node tag constants and a rectangle view of its bounds,
 * and every instance is passed to G.setScale when built.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class SHSprite extends CCSprite{
	
	//////////////////////////////////////////////////////////////
	// Module Tag
	//////////////////////////////////////////////////////////////
	public final static int TAG_TARGET	= 100;
	public final static int TAG_BULLET	= 101;
	public final static int TAG_COLLECT	= 102;
	public final static int TAG_LASER	= 103;
	public final static int TAG_NUKE	= 104;
	
	public SHSprite(String file) {
		super(file);
		G.setScale(this);
	}
	
	public SHSprite(CCTexture2D texture) {
		super(texture);		
		G.setScale(this);
	}
	
	/**
	 * Treats the position as the sprite's center: a 40x20 sprite at (100,50) gives origin (80,40)
	 * and size 40x20.
	 */
	public CGRect frame(){
		CGPoint pt = getPosition();
		CGSize  sz = getContentSize();
		return CGRect.make(pt.x-sz.width/2, pt.y-sz.height/2, sz.width, sz.height);
	}

	/**
	 * Inverse of frame: puts the center at the rectangle's middle, then sets the content size to
	 * match.
	 */
	public void setFrame(CGRect rect){
		setPosition(rect.origin.x+rect.size.width/2, rect.origin.y+rect.size.height/2);
		setContentSize(rect.size);
	}
}
