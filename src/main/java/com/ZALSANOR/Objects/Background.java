/*
 * Draws a parallax scrolling backdrop. Three wide scenery sprites and nine trees in three depth
 * bands move left every 0.03 s, and each wraps back to x = WIN_W once its center passes x = 0. The
 * tree bands are told apart only by tags 100, 101 and 102: nearer bands move faster, are more
 * opaque and are larger.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.utils.javolution.MathLib;

public class Background extends CCNode  {

	CCSprite[] m_spBack = new CCSprite[3];
	CCTexture2D[] m_textureTree = new CCTexture2D[3];
	
	/**
	 * Pixels per tick for the three backdrop sprites, nearest first. Unlike the tree steps, these
	 * are not passed through G._getX.
	 */
	private final float moveSpeed[] = {5,  2.5f, 1.5f};
	
	public Background() {
		CCTexture2D texture;
		
		// background sprite
		texture = CCTextureCache.sharedTextureCache().addImage(G._getImg("back1"));
		// Scales the texture to twice the window width. Centered at x = WIN_W it spans 0..2·WIN_W,
		// so its right edge stays at or past WIN_W until the center wraps below 0.
		float backScale = G.WIN_W * 2 / texture.getContentSize().width;
		
		m_spBack[0] = CCSprite.sprite(texture);
		m_spBack[0].setScale(backScale);
		m_spBack[0].setPosition(G.WIN_W, G.WIN_H / 9);
		// Higher z draws on top, so the lowest-placed layer (WIN_H / 9) covers the ones behind it.
		addChild(m_spBack[0], 3);
		
		m_spBack[1] = CCSprite.sprite(texture);
		m_spBack[1].setScale(backScale);
		m_spBack[1].setPosition(G.WIN_W, G.WIN_H / 5);
		addChild(m_spBack[1], 2);
		
		m_spBack[2] = CCSprite.sprite(G._getImg("back2"));
		m_spBack[2].setScale(backScale);
		m_spBack[2].setPosition(G.WIN_W, G.WIN_H / 3);
		addChild(m_spBack[2], 1);
		
		// Trees
		for (int i = 0; i < 3; i++)
			m_textureTree[i] = CCTextureCache.sharedTextureCache().addImage(G._getImg(String.format("tree%d", i+1)));
		
		CCSprite spTree;
		// Near band: two opaque trees half a window apart, at z 10, tag 100 and scale 1.5. Each
		// picks a random one of the three tree textures.
		for (int i = 0; i < 2; i++) {
			spTree = CCSprite.sprite(m_textureTree[MathLib.random(0, 2)]);
			addChild(spTree, 10);
			spTree.setPosition(G.WIN_W / 2 * i + G._getX(50), G.WIN_H / 11);
			spTree.setTag(100);
			spTree.setOpacity(255);
			G.setScale(spTree, 1.5f);
		}
		// Middle band: three trees at opacity 150, half a window apart, so the third starts just
		// past the right edge.
		for (int i = 0; i < 3; i++) {
			spTree = CCSprite.sprite(m_textureTree[MathLib.random(0, 2)]);
			addChild(spTree, 10);
			spTree.setPosition(G.WIN_W / 2 * i + G._getX(40), G.WIN_H / 8);
			spTree.setTag(101);
			spTree.setOpacity(150);
			G.setScale(spTree, 1.2f);
		}
		// Far band: four faint trees a quarter window apart, at z 8, behind both other bands.
		for (int i = 0; i < 4; i++) {
			spTree = CCSprite.sprite(m_textureTree[MathLib.random(0, 2)]);
			addChild(spTree, 8);
			spTree.setPosition(G.WIN_W / 4 * i + G._getX(20), G.WIN_H / 6);
			spTree.setTag(102);
			spTree.setOpacity(80);
			G.setScale(spTree, 0.8f);
		}
		
		// The method is scheduled by its name string, so renaming drawBackground stops the
		// scrolling.
		schedule("drawBackground", 0.03f);
	}
	
	/**
	 * Trees move 10, 3 or 1 scaled units per tick by tag. Any child with another tag is left
	 * alone.
	 */
	public void drawBackground(float dt) {
		// Tree
		for (CCNode child : children_) {
			if (child.getTag() == 100) {
				CGPoint pt = child.getPosition();
				pt.x -= G._getX(10);
				if (pt.x < 0)
					pt.x = G.WIN_W;
				child.setPosition(pt);
			}
			if (child.getTag() == 101) {
				CGPoint pt = child.getPosition();
				pt.x -= G._getX(3);
				if (pt.x < 0)
					pt.x = G.WIN_W;
				child.setPosition(pt);
			}
			if (child.getTag() == 102) {
				CGPoint pt = child.getPosition();
				pt.x -= G._getX(1);
				if (pt.x < 0)
					pt.x = G.WIN_W;
				child.setPosition(pt);
			}
		}

		// Background layers
		for (int i = 0; i < 3; i++) {
			CGPoint pt = m_spBack[i].getPosition();
			pt.x -= moveSpeed[i];
			if (pt.x < 0)
				pt.x = G.WIN_W;
			m_spBack[i].setPosition(pt);
		}
	}
}
