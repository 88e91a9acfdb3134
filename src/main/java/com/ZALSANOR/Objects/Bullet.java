/*
 * Models a projectile sprite. Its type picks the texture, per-tick speed and m_nWeight, and
 * rockets and missiles fired by a non-target parent trail smoke. The type constants are shared
 * with GameObject.shoot and Apache.shoot. textureName has five entries, so only types 0 to 4 can
 * be constructed; the laser is drawn as a color layer in Apache instead.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;

public class Bullet extends SHSprite {
	public static final int kBulletTypeBullet = 0;
	public static final int kBulletTypeRocket = 1;
	public static final int kBulletTypeMissile = 2;
	public static final int kBulletTypeBomb = 3;
	public static final int kBulletTypeNuke = 4;
	public static final int kBulletTypeLaser = 5;
	
	public static final int kParentTypeApache = 0;
	public static final int kParentTypeTarget = 1;
	
	private static final String[] textureName = {"bullet1", "missile1", "missile2", "bomb", "Nuke"};
			
	public int m_nType;
	public float m_speed;
	public int m_parentType;
	public int m_nWeight;
	public float m_angle;
	
	public Bullet(int nParentType, int nType) {
		super(CCTextureCache.sharedTextureCache().addImage(G._getImg(textureName[nType])));
		m_parentType = nParentType;
		m_nType = nType;
		
		// Speeds are scaled by the horizontal screen factor, except the bomb, which uses the
		// vertical one.
		switch (m_nType) {
		case kBulletTypeBullet:
			m_speed = (G._scaleX * 30);
			m_nWeight = 1;
			break;
		case kBulletTypeRocket:
			m_speed = (G._scaleX * 18);
			m_nWeight = 3;
			addSmoke();
			break;
		case kBulletTypeMissile:
			m_speed = (G._scaleX * 25);
			m_nWeight = 10;
			addSmoke();
			break;
		case kBulletTypeBomb:
			m_speed = (G._scaleY * 20);
			m_nWeight = 7;
			break;
		case kBulletTypeNuke:
			m_speed = (G._scaleX * 20);
			m_nWeight = 100;
			break;
		}				
	}
	
	public void addSmoke() {
		// Smoke is added only when the parent type is not kParentTypeTarget. The emitter sits at
		// the sprite's left edge, mid-height.
		if (m_parentType != kParentTypeTarget) {
			CCParticleSystem emitter;
			emitter = CCParticleSmoke.node_2();
		
			emitter.setPosition(0, getContentSize().height / 2);
			emitter.setAngleVar(5);
			emitter.setSpeed(G._scaleX * 10);
			emitter.setStartSize(10);
			emitter.setLife(0.2f);
			emitter.setLifeVar(0.2f);
			addChild(emitter);
		}
	}

	/**
	 * The parent must be a GameObject, or the cast throws ClassCastException. The parent frame's
	 * origin is added to turn the local position into a screen position.
	 */
	public CGPoint screenPos() {
		GameObject obj = (GameObject) getParent();
		return CGPoint.ccpAdd(getPosition(), obj.frame().origin);
	}
}
