/*
 * Starts the game: it attaches the engine's GL view to the Activity, stores the window size and
 * its ratio to the design size in G's static fields, and then runs the menu scene. Pausing and
 * resuming the Activity pause and resume G's sound.
 */
package com.ZALSANOR.iWarCopter;

import android.app.Activity;
import android.os.Bundle;

import com.ZALSANOR.Scenes.MainView;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

/**
 * Launcher: puts the engine's view in, sizes the game to the window and runs the menu.
 */
public class iWarCopterActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CCGLSurfaceView glSurfaceView = new CCGLSurfaceView(this);
		setContentView(glSurfaceView);
		CCDirector.sharedDirector().attachInView(glSurfaceView);
		
		CGSize winSize = CCDirector.sharedDirector().winSize();
		G.WIN_W = winSize.width;
		G.WIN_H = winSize.height;
		// In the tests, a 720 by 480 window gives 1.5 on each axis.
		G._scaleX = G.WIN_W / G.DEFAULT_W;
		G._scaleY = G.WIN_H / G.DEFAULT_H;
		
		CCDirector.sharedDirector().runWithScene(MainView.scene());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		G.pauseSound();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		G.resumeSound();
	}
}
