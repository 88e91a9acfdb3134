package com.ZALSANOR.iWarCopter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start example: launches the game as a player would, then plays the steps in the system
 * property "play", separated by ';': tap X Y, down X Y, move X Y, up X Y (screen pixels, origin
 * top left), wait SECONDS, pause, resume (the Activity's lifecycle) and print (the running
 * scene's tree). With no "play" it waits 1 s and prints. The tests play through it too.
 *   mvn -q test -Dtest=Play -Dplay="tap 356 241; wait 1.2; print"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	public static ActivityController<iWarCopterActivity> controller;

	@Test
	public void play() {
		start();
		for (String step : System.getProperty("play", "wait 1; print").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "down":
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "move":
				touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "up":
				touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "wait":
				waitSeconds(Float.parseFloat(w[1]));
				break;
			case "pause":
				controller.pause();
				break;
			case "resume":
				controller.resume();
				break;
			case "print":
				CCScene scene = CCDirector.sharedDirector().getRunningScene();
				CCNode layer = scene.children_.isEmpty() ? scene : scene.children_.get(0);
				System.out.println("running: " + layer.getClass().getSimpleName());
				print(scene, "");
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
	}

	public static void start() {
		controller = Robolectric.buildActivity(iWarCopterActivity.class).setup();
	}

	/** Delivers a touch to the Activity's content view. */
	public static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a node, wherever it lies in the scene. */
	public static void tap(CCNode node) {
		CGPoint p = screenPoint(node);
		tap(p.x, p.y);
	}

	/** Where a node's position lies on the screen, in pixels from the top left. */
	public static CGPoint screenPoint(CCNode node) {
		CGPoint p = node.getPosition();
		for (CCNode n = node.getParent(); n != null; n = n.getParent()) {
			CGRect box = n.getBoundingBox();
			p = CGPoint.ccp(box.origin.x + p.x * n.getScaleX(), box.origin.y + p.y * n.getScaleY());
		}
		return CGPoint.ccp(p.x, G.WIN_H - p.y);
	}

	/** Lets the game run for that many seconds. */
	public static void waitSeconds(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static void print(CCNode node, String indent) {
		StringBuilder line = new StringBuilder(indent + node.getClass().getSimpleName());
		line.append(" tag=").append(node.getTag()).append(" pos=").append(node.getPosition());
		line.append(" visible=").append(node.getVisible());
		if (node instanceof CCSprite)
			line.append(" image=").append(((CCSprite) node).getTexture());
		if (node instanceof CCLabelAtlas)
			line.append(" string=").append(((CCLabelAtlas) node).getString());
		System.out.println(line);
		for (CCNode child : node.children_)
			print(child, indent + "  ");
	}
}
