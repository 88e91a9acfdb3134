package org.cocos2d.particlesystem;

/** Stand-in for the cocos2d-android engine class CCParticleFlower. */
public class CCParticleFlower extends CCParticleSystem {
	protected final int totalParticles;

	private CCParticleFlower(int particles) {
		totalParticles = particles;
	}

	public static CCParticleFlower node(int particles) {
		return new CCParticleFlower(particles);
	}
}
