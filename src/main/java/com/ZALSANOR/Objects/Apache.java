/*
 * Models the player's helicopter. It keeps health and ammunition counts, and every setter clamps
 * its value and pushes it straight into a HUD widget on m_playView. shoot turns a weapon request
 * into a bullet, a nuke or a laser beam, and the held-trigger flags it sets are cleared by
 * stopShoot. actionMove takes a frame delta and, on each call, flips the animation frame, fires or
 * drains ammunition on tick multiples, and moves and tilts the copter inside the screen margins.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.Scenes.PlayView;
import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.utils.javolution.MathLib;

public class Apache extends GameObject {
	public static final int APACHE_HEALTH = 100;
	
	static CCTexture2D m_texture1;
	/**
	 * Two rotor frames are loaded once, when the class initializes, and actionMove alternates
	 * between them every tick.
	 */
	private static final CCTexture2D texture1 = CCTextureCache.sharedTextureCache().addImage(G._getImg("apache1"));
	private static final CCTexture2D texture2 = CCTextureCache.sharedTextureCache().addImage(G._getImg("apache2"));
	
	CCTexture2D m_texture2;
	CCParticleSystem m_emitter;
	CCTexture2D[] m_textureFire = new CCTexture2D[4];
	
	PlayView m_playView;
	
	public boolean m_bMove;
	public boolean m_bBulletShoot;
	public boolean m_bLaserShoot;
	
	/**
	 * Counts actionMove ticks and is compared modulo nShootCount. With {3, 16, 5}, a held trigger
	 * fires a bullet on ticks 3, 6, 9…, a rocket on ticks 16, 32…, and drains one laser unit on
	 * ticks 5, 10….
	 */
	private int nCount = 0;
	private boolean bAnimation = false;

	// 0. bullet 1. rocket 2. laser
	private final int[] nShootCount = {3, 16, 5};

	public int m_nLife;
	public int m_nRocket;
	public int m_nMissile;
	public int m_nBomb;
	public int m_nLaser;
	public int m_nNuke;
	
	/**
	 * m_playView must be assigned before the setters run, since each one writes to a PlayView
	 * widget. m_emitter must exist before setHealth, which resizes it.
	 */
	public Apache(PlayView playView) {
		super(m_texture1 = CCTextureCache.sharedTextureCache().addImage(G._getImg("apache1")));
		m_playView = playView;
		m_nWeaponType = 0;
		
		m_angle = 0;
		m_bMove = false;
		m_bBulletShoot = false;
		m_bLaserShoot = false;
		
		setLife(3);
		setRocket(50);
		setMissile(20);
		setBomb(10);
		setLaser(100);
		setNuke(3);
		
		m_emitter = CCParticleSmoke.node_2();
		m_emitter.setPosition(getContentSize().width * 0.3f, getContentSize().height * 0.7f);
		m_emitter.setAngle(120);
		m_emitter.setAngleVar(5);
		m_emitter.setSpeed(100);
		// A start size of 0 shows no smoke at full health; setHealth recomputes the size from the
		// damage taken.
		m_emitter.setStartSize(0);
		m_emitter.setLife(1);
		m_emitter.setLifeVar(1);
		addChild(m_emitter);
		
		setHealth(APACHE_HEALTH);
	}
	
	/**
	 * Clamps to 0..100. Smoke size grows with damage: health 75 gives (1 - 0.75) * 40 = 10, and
	 * health 0 gives 40. The health bar receives the fraction, here 0.75.
	 */
	public void setHealth(int n) {
		m_nHealth = MathLib.min(APACHE_HEALTH, MathLib.max(0, n));
		m_emitter.setStartSize((1.0f - (float)m_nHealth / APACHE_HEALTH) * 40);
		m_playView.m_spHealth.setValue((float)m_nHealth / APACHE_HEALTH);
	}
	
	/**
	 * Clamps to 0..6 but shows one less than the stored count, so the starting 3 appears as "02".
	 */
	public void setLife(int n) {
		m_nLife = MathLib.min(6, MathLib.max(0, n));
		m_playView.m_atlasLife.setString(String.format("%02d", m_nLife - 1));
	}
	
	/**
	 * Rockets have no HUD button to toggle, because actionMove fires them alongside held bullets.
	 */
	public void setRocket(int n) {
		m_nRocket = MathLib.min(200, MathLib.max(0, n));
		m_playView.m_atlasRocket.setString(String.format("%02d", m_nRocket));
	}
	
	/**
	 * From here on, each setter also dims its HUD button when the count reaches 0 and re-enables
	 * it when the count rises again.
	 */
	public void setMissile(int n) {
		m_nMissile = MathLib.min(100, MathLib.max(0, n));
		m_playView.m_atlasMissile.setString(String.format("%02d", m_nMissile));
		m_playView.m_btnMissile.setEnable(m_nMissile > 0);
	}
	public void setBomb(int n) {
		m_nBomb = MathLib.min(100, MathLib.max(0, n));
		m_playView.m_atlasBomb.setString(String.format("%02d", m_nBomb));
		m_playView.m_btnBomb.setEnable(m_nBomb > 0);
	}
	
	public void setLaser(int n) {
		m_nLaser = MathLib.min(100, MathLib.max(0, n));
		m_playView.m_atlasLaser.setString(String.format("%02d", m_nLaser));
		m_playView.m_btnLaser.setEnable(m_nLaser > 0);
	}
	public void setNuke(int n) {
		m_nNuke = MathLib.min(10, MathLib.max(0, n));
		m_playView.m_atlasNuke.setString(String.format("%02d", m_nNuke));
		m_playView.m_btnNuke.setEnable(m_nNuke > 0);
	}
	
	/**
	 * A bullet request sets the held flag and also falls through to super.shoot, so one bullet
	 * spawns at once. Missile and bomb spend one unit and spawn through super.shoot, or return
	 * when empty. Rocket has no case and goes straight to super.shoot. Nuke and laser are handled
	 * entirely here.
	 */
	@Override
	public void shoot(int nType, float angle, int nParentType) {
		switch (nType) {
		case Bullet.kBulletTypeBullet:
			m_bBulletShoot = true;
			break;
		case Bullet.kBulletTypeMissile:
			if (m_nMissile > 0) {
				// The pre-decrement updates the field, then the setter re-clamps it and refreshes
				// the HUD.
				setMissile(--m_nMissile);
			} else
				return;
			break;
		case Bullet.kBulletTypeBomb:
			if (m_nBomb > 0) {
				setBomb(--m_nBomb);
			} else
				return;
			break;
		case Bullet.kBulletTypeNuke:
			if (m_nNuke > 0) {
				setNuke(--m_nNuke);
				
				// The nuke is added to PlayView rather than the copter. It flies to the screen
				// center in one second, then PlayView.explosionNuke is called by its name string,
				// so renaming that method breaks the nuke.
				Bullet spBullet = new Bullet(nParentType, nType);
				m_playView.addChild(spBullet, 0, TAG_NUKE);
				spBullet.setPosition(getPosition());
				
				spBullet.runAction(CCSequence.actions(
						CCMoveTo.action(1.0f, CGPoint.ccp(G.WIN_W / 2, G.WIN_H / 2)),
						CCCallFunc.action(m_playView, "explosionNuke")
						));
			}
			// This returns whether or not a nuke was available, so super.shoot never spawns a nuke
			// bullet.
			return;
		// The beam layer is tagged TAG_LASER so stopShoot and actionMove can remove it. Ammo drains in
		// actionMove, not here.
		case Bullet.kBulletTypeLaser:
			if (m_nLaser > 0) {
				m_bLaserShoot = true;
				// The beam is near-white, full window width and 1% of window height. It is
				// anchored at its bottom-left and placed at the copter's right edge, 20% up, and
				// as a child it follows the copter.
				CCColorLayer laser = CCColorLayer.node(ccColor4B.ccc4(240, 240, 240, 255), G.WIN_W, G.WIN_H * 0.01f);
				laser.setAnchorPoint(0, 0);
				laser.setPosition(getContentSize().width, getContentSize().height * 0.2f);
				addChild(laser, 0, TAG_LASER);
			}
			return;
		}
		
		super.shoot(nType, angle, nParentType);
	}
	
	/**
	 * Only the held bullet flag and the laser beam are affected. Missiles, bombs and nukes are
	 * one-shot and need no stopping.
	 */
	public void stopShoot() {
		m_bBulletShoot = false;
		if (m_bLaserShoot) {
			removeChildByTag(TAG_LASER, true);
			m_bLaserShoot = false;
		}
	}
	
	public void actionMove(float dt) {
		setTexture(bAnimation ? texture1 : texture2);
		bAnimation = !bAnimation;
		nCount++;
		
		// bullet
		if (m_bBulletShoot) {
			if (nCount % nShootCount[0] == 0)
				shoot(Bullet.kBulletTypeBullet, ccMacros.CC_DEGREES_TO_RADIANS(-getRotation()), Bullet.kParentTypeApache);
			if (m_nRocket > 0) {
				if (nCount % nShootCount[1] == 0) {
					shoot(Bullet.kBulletTypeRocket, 0, Bullet.kParentTypeApache);
					setRocket(--m_nRocket);
				}
			}
		}
		// laser
		if (m_bLaserShoot && m_nLaser > 0)
			if (nCount % nShootCount[2] == 0) {
				setLaser(--m_nLaser);
				// When the laser runs dry mid-beam, the beam is removed and the flag cleared, so a
				// held trigger stops without a stopShoot call.
				if (m_nLaser <= 0) {
					removeChildByTag(TAG_LASER, true);
					m_bLaserShoot = false;
				}
			}
		
		// move
		if (m_bMove) {
			// Steps m_speed along m_angle, then clamps the result to the window inset by a 30-unit
			// scaled margin on each side.
			CGPoint ptTarget = getPosition();
			
			ptTarget.set(ptTarget.x + m_speed * (float) MathLib.cos(m_angle), ptTarget.y + m_speed * (float) MathLib.sin(m_angle));
			ptTarget.x = MathLib.min(G.WIN_W - G._getX(30), MathLib.max(ptTarget.x, G._getX(30)));
			ptTarget.y = MathLib.min(G.WIN_H - G._getY(30), MathLib.max(ptTarget.y, G._getY(30)));
			
			// An unchanged position means the copter is pinned at a margin, or the step is zero.
			// Movement then stops until m_bMove is set again.
			if (CGPoint.equalToPoint(getPosition(), ptTarget)) {
				m_bMove = false;
			} else {
				// A horizontal step larger than 12 scaled units tilts the copter +10°, one below
				// -12 tilts it -10°, and anything between levels it.
				float tiltStep = G._getX(12);
				if ((ptTarget.x - getPosition().x) > tiltStep)
					setRotation(10);
				else if ((ptTarget.x - getPosition().x) < -tiltStep)
					setRotation(-10);
				else
					setRotation(0);
				
				setPosition(ptTarget);
			}
		}
	}
}
