/*
 * Plays the game end to end under Robolectric. Each test starts the Activity through Play, taps
 * the menu's Play button and waits out the fade. It then drives the PlayView with screen touches,
 * button taps and waits on the main looper's clock, and checks fields, HUD labels and child nodes.
 * Helpers put targets and motionless enemy bullets straight into the view and its target list, so
 * hits happen at known places. The shadowed SoundPool records autoPause and autoResume so the
 * lifecycle test can see them.
 */
package com.ZALSANOR.Scenes;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.ZALSANOR.Objects.Apache;
import com.ZALSANOR.Objects.Bullet;
import com.ZALSANOR.Objects.Collect;
import com.ZALSANOR.Objects.SHSprite;
import com.ZALSANOR.Objects.Target;
import com.ZALSANOR.iWarCopter.G;
import com.ZALSANOR.iWarCopter.Play;
import com.ZALSANOR.iWarCopter.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Each job played from the start, through the Activity, the menu and a tap on Play. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.ShadowPausingSoundPool.class)
public class GameTest {

	/** Records SoundPool's autoPause and autoResume, which Robolectric leaves silent. */
	@Implements(SoundPool.class)
	public static class ShadowPausingSoundPool extends ShadowSoundPool {
		/**
		 * Static so the test can read it without reaching the SoundPool instance. It is not reset
		 * between tests, so the test that reads it sets it both ways.
		 */
		static boolean paused;

		@Implementation
		protected void autoPause() {
			paused = true;
		}

		@Implementation
		protected void autoResume() {
			paused = false;
		}
	}

	/**
	 * The running scene's first child is the game's layer: MainView on the menu and PlayView after
	 * the fade. During a fade the running scene is the transition itself, so call this only once a
	 * fade is over.
	 */
	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().children_.get(0);
	}

	/** Starts the game, taps the menu's Play button and waits out the fade. */
	static PlayView play() {
		Play.start();
		// Child 1 of the menu layer is tapped as the Play button, and 1.1 s is past the fade,
		// which the fade test shows still running at 0.9 s.
		Play.tap(layer().children_.get(1));
		Play.waitSeconds(1.1f);
		return (PlayView) layer();
	}

	static int count(PlayView pv, int bulletType) {
		// Counts only direct children of the view that are Bullets of the given m_nType; a bullet
		// parented elsewhere is not seen.
		int n = 0;
		for (CCNode node : pv.children_)
			if (node instanceof Bullet && ((Bullet) node).m_nType == bulletType)
				n++;
		return n;
	}

	static Target target(PlayView pv, int type, CGPoint at) {
		// Speed 0 keeps the target where it is put. It goes both into the node tree and into
		// m_arrayTarget, which the tests check for kills.
		Target target = new Target(type);
		target.setPosition(at);
		target.m_speed = 0;
		pv.addChild(target);
		pv.m_arrayTarget.add(target);
		return target;
	}

	/** An enemy bullet that stays where it is put. */
	static Bullet enemyBullet(PlayView pv, CGPoint at) {
		// kParentTypeTarget and TAG_BULLET make it an enemy shot, and speed 0 keeps it over the
		// Apache until something removes it.
		Bullet bullet = new Bullet(Bullet.kParentTypeTarget, Bullet.kBulletTypeBullet);
		bullet.setTag(SHSprite.TAG_BULLET);
		bullet.m_speed = 0;
		bullet.setPosition(at);
		pv.addChild(bullet);
		return bullet;
	}

	/** Fills the target list with far-off trucks, so that no target appears by chance. */
	static void noSpawn(PlayView pv) {
		// Tops the list up to seven entries. The fillers sit at x 100000, far past the screen, and
		// are never added as children, so nothing meets them.
		while (pv.m_arrayTarget.size() < 7) {
			Target far = new Target(Target.kTargetTypeTruck);
			far.setPosition(100000, 0);
			pv.m_arrayTarget.add(far);
		}
	}

	@Test
	@Config(qualifiers = "w720dp-h480dp-land-mdpi")
	public void startSizesTheGameAndRunsTheMenuWithDrumsLooping() throws Exception {
		Play.start();
		assertEquals(720, G.WIN_W, 0);
		assertEquals(480, G.WIN_H, 0);
		assertEquals(1.5f, G._scaleX, 0);
		assertEquals(1.5f, G._scaleY, 0);
		assertTrue(layer() instanceof MainView);
		// SoundEngine's soundPool is private, so it is read by reflection; its shadow shows that
		// drums was started with loop -1, which SoundPool repeats without end.
		Field field = SoundEngine.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) field.get(SoundEngine.sharedEngine()));
		assertEquals(-1, sounds.getResourcePlaybacks(R.raw.drums).get(0).loop);
	}

	@Test
	public void playFadesIntoTheLevelWithItsHud() {
		Play.start();
		Play.tap(layer().children_.get(1));
		// At 0.9 s the fade transition is still the running scene; by 1.1 s PlayView is.
		Play.waitSeconds(0.9f);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof CCFadeTransition);
		Play.waitSeconds(0.2f);
		PlayView pv = (PlayView) layer();
		List<String> hud = new ArrayList<String>();
		for (CCNode node : pv.children_)
			if (node instanceof CCLabelAtlas)
				hud.add(((CCLabelAtlas) node).getString());
		// In child order: score, life (shown as m_nLife minus one), rockets 50, missiles 20, bombs
		// 10, laser 100 and nukes 3, as the later counts down from these show.
		assertEquals(Arrays.asList("000000", "02", "50", "20", "10", "100", "03"), hud);
		assertEquals(100, pv.m_apache.m_nHealth);
		// The Apache starts with 100 health at design x 100 and half the window's height.
		assertEquals(G._getX(100), pv.m_apache.getPosition().x, 0);
		assertEquals(G.WIN_H / 2, pv.m_apache.getPosition().y, 0);
	}

	@Test
	public void leavingTheAppPausesTheSoundAndComingBackResumesIt() {
		Play.start();
		// pause and resume run the Activity's onPause and onResume, and the shadow shows that
		// these reach SoundPool's autoPause and autoResume.
		Play.controller.pause();
		assertTrue(ShadowPausingSoundPool.paused);
		Play.controller.resume();
		assertFalse(ShadowPausingSoundPool.paused);
	}

	@Test
	public void aLongDragSteersTheApacheWhichTiltsAndStaysInside() {
		PlayView pv = play();
		Apache apache = pv.m_apache;
		float x = apache.getPosition().x;
		Play.touch(ACTION_DOWN, 200, 100);
		// A move of 15 px from the down point leaves the Apache still, while 40 px sets speed 8;
		// in 0.5 s it goes about 80 right (within 8) and leans 10 degrees.
		Play.touch(ACTION_MOVE, 215, 100);
		assertFalse(apache.m_bMove);
		Play.touch(ACTION_MOVE, 240, 100);
		assertEquals(8, apache.m_speed, 0);
		Play.waitSeconds(0.5f);
		assertEquals(x + 80, apache.getPosition().x, 8);
		assertEquals(10, apache.getRotation(), 0);
		// At 140 the touch is 60 px left of the down point; after 1 s the Apache rests at design x
		// 30 with m_bMove false, held inside the screen.
		Play.touch(ACTION_MOVE, 140, 100);
		Play.waitSeconds(1);
		assertEquals(G._getX(30), apache.getPosition().x, 0);
		assertFalse(apache.m_bMove);
	}

	@Test
	public void holdingATouchFiresBulletsAndRocketsUntilItLifts() {
		PlayView pv = play();
		Play.touch(ACTION_DOWN, 200, 100);
		// While the touch is held, bullets keep coming and one rocket goes (50 to 49); after the
		// lift and a second, no bullets remain and the count stays 49.
		Play.waitSeconds(1);
		assertTrue(count(pv, Bullet.kBulletTypeBullet) > 2);
		assertEquals("49", pv.m_atlasRocket.getString());
		Play.touch(ACTION_UP, 200, 100);
		Play.waitSeconds(1);
		assertEquals(0, count(pv, Bullet.kBulletTypeBullet));
		assertEquals(49, pv.m_apache.m_nRocket);
	}

	@Test
	public void weaponButtonsFireMissilesBombsANukeAndTheLaser() {
		PlayView pv = play();
		Apache apache = pv.m_apache;
		// Each weapon button spends one of its count: missiles 20 to 19 and bombs 10 to 09.
		Play.tap(pv.m_btnMissile);
		assertEquals("19", pv.m_atlasMissile.getString());
		assertEquals(1, count(pv, Bullet.kBulletTypeMissile));

		Play.tap(pv.m_btnBomb);
		assertEquals("09", pv.m_atlasBomb.getString());
		Bullet bomb = null;
		for (CCNode node : pv.children_)
			if (node instanceof Bullet && ((Bullet) node).m_nType == Bullet.kBulletTypeBomb)
				bomb = (Bullet) node;
		CGPoint from = bomb.getPosition();
		// The bomb falls straight down: over 0.1 s its x stays within 0.01 while its y drops.
		Play.waitSeconds(0.1f);
		assertEquals(from.x, bomb.getPosition().x, 0.01f);
		assertTrue(bomb.getPosition().y < from.y);

		// The truck at 300,20 dies with the nuke; after 1.1 s the nuke node is gone, the target
		// list is empty and the truck is out of the node tree.
		Target target = target(pv, Target.kTargetTypeTruck, CGPoint.ccp(300, 20));
		Play.tap(pv.m_btnNuke);
		Play.tap(pv.m_btnNuke);
		// Two taps drop the count only from 03 to 02, so the second tap, made while the nuke is on
		// screen, fires none.
		assertEquals("02", pv.m_atlasNuke.getString());
		assertNotNull(pv.getChildByTag(SHSprite.TAG_NUKE));
		Play.waitSeconds(1.1f);
		assertNull(pv.getChildByTag(SHSprite.TAG_NUKE));
		assertTrue(pv.m_arrayTarget.isEmpty());
		assertNull(target.getParent());

		// The truck at 300,250 is off the beam, and the flying man 150 right and 7 below the
		// Apache is in it; a score equal to that one target's weight shows only the beam's victim
		// counted.
		target(pv, Target.kTargetTypeTruck, CGPoint.ccp(300, 250));
		CGPoint beam = CGPoint.ccpAdd(apache.getPosition(), CGPoint.ccp(150, -7));
		target = target(pv, Target.kTargetTypeFlyMan, beam);
		CGPoint laser = Play.screenPoint(pv.m_btnLaser);
		// The laser works by a held touch, not a tap: the beam lasts while the touch is down.
		Play.touch(ACTION_DOWN, laser.x, laser.y);
		assertTrue(apache.m_bLaserShoot);
		assertNotNull(apache.getChildByTag(SHSprite.TAG_LASER));
		Play.waitSeconds(0.6f);
		assertTrue(apache.m_nLaser < 100);
		assertFalse(pv.m_arrayTarget.contains(target));
		assertEquals(target.m_nWeight, pv.m_nScore);
		Play.touch(ACTION_UP, laser.x, laser.y);
		assertFalse(apache.m_bLaserShoot);
		assertNull(apache.getChildByTag(SHSprite.TAG_LASER));
		// A drag ends the beam and its drain.
		Play.touch(ACTION_DOWN, laser.x, laser.y);
		Play.touch(ACTION_MOVE, laser.x - 40, laser.y);
		assertFalse(apache.m_bLaserShoot);
		Play.waitSeconds(0.1f);
	}

	@Test
	public void ammoSettersClampAndAnEmptyWeaponGivesANormalShot() {
		PlayView pv = play();
		Apache apache = pv.m_apache;
		// setMissile clamps at 0 below and at 100 above. At 0 the button drops to opacity 80 and a
		// tap on it fires one normal bullet; refilling brings opacity back to 255.
		apache.setMissile(-5);
		assertEquals(0, apache.m_nMissile);
		assertEquals("00", pv.m_atlasMissile.getString());
		assertEquals(80, pv.m_btnMissile.getOpacity());
		Play.tap(pv.m_btnMissile);
		assertEquals(0, count(pv, Bullet.kBulletTypeMissile));
		assertEquals(1, count(pv, Bullet.kBulletTypeBullet));
		apache.setMissile(500);
		assertEquals(100, apache.m_nMissile);
		assertEquals(255, pv.m_btnMissile.getOpacity());

		apache.setLife(9);
		apache.setRocket(999);
		apache.setBomb(999);
		apache.setLaser(999);
		apache.setNuke(99);
		apache.setHealth(999);
		// Each setter clamps to its own ceiling: life 6, rockets 200, bombs 100, laser 100, nukes
		// 10 and health 100; the life label shows 05 for 6.
		assertEquals(Arrays.asList(6, 200, 100, 100, 10, 100), Arrays.asList(apache.m_nLife,
				apache.m_nRocket, apache.m_nBomb, apache.m_nLaser, apache.m_nNuke, apache.m_nHealth));
		assertEquals("05", pv.m_atlasLife.getString());
	}

	@Test
	public void targetsAppearScrollAndAKillScoresItsWeightWithAPickupOnEveryFifth() {
		PlayView pv = play();
		Apache apache = pv.m_apache;
		Target target = target(pv, Target.kTargetTypeFlyMan, CGPoint.ccpAdd(apache.getPosition(), CGPoint.ccp(42, -7)));
		// With 1 health, the flying man 42 right and 7 below the Apache dies from the single shot
		// of a tap within 0.1 s, and the score goes from 0 to 4.
		target.m_nHealth = 1;
		Play.touch(ACTION_DOWN, 200, 100);
		Play.touch(ACTION_UP, 200, 100);
		Play.waitSeconds(0.1f);
		assertFalse(pv.m_arrayTarget.contains(target));
		assertEquals("000004", pv.m_atlasScore.getString());

		// After 2.5 s more, one target has appeared by itself, and its x falls as time passes.
		Play.waitSeconds(2.5f);
		assertEquals(1, pv.m_arrayTarget.size());
		target = pv.m_arrayTarget.get(0);
		float x = target.getPosition().x;
		Play.waitSeconds(0.1f);
		assertTrue(target.getPosition().x < x);

		// With the one that appeared, four createTarget calls make five targets. The first four
		// carry no pickup (-1) and the fifth carries a type; destroying it puts a Collect of that
		// type first in m_arrayCollect.
		for (int i = 0; i < 4; i++)
			pv.createTarget();
		for (int i = 0; i < 4; i++)
			assertEquals(-1, pv.m_arrayTarget.get(i).m_nCollectType);
		Target fifth = pv.m_arrayTarget.get(4);
		assertTrue(fifth.m_nCollectType >= 0);
		pv.destroyTarget(fifth);
		assertEquals(fifth.m_nCollectType, pv.m_arrayCollect.get(0).m_nType);
	}

	@Test
	public void eachPickupGivesItsSupplyClampedAndReenablesItsButton() {
		PlayView pv = play();
		Apache apache = pv.m_apache;
		apache.setMissile(0);
		apache.setLaser(90);
		apache.setHealth(40);
		// Each Collect type is put on the Apache in turn and taken within 0.1 s. From lives 3,
		// rockets 50, missiles 0, bombs 10, laser 90, nukes 3 and health 40, the checked results
		// include laser clamped at 100 and health 100.
		for (int type = 0; type < Collect.kCollectTypeCount; type++) {
			Collect collect = new Collect(type);
			collect.setPosition(apache.getPosition());
			pv.m_arrayCollect.add(collect);
			pv.addChild(collect);
			Play.waitSeconds(0.1f);
		}
		assertTrue(pv.m_arrayCollect.isEmpty());
		assertEquals(Arrays.asList(4, 80, 5, 20, 100, 4, 100), Arrays.asList(apache.m_nLife, apache.m_nRocket,
				apache.m_nMissile, apache.m_nBomb, apache.m_nLaser, apache.m_nNuke, apache.m_nHealth));
		assertEquals("03", pv.m_atlasLife.getString());
		assertTrue(pv.m_btnMissile.m_bEnable);
	}

	@Test
	public void hitsCostHealthAndALostLifeCoversTheApacheForThreeAndAHalfSeconds() {
		PlayView pv = play();
		noSpawn(pv);
		Apache apache = pv.m_apache;
		enemyBullet(pv, apache.getPosition());
		// An enemy bullet on the Apache costs 1 health; a truck flown into costs its weight in
		// health, is destroyed and still scores its weight.
		Play.waitSeconds(0.1f);
		assertEquals(99, apache.m_nHealth);

		Target truck = target(pv, Target.kTargetTypeTruck, apache.getPosition());
		Play.waitSeconds(0.1f);
		assertEquals(99 - truck.m_nWeight, apache.m_nHealth);
		assertFalse(pv.m_arrayTarget.contains(truck));
		assertEquals(String.format("%06d", truck.m_nWeight), pv.m_atlasScore.getString());

		// At 1 health the next hit loses a life (label 02 to 01) and starts the explosion cover.
		apache.setHealth(1);
		enemyBullet(pv, apache.getPosition());
		Play.waitSeconds(0.1f);
		assertEquals("01", pv.m_atlasLife.getString());
		assertTrue(pv.m_bExplosionApache);
		// During the cover a bullet on the Apache does no harm and is not used up, and a tap fires
		// nothing. 0.1 + 3.2 = 3.3 s is still inside the 3.5 s cover.
		Bullet ignored = enemyBullet(pv, apache.getPosition());
		Play.tap(200, 100);
		Play.waitSeconds(3.2f);
		assertEquals(0, apache.m_nHealth);
		// Only the ignored bullet: it is not used up, and the tap fired nothing.
		assertEquals(1, count(pv, Bullet.kBulletTypeBullet));
		// Left in place, the bullet would still sit on the Apache when the cover ends; 0.3 s more
		// passes the end, and the Apache is back with 100 health.
		ignored.removeFromParentAndCleanup(true);
		Play.waitSeconds(0.3f);
		assertFalse(pv.m_bExplosionApache);
		assertEquals(100, apache.m_nHealth);
	}

	@Test
	public void losingTheLastLifeEndsTheGameThenRetryOrMenu() {
		PlayView pv = play();
		// Each round: with one life and one health, a hit removes the Apache and adds a node
		// tagged 110. The sheet is not up at 3.3 s but is by 3.6 s, with Continue hidden.
		for (int round = 0; round < 2; round++) {
			noSpawn(pv);
			Apache apache = pv.m_apache;
			apache.setLife(1);
			apache.setHealth(1);
			enemyBullet(pv, apache.getPosition());
			Play.waitSeconds(0.1f);
			assertNull(apache.getParent());
			assertNotNull(pv.getChildByTag(110));
			Play.waitSeconds(3.2f);
			assertTrue(pv.m_sheetView == null || pv.m_sheetView.getParent() == null);
			Play.waitSeconds(0.3f);
			assertTrue(pv.m_sheetView.getVisible());
			assertFalse(pv.m_sheetView.children_.get(1).getVisible());
			if (round == 0) {
				// The sheet's buttons: Menu, Continue, Retry.
				Play.tap(pv.m_sheetView.children_.get(2));
				// Retry brings a new Apache, a zero score and the starting life label, and takes
				// the sheet off; the second round's Menu fades back to MainView.
				assertNotSame(apache, pv.m_apache);
				assertEquals("000000", pv.m_atlasScore.getString());
				assertEquals("02", pv.m_atlasLife.getString());
				assertNull(pv.m_sheetView.getParent());
			}
		}
		Play.tap(pv.m_sheetView.children_.get(0));
		Play.waitSeconds(1.1f);
		assertTrue(layer() instanceof MainView);
	}

	@Test
	public void pauseFreezesTheGameUntilContinueAndTheHiddenSheetTakesNoTaps() {
		PlayView pv = play();
		// Paused, a truck at speed 2 stays put for 0.5 s; Continue hides the sheet, and the truck
		// moves again.
		Target truck = target(pv, Target.kTargetTypeTruck, CGPoint.ccp(400, 20));
		truck.m_speed = 2;
		Play.tap(pv.m_btnPause);
		float x = truck.getPosition().x;
		Play.waitSeconds(0.5f);
		assertEquals(x, truck.getPosition().x, 0);
		assertTrue(pv.m_sheetView.getVisible());
		// The sheet's buttons: Menu, Continue, Retry.
		Play.tap(pv.m_sheetView.children_.get(1));
		assertFalse(pv.m_sheetView.getVisible());
		Play.waitSeconds(0.2f);
		assertTrue(truck.getPosition().x < x);

		// The hidden sheet's Menu button ignores the tap, as BsButton takes no touches while it or
		// a parent is hidden; once Pause shows the sheet, Menu goes to MainView.
		Play.tap(pv.m_sheetView.children_.get(0));
		Play.waitSeconds(1.1f);
		assertSame(pv, layer());

		Play.tap(pv.m_btnPause);
		Play.tap(pv.m_sheetView.children_.get(0));
		Play.waitSeconds(1.1f);
		assertTrue(layer() instanceof MainView);
	}

	@Test
	public void successShowsItsSpriteAndASheetWithMenuAndRetry() {
		PlayView pv = play();
		Apache apache = pv.m_apache;
		// actionSuccess shows the success sprite and the sheet with Menu and without Continue;
		// Retry brings a new Apache and hides the sprite again.
		pv.actionSuccess();
		assertTrue(pv.m_spGameSuccess.getVisible());
		assertTrue(pv.m_sheetView.getVisible());
		assertFalse(pv.m_sheetView.children_.get(1).getVisible());
		assertTrue(pv.m_sheetView.children_.get(0).getVisible());
		Play.tap(pv.m_sheetView.children_.get(2));
		assertNotSame(apache, pv.m_apache);
		assertFalse(pv.m_spGameSuccess.getVisible());
	}
}
