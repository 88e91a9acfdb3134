package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

/**
 * Stand-in for the cocos2d-android engine class CCParticleSystem: a plain node that keeps the
 * values set on it; no particles are simulated.
 */
public class CCParticleSystem extends CCNode {
	protected float angle, angleVar, speed, speedVar, startSize, life, lifeVar, emissionRate;
	protected boolean autoRemoveOnFinish;
	protected CCTexture2D texture;

	public void setAngle(float a) {
		angle = a;
	}

	public void setAngleVar(float a) {
		angleVar = a;
	}

	public void setSpeed(float s) {
		speed = s;
	}

	public void setSpeedVar(float s) {
		speedVar = s;
	}

	public void setStartSize(float s) {
		startSize = s;
	}

	public void setLife(float l) {
		life = l;
	}

	public void setLifeVar(float l) {
		lifeVar = l;
	}

	public void setEmissionRate(float r) {
		emissionRate = r;
	}

	public void setAutoRemoveOnFinish(boolean remove) {
		autoRemoveOnFinish = remove;
	}

	public void setTexture(CCTexture2D aTexture) {
		texture = aTexture;
	}
}
