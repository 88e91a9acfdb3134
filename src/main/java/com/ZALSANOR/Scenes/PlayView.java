/*
 * Runs one play session as a cocos2d color layer: it builds the HUD and player, then a tick
 * scheduled every 0.05 s spawns targets, moves the player and resolves every hit. A touch fires a
 * weapon when it lands on an enabled weapon button and the default bullet otherwise, and dragging
 * steers the player by the offset from the touch-down point. Live targets and falling pickups are
 * kept in two lists beside the node tree, so every removal has to update both. Pause, game over
 * and success pause the director and show a sheet view, whose delegate callback resumes play,
 * restarts the level or returns to the main scene.
 */
package com.ZALSANOR.Scenes;

import android.util.Log;
import android.view.MotionEvent;

import com.ZALSANOR.Objects.Apache;
import com.ZALSANOR.Objects.Background;
import com.ZALSANOR.Objects.BsButton;
import com.ZALSANOR.Objects.Bullet;
import com.ZALSANOR.Objects.Collect;
import com.ZALSANOR.Objects.Explosion;
import com.ZALSANOR.Objects.SHButton;
import com.ZALSANOR.Objects.SHProgress;
import com.ZALSANOR.Objects.SHSheetView;
import com.ZALSANOR.Objects.SHSheetViewDelegate;
import com.ZALSANOR.Objects.SHSprite;
import com.ZALSANOR.Objects.Target;
import com.ZALSANOR.iWarCopter.G;
import com.ZALSANOR.iWarCopter.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCParticleFlower;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.utils.javolution.MathLib;

public class PlayView extends CCColorLayer implements SHSheetViewDelegate
{
	/**
	 * Player node, recreated by every InitLevel and detached from the layer on game over.
	 */
	Apache m_apache;
	CCLabelAtlas m_atlasScore;
	/**
	 * Targets now on screen; each one is also a child of this layer, and createTarget stops adding
	 * once there are seven.
	 */
	List<Target> m_arrayTarget;
	/**
	 * Pickups dropped by destroyed targets, falling until they are collected or pass below y = 0.
	 */
	List<Collect> m_arrayCollect;
	int m_nScore;
	/**
	 * Nuke flash sprite, kept at opacity 0 until explosionNuke shows it.
	 */
	SHSprite m_spNuke;
	SHSheetView m_sheetView;
	BsButton m_btnPause;
	public SHButton m_btnLaser, m_btnBomb, m_btnNuke, m_btnMissile;
	public SHProgress m_spHealth;
	public CCLabelAtlas m_atlasLife, m_atlasRocket, m_atlasMissile, m_atlasBomb, m_atlasLaser, m_atlasNuke;
	
	CCSprite m_spGameOver, m_spGameSuccess;
	/**
	 * Set by actionGameOver and cleared only by InitLevel; while it is true all touches are
	 * swallowed.
	 */
	boolean m_bShowSheet;
	/**
	 * Drags shorter than this many points from the touch-down point leave the player's heading
	 * unchanged.
	 */
	private static final int limit = 20;
	private CGPoint m_pointPrev;
	
	/**
	 * m_bExplosionApache marks the blink after a lost life, during which enemy bullets, rammed
	 * targets and pickups are ignored and touches are swallowed; m_bMove gates procCrash in
	 * processGame.
	 */
	boolean m_bExplosionApache, m_bMove;
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node_2();
		scene.addChild(new PlayView(ccColor4B.ccc4(180, 180, 200, 255)));
		return scene;
	}
	
	public PlayView(ccColor4B color)
	{
		super(color);
		isTouchEnabled_ = true;
		m_bMove = true;
		InitLevel();
	}
	
	/**
	 * Builds the whole HUD at fixed z orders (background 0, buttons 1, nuke flash 10) and creates
	 * fresh empty target and pickup lists, so calling it also resets that tracking.
	 */
	public void CreateControl()
	{
		Background bg = new Background();
		addChild(bg, 0);
		
		SHSprite labelScore = new SHSprite(G._getImg("scoreLabel"));
		labelScore.setPosition(G._getX(50), G._getY(730));
		addChild(labelScore, 0);
		
		// Digit atlas of 6 by 10 glyphs mapped from '0'; setScore writes the score into it.
		m_atlasScore = CCLabelAtlas.label("0", G._getImg("Number"), 6, 10, '0');
		G.setScale(m_atlasScore);
		addChild(m_atlasScore);
		m_atlasScore.setPosition(G._getX(110), G._getY(715));
		
		m_spHealth = new SHProgress(G._getImg("healthLabel"));
		m_spHealth.setPosition(G._getX(290), G._getY(730));
		addChild(m_spHealth, 0);
		
		SHSprite labelCollect = new SHSprite(G._getImg("CollectLabel"));
		labelCollect.setPosition(G._getX(767), G._getY(730));
		addChild(labelCollect, 0);
		
		// The six count labels start at "0" and are public fields; nothing in this class writes to
		// them after this point.
		m_atlasLife = CCLabelAtlas.label("0", G._getImg("Number"), 6, 10, '0');
		G.setScale(m_atlasLife);
		addChild(m_atlasLife);
		m_atlasLife.setPosition(G._getX(560), G._getY(710));
		
		m_atlasRocket = CCLabelAtlas.label("0", G._getImg("Number"), 6, 10, '0');
		G.setScale(m_atlasRocket);
		addChild(m_atlasRocket);
		m_atlasRocket.setPosition(G._getX(634), G._getY(710));
		
		m_atlasMissile= CCLabelAtlas.label("0", G._getImg("Number"), 6, 10, '0');
		G.setScale(m_atlasMissile);
		addChild(m_atlasMissile);
		m_atlasMissile.setPosition(G._getX(725), G._getY(710));
		
		m_atlasBomb= CCLabelAtlas.label("0", G._getImg("Number"), 6, 10, '0');
		G.setScale(m_atlasBomb);
		addChild(m_atlasBomb);
		m_atlasBomb.setPosition(G._getX(812), G._getY(710));
		
		m_atlasLaser= CCLabelAtlas.label("0", G._getImg("Number"), 6, 10, '0');
		G.setScale(m_atlasLaser);
		addChild(m_atlasLaser);
		m_atlasLaser.setPosition(G._getX(890), G._getY(710));
		
		m_atlasNuke= CCLabelAtlas.label("0", G._getImg("Number"), 6, 10, '0');
		G.setScale(m_atlasNuke);
		addChild(m_atlasNuke);
		m_atlasNuke.setPosition(G._getX(963), G._getY(710));
		
		// BsButton is handed this layer and the method name actionPause, which takes the sender as
		// an Object.
		m_btnPause = BsButton.button(G._getImg("Pause_No"), G._getImg("Pause_Pr"),
									this, "actionPause");
		m_btnPause.setPosition(G._getX(990), G._getY(660));
		addChild(m_btnPause, 1);
		
		// The four weapon buttons are hit-tested by touchButton against their bounding box and
		// m_bEnable flag.
		m_btnLaser = new SHButton(G._getImg("btnPlasma"));
		addChild(m_btnLaser, 1);
		m_btnLaser.setPosition(G._getX(870), G._getY(180));
		
		m_btnNuke = new SHButton(G._getImg("btnNuclear"));
		addChild(m_btnNuke, 1);
		m_btnNuke.setPosition(G._getX(982), G._getY(215));
		
		m_btnBomb = new SHButton(G._getImg("btnBomb"));
		addChild(m_btnBomb, 1);
		m_btnBomb.setPosition(G._getX(840), G._getY(50));
		
		m_btnMissile = new SHButton(G._getImg("btnMissile"));
		addChild(m_btnMissile, 1);
		m_btnMissile.setPosition(G._getX(977), G._getY(60));
		
		m_spNuke = new SHSprite(G._getImg("explosion_nuke"));
		addChild(m_spNuke, 10);
		m_spNuke.setOpacity(0);
		
		m_spGameSuccess = CCSprite.sprite(G._getImg("Game Success"));
		G.setScale(m_spGameSuccess);
		m_spGameSuccess.setPosition(G.WIN_W/2.0f, G.WIN_H/2.0f + G._getY(260));
		// Hidden until actionSuccess shows it.
		m_spGameSuccess.setVisible(false);
		addChild(m_spGameSuccess, 1);
		
		m_arrayTarget = new ArrayList<Target>();
		m_arrayCollect = new ArrayList<Collect>();
		G.playEffect(R.raw.s);
	}
	
	/**
	 * CreateControl must run before setScore because setScore writes to m_atlasScore;
	 * actionRestart calls this again after clearing every child.
	 */
	public void InitLevel()
	{
		m_bShowSheet = false;
		
		CreateControl();
		m_apache = new Apache(this);
		m_apache.setPosition(G._getX(100), G.WIN_H / 2.0f);
		addChild(m_apache);
		
		m_bExplosionApache = false;
		
		setScore(0);
		this.schedule("processGame", 0.05f);
	}
	
	/**
	 * Zero-pads to six digits, so 1234 is shown as "001234"; a score with more digits is printed
	 * in full.
	 */
	public void setScore(int score)
	{
		m_nScore = score;
		m_atlasScore.setString(String.format("%06d", m_nScore));
	}

	/**
	 * nAddCollect counts every target created; oldType holds the previous type and starts at 7.
	 */
	private int nAddCollect = 0;
	private int oldType = 7;
	/**
	 * The size check returns once seven targets are live. A roll equal to the previous type is
	 * moved up by one modulo kTargetTypeCount, so a previous 3 and a roll of 3 give type 4, and
	 * the same type never spawns twice in a row.
	 */
	public void createTarget()
	{
		if(m_arrayTarget.size() > 6)
			return;
		
		int type;
		
		nAddCollect++;
		
		type = MathLib.random(0, 7);
		if(oldType == type)
			type = (type + 1) % Target.kTargetTypeCount;
		oldType = type;
		
		Target target = new Target(type);
		//every fifth target carries a collectable item
		if(nAddCollect % 5 == 0)
		{
			target.m_nCollectType = MathLib.random(0, 6);
		}
		addChild(target);
		m_arrayTarget.add(target);
	}
	
	/**
	 * Takes one life from the player. At zero or below it explodes and ends the game; otherwise
	 * the player blinks 3 times over 1 s, fades in over 2 s and waits 0.5 s before resetApache,
	 * about 3.5 s of immunity.
	 */
	public void destroyApache()
	{
		m_apache.setLife(--m_apache.m_nLife);
		addExplodeRing(G._getImg("ExplodingRing"), m_apache.getPosition(), 10);
		
		if(m_apache.m_nLife <= 0)
		{
			Explosion ex = new Explosion(0, m_apache.getPosition());
			addChild(ex, 10);
			
			actionGameOver();
		}
		else {
			m_bExplosionApache = true;
			m_apache.runAction(CCSequence.actions(
										CCBlink.action(1, 3),
										CCFadeIn.action_3(2),
										CCDelayTime.action_3(0.5f),
										CCCallFunc.action(this, "resetApache")
										));
			G.playEffect(R.raw.damage2);
		}
	}
	
	/**
	 * Ends the immunity window and refills health to APACHE_HEALTH.
	 */
	public void resetApache()
	{
		m_bExplosionApache = false;
		m_apache.setHealth(Apache.APACHE_HEALTH);
	}
	
	/**
	 * Drops a pickup at the target's position when the target carries one, then removes the target
	 * from both the node tree and m_arrayTarget. Callers that are iterating m_arrayTarget either
	 * walk a copy or break straight after calling this.
	 */
	public void destroyTarget(Target target)
	{
		if(target.m_nCollectType != Collect.kCollectTypeNone)
		{
			Collect collect = new Collect(target.m_nCollectType);
			collect.setPosition(target.getPosition());
			m_arrayCollect.add(collect);
			addChild(collect);
		}
		
		addExplodeRing(G._getImg("ExplodingRing"), target.getPosition(), 10);
		
		target.removeFromParentAndCleanup(true);
		m_arrayTarget.remove(target);
		G.playEffect(R.raw.damage2);
		
	}

	/**
	 * Emission rate 10000 with 100 particles releases the whole burst at once; every particle
	 * lives exactly 1 s, and the system removes itself when it finishes.
	 */
	public void addExplodeRing(String imgName, CGPoint pnt, int layer)
	{
		CCParticleSystem system = CCParticleFlower.node(100);
		G.setScale(system);
		system.setLifeVar(0);
		system.setLife(1.0f);
		system.setSpeed(80);
		system.setSpeedVar(0);
		system.setEmissionRate(10000);
		system.setAutoRemoveOnFinish(true);
		system.setTexture(CCTextureCache.sharedTextureCache().addImage(imgName));
		system.setPosition(pnt);
		addChild(system, layer);
	}
	
	/**
	 * Needs a child tagged TAG_NUKE to be present. The flash takes that node's position, grows
	 * from scale 1 to 16 in 0.3 s and fades out in 0.2 s. Targets are cleared at once and cleared
	 * again when the fade ends, which also removes targets spawned during the flash.
	 */
	public void explosionNuke()
	{
		CCNode nuke = getChildByTag(SHSprite.TAG_NUKE);
		m_spNuke.setPosition(nuke.getPosition());
		// Detached without cleanup.
		nuke.removeFromParentAndCleanup(false);
		
		m_spNuke.setScale(1);
		m_spNuke.setOpacity(255);
		m_spNuke.runAction(CCSequence.actions(
				CCScaleTo.action(0.3f, 16, 16),
				CCFadeOut.action_3(0.2f),
				CCCallFunc.action(this, "removeAllTarget")
				));
		removeAllTarget();
	}
	
	public void removeAllTarget()
	{
		// A copy is walked because destroyTarget removes each target from m_arrayTarget.
		synchronized (m_arrayTarget) {
			for(Target obj : new ArrayList<Target>(m_arrayTarget))
				destroyTarget(obj);
		}
	}
	
	/**
	 * Runs four passes in order: laser against targets, bullets, pickups, then targets. Each
	 * return below happens after destroyApache, which can end the game and detach m_apache.
	 */
	public void procCrash()
	{
		CCNode spRect;

		//check laser
		if(m_apache.m_bLaserShoot)
		{
			// The laser's box is local to the player, so the player's box origin is added to it
			// before it is compared with targets in layer space.
			spRect = m_apache.getChildByTag(SHSprite.TAG_LASER);
			CGRect rt1, rt2;
			for (Target target : new ArrayList<Target>(m_arrayTarget)) {
				rt1 = m_apache.getBoundingBox();
				rt2 = spRect.getBoundingBox();
				rt2.origin = CGPoint.ccpAdd(rt2.origin, rt1.origin);
				if(CGRect.intersects(target.getBoundingBox(), rt2))
				{
					// Every tick, each overlapping target loses 0.3 health.
					target.m_nHealth -= 0.3f;
					if(target.m_nHealth <= 0)
					{
						setScore(m_nScore + target.m_nWeight);
						destroyTarget(target);
					}
				}
			}
		}
		
		
		CGPoint point;
		// Screen rectangle; a bullet whose new position lies outside it is removed.
		CGRect rct = CGRect.make(0, 0, G.WIN_W, G.WIN_H);
		// A copy is walked because bullets and targets are removed from children_ inside this
		// loop.
		for (CCNode node : new ArrayList<CCNode>(children_)) {
			if(node.getTag() == SHSprite.TAG_BULLET)
			{
				Bullet bullet = (Bullet) node;
				point = bullet.getPosition();
				// A bullet advances m_speed points along m_angle, in radians, each tick; an angle
				// of -π/2 moves it straight down.
				bullet.setPosition(point.x + bullet.m_speed * (float) MathLib.cos(bullet.m_angle), 
								   point.y + bullet.m_speed * (float) MathLib.sin(bullet.m_angle));
				if(!CGRect.containsPoint(rct, bullet.getPosition()))
					bullet.removeFromParentAndCleanup(true);
				else
				{
					//fired by the player
					if(bullet.m_parentType == Bullet.kParentTypeApache)
					{
						// Only the first target that contains the bullet's position is hit. The
						// bullet is removed only when that target survives; when the target is
						// destroyed the bullet stays in the layer.
						for(Target obj : m_arrayTarget)
						{
							if(CGRect.containsPoint(obj.getBoundingBox(), bullet.getPosition()))
							{
								obj.m_nHealth -= bullet.m_nWeight;
								
								if(bullet.m_nType != Bullet.kBulletTypeBullet)
								{
									Explosion ex = new Explosion(0, bullet.getPosition());
									addChild(ex, 10);
								}
								
								if(obj.m_nHealth <= 0)
								{
									setScore(m_nScore + obj.m_nWeight);
									destroyTarget(obj);
								}
								else
								{
									bullet.removeFromParentAndCleanup(true);
								}
								
								break;
							}		
						}
					}
					//fired by a target
					else if(bullet.m_parentType == Bullet.kParentTypeTarget)
					{
						//Apache
						if(CGRect.containsPoint(m_apache.getBoundingBox(), bullet.getPosition())
						   &&!m_bExplosionApache)
						{
							// Immunity is checked above, so a player who is blinking takes no
							// damage from bullets.
							m_apache.setHealth(m_apache.m_nHealth - bullet.m_nWeight);
							if(bullet.m_nType != Bullet.kBulletTypeBullet)
							{
								Explosion ex = new Explosion(0, bullet.getPosition());
								addChild(ex, 10);
							}
							bullet.removeFromParentAndCleanup(true);
							if(m_apache.m_nHealth <= 0)
							{
								destroyApache();
								return;
							}
						}						
					}
				}
			}			
		}

		//Collect
		for (Collect collect : m_arrayCollect) {
			point = collect.getPosition();
			collect.setPosition(	point.x + collect.m_speed * (float)MathLib.cos(collect.m_angle),
									point.y + collect.m_speed * (float)MathLib.sin(collect.m_angle));
			if(point.y < 0)
			{
				m_arrayCollect.remove(collect);
				collect.removeFromParentAndCleanup(true);
				break;
			}
			else if(CGRect.intersects(m_apache.getBoundingBox(), collect.getBoundingBox())
					&& !m_bExplosionApache)
			{
				// A pickup adds 30 rockets, 5 missiles, 10 bombs, 30 laser or one life or nuke, or
				// refills health to full.
				switch (collect.m_nType) {
				case Collect.kCollectTypeLife:
					m_apache.setLife(++m_apache.m_nLife);
					break;
				case Collect.kCollectTypeRocket:
					m_apache.setRocket(m_apache.m_nRocket + 30);
					break;
				case Collect.kCollectTypeMissile:
					m_apache.setMissile(m_apache.m_nMissile + 5);
					break;
				case Collect.kCollectTypeBomb:
					m_apache.setBomb(m_apache.m_nBomb + 10);
					break;
				case Collect.kCollectTypeLaser:
					m_apache.setLaser(m_apache.m_nLaser + 30);
					break;
				case Collect.kCollectTypeNuke:
					m_apache.setNuke(++m_apache.m_nNuke);
					break;
				case Collect.kCollectTypeHealth:
					m_apache.setHealth(Apache.APACHE_HEALTH);
					break;
				}
				
				m_arrayCollect.remove(collect);
				collect.removeFromParentAndCleanup(true);
				G.playEffect(R.raw.s);
				break;
			}
		}
		
		// Targets slide left by m_speed each tick and are dropped once past x = -_getX(100). A
		// target that rams the player costs health equal to its weight; if the player survives,
		// the same weight is added to the score and the target is destroyed.
		for(Target obj : m_arrayTarget)
		{
			obj.setPosition(obj.getPosition().x - obj.m_speed, obj.getPosition().y);
			if(obj.getPosition().x < -G._getX(100))
			{
				m_arrayTarget.remove(obj);
				obj.removeFromParentAndCleanup(true);
				break;
			}
			else if(CGRect.intersects(obj.getBoundingBox(), m_apache.getBoundingBox())
					&& !m_bExplosionApache)
			{
				m_apache.setHealth(m_apache.m_nHealth - obj.m_nWeight);
				if(m_apache.m_nHealth <= 0)
				{
					destroyApache();
					return;
				}
				else 
				{
					setScore(m_nScore + obj.m_nWeight);
					destroyTarget(obj);
					break;
				}
			}
		}
	}

	/**
	 * Ticks since the last spawn attempt.
	 */
	private int nCount = 0;
	/**
	 * From tick 50, r is drawn from nCount to nCount + 9. At tick 50 only a roll of exactly 50
	 * fails, and from tick 51 on r is always above 50, so a spawn is attempted about every 2.5 s
	 * at 0.05 s per tick.
	 */
	public void processGame(float dt)
	{
		nCount++;
		if(nCount >= 50)
		{
			int r = MathLib.random(nCount, nCount + 9); 
					
			if(r > 50)
			{
				nCount = 0;
				createTarget();
			}
		}
		
		// The player moves on every tick, even when m_bMove turns off collision handling.
		m_apache.actionMove(dt);
		
		if(m_bMove)
		{
			procCrash();
		}
	}
	
	/**
	 * Checks laser, nuke, bomb and missile in that order, and only the first enabled button under
	 * the point counts. It returns true for a touch on the enabled nuke button even when a nuke is
	 * already in flight and nothing is fired.
	 */
	public boolean touchButton(CGPoint point)
	{
		if(m_btnLaser.m_bEnable && CGRect.containsPoint(m_btnLaser.getBoundingBox(), point))
		{
			m_apache.shoot(Bullet.kBulletTypeLaser, 0, Bullet.kParentTypeApache);
		}
		else if(m_btnNuke.m_bEnable && CGRect.containsPoint(m_btnNuke.getBoundingBox(), point))
		{
			//only one nuke in flight at a time
			if(getChildByTag(SHSprite.TAG_NUKE) == null)
			{
				m_apache.shoot(Bullet.kBulletTypeNuke, 0, Bullet.kParentTypeApache);
			}
		}
		else if(m_btnBomb.m_bEnable && CGRect.containsPoint(m_btnBomb.getBoundingBox(), point))
		{
			//bomb falls straight down
			m_apache.shoot(Bullet.kBulletTypeBomb, -(float) Math.PI/2, Bullet.kParentTypeApache);
		}
		else if(m_btnMissile.m_bEnable && CGRect.containsPoint(m_btnMissile.getBoundingBox(), point))
		{
			m_apache.shoot(Bullet.kBulletTypeMissile, 0, Bullet.kParentTypeApache);
		}
		else
			return false;
		
		return true;
	}
	
	/*
	public인 함수들
	*/
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if(m_bShowSheet || m_bExplosionApache)
			return true;
		
		synchronized (m_apache) {
			
			// Converts the Android touch point, whose y runs downward, into GL coordinates.
			CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			
			// Any laser beam still showing is cleared on every new touch, together with its flag.
			m_apache.removeChildByTag(SHSprite.TAG_LASER, true);
			m_apache.m_bLaserShoot = false;
			
			//if touch control, no normal shoot
			if(touchButton(point))
			;
			else
				//normal shoot
				m_apache.shoot(Bullet.kBulletTypeBullet, 0, Bullet.kParentTypeApache);
			
			// Stored as the anchor that every later drag is measured from.
			m_pointPrev = point;
		}
		
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if(m_bShowSheet || m_bExplosionApache)
			return true;
		
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// A drag of 50 points gives speed 10; one of 200 is capped at 75 and gives speed 15. The
		// heading comes from ccpToAngle of the offset.
		float dis = CGPoint.ccpDistance(point, m_pointPrev);
		
		if(dis > limit)
		{
			synchronized (m_apache) {
				m_apache.removeChildByTag(SHSprite.TAG_LASER, true);
				m_apache.m_bLaserShoot = false;
				// m_pointPrev is not updated while moving, so the heading runs from the touch-down
				// point to the current point.
				m_apache.m_angle = CGPoint.ccpToAngle(CGPoint.ccpSub(point, m_pointPrev));
				if(dis > 75)
					dis = 75;
				
				m_apache.m_speed = dis / 5;
				m_apache.m_bMove = true;
			}
		}		
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		Log.d("KCM", "End==>" + event.getPointerCount());
		
		if(m_bShowSheet || m_bExplosionApache)
			return true;
		
		synchronized (m_apache) {
			// Lifting the touch stops firing; the player keeps its heading and speed.
			m_apache.stopShoot();
		}
		return true;
	}
	
	/**
	 * Pauses the director, replaces any existing sheet and places the new one at z 20 above
	 * everything else. Touch stays disabled until actionSheetDelegate turns it back on.
	 */
	public void showSheetView(int style)
	{
		CCDirector.sharedDirector().pause();
		
		if(m_sheetView != null)
		{
			m_sheetView.removeFromParentAndCleanup(true);
			m_sheetView = null;
		}
		m_sheetView = new SHSheetView(this);
		addChild(m_sheetView, 20);
		setIsTouchEnabled(false);
		m_sheetView.setSheetStyle(style);
	}
	
	public void actionPause(Object sender)
	{
		CCDirector.sharedDirector().pause();
		showSheetView(SHSheetView.SheetStylePause);
	}
	
	/**
	 * Stops the tick first so that procCrash never reaches the detached player, then stores the
	 * score. The banner drops into the middle, bounces twice, waits 1 s and grows to scale 5 over
	 * 1 s before showSheetGameOver is called. The director is still running during this animation.
	 */
	public void actionGameOver()
	{
		m_bShowSheet = true;
		m_bExplosionApache = false;
		
		unschedule("processGame");
		
		m_apache.removeFromParentAndCleanup(true);
		G.recentScore = m_nScore;
		
		CCSprite spGameOver = CCSprite.sprite(G._getImg("Game Over"));
		G.setScale(spGameOver);
		addChild(spGameOver, 1);
		// Tag 110 lets showSheetGameOver find and remove the banner.
		spGameOver.setTag(110);
		spGameOver.setPosition(G.WIN_W/2.0f, G.WIN_H/2.0f + G._getY(200));
		
		spGameOver.runAction(CCSequence.actions(
										CCMoveTo.action(1.0f, CGPoint.ccp(G.WIN_W/2.0f, G.WIN_H/2.0f )),
										CCJumpBy.action(0.25f, CGPoint.ccp(0, 0), G.WIN_H * 0.1f, 1),
										CCJumpBy.action(0.20f, CGPoint.ccp(0, 0), G.WIN_H * 0.05f, 1),
										CCDelayTime.action_3(1.00f),
										CCScaleTo.action(1.0f, 5),
										CCCallFunc.action(this, "showSheetGameOver")
									));
	}
	
	public void showSheetGameOver()
	{
		showSheetView(SHSheetView.SheetStyleGameOver);
		removeChildByTag(110, false);
	}
	
	public void actionSuccess()
	{
		G.recentScore = m_nScore;
		G.playEffect(R.raw.s);
		m_spGameSuccess.setVisible(true);
		
		// Chaining the fade with its reverse makes the banner pulse in and out, 2 s each way,
		// until the layer is cleared.
		CCFadeIn act = CCFadeIn.action_3(2);
		m_spGameSuccess.runAction(CCRepeatForever.action(CCSequence.actions(
																			act, act.reverse()
																			)));
		showSheetView(SHSheetView.SheetStyleSuccess);
	}
	
	/**
	 * Clearing the children also removes the sheet view and all particles. InitLevel then rebuilds
	 * the HUD, the player and the tick, and resets the score and m_bShowSheet; nCount and
	 * nAddCollect keep their values.
	 */
	public void actionRestart()
	{
		CCDirector.sharedDirector().resume();
		
		removeAllChildren(true);
		m_arrayTarget.clear();
		m_arrayCollect.clear();
		InitLevel();
	}
	
	/*
	 * SHSheetViewDelegate를 위한 함수
	 */
	@Override
	public void actionSheetDelegate(SHSheetView sheet, int index) {
		// Every branch resumes the director, because showSheetView paused it before the sheet was
		// shown.
		switch (index) {
		case SHSheetView.kActionContinue:
			CCDirector.sharedDirector().resume();
			break;
		case SHSheetView.kActionMenu:
		{
			G.recentScore = m_nScore;
			CCDirector.sharedDirector().resume();
			// Switches to the main scene through a 1 s fade through black.
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, MainView.scene(), ccColor3B.ccBLACK));
		}
			break;
		case SHSheetView.kActionRestart:
			G.recentScore = m_nScore;
			CCDirector.sharedDirector().resume();
			actionRestart();
			break;
		}
		
		// Re-enabled for every index, including any that match no case.
		setIsTouchEnabled(true);
	}
}
