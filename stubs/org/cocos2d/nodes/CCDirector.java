package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d-android engine class CCDirector: runs one scene, and a loop on the
 * main Looper (about 60 ticks a second) fires its schedules and steps its actions.
 */
public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private CCGLSurfaceView view;
	private CCScene runningScene;
	private boolean paused;
	private long lastTick;
	private Handler handler;
	private final Runnable loop = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	/** Starts afresh on the view: no scene, not paused, the loop running. */
	public void attachInView(CCGLSurfaceView aView) {
		if (handler != null)
			handler.removeCallbacks(loop);
		view = aView;
		runningScene = null;
		paused = false;
		lastTick = SystemClock.uptimeMillis();
		handler = new Handler(Looper.getMainLooper());
		handler.post(loop);
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/** The view's size in pixels; the display's until the view is laid out. */
	public CGSize winSize() {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return CGSize.make(view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels,
				view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels);
	}

	/** A view point (origin top left) in GL coordinates (origin bottom left). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		if (runningScene != null)
			((CCNode) runningScene).cleanup();
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** Freezes schedules and actions; touches still arrive. */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	private void tick() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastTick) / 1000f;
		lastTick = now;
		handler.postDelayed(loop, 16);
		if (!paused && runningScene != null)
			((CCNode) runningScene).tick(dt, runningScene);
	}
}
