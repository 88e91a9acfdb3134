/*
 * Plays a one-shot explosion. Nine frames are loaded once into a static array shared by every
 * Explosion, then a 0.04 s schedule advances one frame per tick and removes the sprite after the
 * last.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class Explosion extends SHSprite {
	private static final CCTexture2D[] m_AnimFrames = new CCTexture2D[9];

	int m_nKind, m_nCount;
	
	/**
	 * Loads lazily: an empty first slot means nothing is loaded yet, so the first construction
	 * fills all nine slots.
	 */
	private static CCTexture2D getAnimTexture() {
		if (m_AnimFrames[0] == null) {
			for (int i = 0; i < m_AnimFrames.length; i++) {
				m_AnimFrames[i] = CCTextureCache.sharedTextureCache().addImage(G._getImg(String.format("Crash%02d", i+1)));
			}
		}
		return m_AnimFrames[0];
	}

	public Explosion(int kind, CGPoint pt) {
		super(getAnimTexture());

		setPosition(pt);
		schedule("drawExplosion", 0.04f);

		m_nCount = 0;
	}

	public void drawExplosion(float dt) {
		// Ticks 1–9 set frames 0–8, and tick 10 unschedules and removes the node, about 0.4 s
		// after creation.
		if (m_nCount >= m_AnimFrames.length) {
			unschedule("drawExplosion");
			removeFromParentAndCleanup(true);
		} else {
			setTexture(m_AnimFrames[m_nCount]);
			m_nCount++;
		}
	}
}
