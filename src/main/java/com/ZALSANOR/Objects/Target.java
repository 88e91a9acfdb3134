/*
 * Builds one of eight enemy kinds from a type index. The constructor loads the texture named in
 * the table for that index and sets health, weight and speed. It places the enemy just past the
 * right edge and sets a cannon offset, then, for armed kinds, schedules shootBullet at a fixed
 * interval. shootBullet picks the bullet kind and angle by type, and some kinds use m_nShootCount
 * to fire in bursts.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Target extends GameObject{
		/**
		 * Indexed by the kTargetType constants, so its order must match them.
		 */
		private static final String textureName[] = {
			"fighterman",	// 0
			"plan",			// 1
			"helicopter1",	// 2
			"helicopter3",	// 3
			"tank2",		// 4
			"truck1",		// 5
			"castle",		// 6
			"structure1"	// 7
		};
		
	///////////////////////////////////////////////////////////////////////
	//
	// Target constant
	//
	public final static int kTargetTypeFlyMan 		= 0;
	public final static int kTargetTypePlan1		= 1;
	public final static int kTargetTypePlan2		= 2;
	public final static int kTargetTypeBombers		= 3;
	public final static int kTargetTypeTank			= 4;
	public final static int kTargetTypeTruck		= 5;
	public final static int kTargetTypeCastle		= 6;
	public final static int kTargetTypeStructure	= 7;
	public final static int kTargetTypeCount		= 8;
	public int	m_nType;
	/**
	 * Counts shootBullet calls, which the burst-firing kinds use to switch between firing and
	 * pausing.
	 */
	public int	m_nShootCount;
	
	public int	m_nCollectType;
	public int	m_nWeight;
	
	public Target(int nType){
		// nType must be 0 to 7, or this lookup throws before any field is set.
		super(CCTextureCache.sharedTextureCache().addImage(G._getImg(textureName[nType])));
		m_nType = nType;
		m_nShootCount = 0;
		m_nCollectType	= Collect.kCollectTypeNone;
		
		switch(m_nType){
		case kTargetTypeFlyMan:
			m_nHealth 	= 2;
			m_nWeight 	= 4;
			m_speed		= 8 * G._scaleX;
			// Starts one sprite width past the right edge, at a random height between 20% and 70%
			// of the window; a random value of 0.5 gives 0.45 of WIN_H.
			setPosition(G.WIN_W+getContentSize().width, G.WIN_H*0.2f+ccMacros.CCRANDOM_0_1()*G.WIN_H*0.5f);
			m_ptCannon	= CGPoint.ccp(-getContentSize().width*0.3f, -getContentSize().height*0.1f);
			// At 0.02 s this runs about 50 times a second, so the counter in shootBullet is what
			// spaces the shots.
			schedule("shootBullet", 0.02f);
			break;
		case kTargetTypePlan1:
			m_nHealth 	= 6;
			m_nWeight 	= 10;
			m_speed		= 7 * G._scaleX;
			setPosition(G.WIN_W+getContentSize().width, G.WIN_H*0.2f+ccMacros.CCRANDOM_0_1()*G.WIN_H*0.5f);
			m_ptCannon	= CGPoint.ccp(-getContentSize().width*0.3f, -getContentSize().height*0.1f);
			schedule("shootBullet", 2.0f);
			break;
			
		case kTargetTypePlan2:
			m_nHealth 	= 8;
			m_nWeight 	= 12;
			m_speed		= 4 * G._scaleX;
			setPosition(G.WIN_W+getContentSize().width, G.WIN_H*0.2f+ccMacros.CCRANDOM_0_1()*G.WIN_H*0.5f);
			m_ptCannon	= CGPoint.ccp(-getContentSize().width*0.3f, -getContentSize().height*0.1f);
			schedule("shootBullet", 1.5f);
			break;
			
		case kTargetTypeBombers:
			m_nHealth 	= 10;
			m_nWeight 	= 20;
			m_speed		= 2 * G._scaleX;
			// Bombers fly on a fixed line near the top, at 92% of the window height, instead of at
			// a random height.
			setPosition(G.WIN_W+getContentSize().width, G.WIN_H*0.92f);
			m_ptCannon	= CGPoint.ccp(0, -getContentSize().height*0.3f);
			schedule("shootBullet", 1.0f);
			break;
			
		case kTargetTypeTank:
			this.setFlipX(true);
			m_nHealth 	= 5;
			m_nWeight 	= 7;
			m_speed		= 3 * G._scaleX;
			// Bottom-middle anchor, so a y of 2% of the window height sets the vehicle's base near
			// the bottom edge.
			setAnchorPoint(0.5f, 0);
			setPosition(G.WIN_W + getContentSize().width, G.WIN_H*0.02f);
			m_ptCannon = CGPoint.ccp(getContentSize().width*0.45f, getContentSize().height*0.95f);
			schedule("shootBullet", 0.02f);
			break;
			
		// Truck and structure get no cannon offset and no schedule, so they never fire.
		case kTargetTypeTruck:
			m_speed		= 2 * G._scaleX;
			m_nHealth 	= 3;
			m_nWeight 	= 14;
			setAnchorPoint(0.5f, 0);
			setPosition(G.WIN_W + getContentSize().width, G.WIN_H*0.02f);
			break;
			
		case kTargetTypeCastle:
			m_speed		= 4 * G._scaleX;
			m_nHealth 	= 14;
			m_nWeight 	= 25;
			setAnchorPoint(0.5f, 0);
			setPosition(G.WIN_W + getContentSize().width, G.WIN_H*0.02f);
			m_ptCannon = CGPoint.ccp(-getContentSize().width*0.4f, getContentSize().height*0.99f);
			schedule("shootBullet", 0.02f);
			break;
			
		case kTargetTypeStructure:
			m_speed		= 4 * G._scaleX;
			m_nHealth 	= 20;
			m_nWeight 	= 40;
			setAnchorPoint(0.5f, 0);
			setPosition(G.WIN_W + getContentSize().width, G.WIN_H*0.02f);
			break;
		}
		// Lets other code recognise this node as a target by its tag.
		setTag(SHSprite.TAG_TARGET);
	}
	
    public void shootBullet(float t)
    {
    	switch(m_nType){
    	case kTargetTypeFlyMan:
    		// Fires on 5 of every 20 calls: counts 0 to 4 shoot and 5 to 19 wait, giving about 0.1
    		// s of fire per 0.4 s cycle.
    		if(m_nShootCount%20<5) shoot(Bullet.kBulletTypeBullet, (float) Math.PI, Bullet.kParentTypeTarget);
    		m_nShootCount++;
    		break;
    	case kTargetTypePlan1:
    		shoot(Bullet.kBulletTypeRocket, (float) Math.PI, Bullet.kParentTypeTarget);
    		break;
    	case kTargetTypePlan2:
    		shoot(Bullet.kBulletTypeMissile, (float) Math.PI, Bullet.kParentTypeTarget);
    		break;
    	case kTargetTypeBombers:
    		// The angle is -π/2 radians, a quarter turn on the negative side.
    		shoot(Bullet.kBulletTypeBomb, -(float) Math.PI/2, Bullet.kParentTypeTarget);
    		break;
    	case kTargetTypeTank:
    		// Fires on half of each 20-call cycle at π/5 radians, which is 36 degrees.
    		if(m_nShootCount%20<10) shoot(Bullet.kBulletTypeBullet, (float) Math.PI/5, Bullet.kParentTypeTarget);
    		m_nShootCount++;
    		break;
    	// Same 10-of-20 burst as the tank, at 4π/5 radians, which is 144 degrees.
    	case kTargetTypeCastle:
    		if(m_nShootCount%20<10) shoot(Bullet.kBulletTypeBullet, (float) Math.PI*4/5, Bullet.kParentTypeTarget);
    		m_nShootCount++;
    		break;
    	}
    }
}
