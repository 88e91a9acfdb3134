package org.cocos2d.particlesystem;

/** Stand-in for the cocos2d-android engine class CCParticleSmoke. */
public class CCParticleSmoke extends CCParticleSystem {
	public static CCParticleSmoke node_2() {
		return new CCParticleSmoke();
	}
}
