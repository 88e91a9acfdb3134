package org.cocos2d.utils.javolution;

import java.util.Random;

/** Stand-in for the cocos2d-android engine class MathLib. */
public class MathLib {
	private static final Random RANDOM = new Random();

	/** A random whole number from min to max, both included. */
	public static int random(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static int min(int a, int b) {
		return Math.min(a, b);
	}

	public static int max(int a, int b) {
		return Math.max(a, b);
	}

	public static float min(float a, float b) {
		return Math.min(a, b);
	}

	public static float max(float a, float b) {
		return Math.max(a, b);
	}

	public static double cos(double radians) {
		return Math.cos(radians);
	}

	public static double sin(double radians) {
		return Math.sin(radians);
	}
}
