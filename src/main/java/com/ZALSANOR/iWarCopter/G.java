/*
 * Holds static screen scale factors, score and level state, raw sound IDs, and helpers for image
 * paths, node scaling and playback through the shared SoundEngine. Positions laid out on a 1024 by
 * 768 grid are mapped onto the 480 by 320 base size, then multiplied by per-axis scale factors
 * that default to 1.
 */
package com.ZALSANOR.iWarCopter;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;

public class G {
	
	public static final float			DEFAULT_W = 480.0f;
	public static final float			DEFAULT_H = 320.0f;
	
	public static float					WIN_W;
	public static float					WIN_H;

	/**
	 * Every position and node scale helper below reads these factors.
	 */
	public static float					_scaleX = 1.0f;
	public static float					_scaleY = 1.0f;
	
	public static int					recentScore;
	public static int					selectLevel;
	
	private static final String			_imgDirPath = "image/";
	
	public static final int	bullet 			= R.raw.bullet;
	public static final int	confuse		 	= R.raw.confuse;
	public static final int	damage1 		= R.raw.damage1;
	public static final int	damage2 		= R.raw.damage2;
	public static final int	drums			= R.raw.drums;
	public static final int	e 				= R.raw.e;
	public static final int	failure1 		= R.raw.failure1;
	public static final int	heal1 			= R.raw.heal1;
	public static final int	interface_sound = R.raw.interface_sound;
	public static final int	s 				= R.raw.s;
	
	public static float	_getX(final float X)
	{
		// For example, X of 512 with a scale of 1 gives 512 * 480 / 1024 = 240.
		return _scaleX * X * DEFAULT_W / 1024.0f;
	}
	
	public static float	_getY(final float Y)
	{
		return _scaleY * Y * DEFAULT_H / 768.0f;
	}
	
	public static String _getImg(final String imgName)
	{
		// For example, "heli" becomes "image/heli.png".
		return String.format("%s%s%s", _imgDirPath, imgName, ".png");
	}
	
	public static void setScale(CCNode node)
	{
		node.setScaleX(_scaleX);
		node.setScaleY(_scaleY);
	}
	
	public static void setScale(CCNode node, float scaleFactor)
	{
		node.setScaleX(_scaleX * scaleFactor);
		node.setScaleY(_scaleY * scaleFactor);
	}
	
	public static void setScale(CCNode node, boolean bSmall)
	{
		float scale;
		
		// The smaller factor keeps the node within both axes, while the larger one fills both and
		// may overflow one.
		if ( bSmall ) scale = _scaleX < _scaleY ? _scaleX : _scaleY;
		else scale = _scaleX > _scaleY ? _scaleX : _scaleY;
		node.setScale(scale);
	}
	
	public static void	playSound(final int sndID)
	{
		// Sounds are released first so that only the new track plays, and the true flag makes it
		// loop.
		stopSound();
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), sndID, true);
	}
	
	public static void	playEffect(final int effID)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), effID);
	}
	
	public static void	stopSound()
	{
		SoundEngine.sharedEngine().realesAllSounds();
	}
	
	public static void	pauseSound()
	{
		SoundEngine.sharedEngine().pauseSound();
	}
	
	public static void	resumeSound()
	{
		SoundEngine.sharedEngine().resumeSound();
	}
}
