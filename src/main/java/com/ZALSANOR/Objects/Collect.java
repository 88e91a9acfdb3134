/*
 * Models a pickup item. The type indexes the texture table, the sprite is tagged TAG_COLLECT, and
 * it carries a heading of -π/2 with a speed of 3 scaled units, which points straight down.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.nodes.CCTextureCache;

public class Collect extends GameObject {
	public static final int kCollectTypeLife = 0;
	public static final int kCollectTypeRocket = 1;
	public static final int kCollectTypeMissile = 2;
	public static final int kCollectTypeBomb = 3;
	public static final int kCollectTypeLaser = 4;
	public static final int kCollectTypeNuke = 5;
	public static final int kCollectTypeHealth = 6;
	public static final int kCollectTypeCount = 7;
	/**
	 * Count equals the seven textureName entries. None (-1) marks "no pickup" and must not reach
	 * the constructor, because it would index out of range.
	 */
	public static final int kCollectTypeNone = -1;

	private static final String[] textureName = {
		"collectLife", "colllectM1", "colllectM2", 
		"colllectBomb", "colllectLaser", "collectLife",
		"colllectHealth"
	};

	public int m_nType;

	public Collect(int type) {
		super(CCTextureCache.sharedTextureCache().addImage(G._getImg(textureName[type])));
		m_nType = type;
		setTag(TAG_COLLECT);

		m_speed = 3 * G._scaleX;
		m_angle = -(float) Math.PI/2;
	}
}
