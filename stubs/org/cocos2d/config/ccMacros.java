package org.cocos2d.config;

/** Stand-in for the cocos2d-android engine class ccMacros. */
public class ccMacros {
	public static float CC_DEGREES_TO_RADIANS(float degrees) {
		return degrees * (float) Math.PI / 180;
	}

	public static float CC_RADIANS_TO_DEGREES(float radians) {
		return radians * 180 / (float) Math.PI;
	}

	/** A random number from 0 to 1. */
	public static float CCRANDOM_0_1() {
		return (float) Math.random();
	}
}
