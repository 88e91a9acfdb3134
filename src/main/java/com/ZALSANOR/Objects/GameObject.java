/*
 * Serves as the base for in-game sprites. It carries health, a heading in radians, a speed and a
 * cannon offset. shoot builds a Bullet, places it at the cannon offset scaled by the screen
 * factors plus the shooter's position, and adds it as a sibling of the shooter.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;
import com.ZALSANOR.iWarCopter.R;

import org.cocos2d.config.ccMacros;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class GameObject extends SHSprite {
	public int m_nHealth;
	public float m_angle;
	public float m_speed;
	public CGPoint m_ptCannon;
	int m_nWeaponType;
	
	public GameObject(CCTexture2D texture) {
		super(texture);
	}
	
	/**
	 * Apache parents get a fixed offset per type from the content size, and target parents use
	 * m_ptCannon, which must be set beforehand. Nuke and laser have no case, so they keep a zero
	 * offset and play no sound.
	 */
	public void shoot(int nType, float angle, int parentType) {
		Bullet sBullet = new Bullet(parentType, nType);
		CGPoint ptCannon = CGPoint.zero();

		switch (nType) {
		case Bullet.kBulletTypeBullet:
			if (parentType == Bullet.kParentTypeApache)
				ptCannon.set(getContentSize().width * 0.2f, -getContentSize().height * 0.3f);
			G.playEffect(R.raw.e);
			break;
		case Bullet.kBulletTypeRocket:
			if (parentType == Bullet.kParentTypeApache)
				ptCannon.set(0, -getContentSize().height * 0.1f);
			G.playEffect(R.raw.bullet);
			break;
		case Bullet.kBulletTypeMissile:
			if (parentType == Bullet.kParentTypeApache)
				ptCannon.set(0, -getContentSize().height * 0.2f);
			G.playEffect(R.raw.bullet);
			break;
		case Bullet.kBulletTypeBomb:
			if (parentType == Bullet.kParentTypeApache)
				ptCannon.set(0, -getContentSize().height * 0.3f);
			G.playEffect(R.raw.bullet);
			break;
		}
		if (parentType == Bullet.kParentTypeTarget) {
			ptCannon = m_ptCannon;
		}
		
		sBullet.setTag(TAG_BULLET);
		sBullet.m_angle = angle;
		// The heading is counter-clockwise radians, while cocos rotation is clockwise degrees, so
		// it is negated.
		sBullet.setRotation(-ccMacros.CC_RADIANS_TO_DEGREES(angle));
		sBullet.setPosition(CGPoint.ccpAdd(CGPoint.ccp(ptCannon.x * G._scaleX, ptCannon.y * G._scaleY), getPosition()));
		// The shooter must already have a parent, because the bullet is added there rather than to
		// the shooter.
		getParent().addChild(sBullet);
	}
	
}
