package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cocos2d-android engine class SoundEngine: plays raw resources through
 * android.media.SoundPool. A new Context (a new Activity) starts it afresh.
 */
public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private SoundPool soundPool;
	private Context context;
	/** Resource id to the pool's sound id. */
	private final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void playSound(Context c, int resId, boolean loop) {
		play(c, resId, loop ? -1 : 0);
	}

	public void playEffect(Context c, int resId) {
		play(c, resId, 0);
	}

	private void play(Context c, int resId, int loop) {
		if (soundPool == null || c != context) {
			realesAllSounds();
			context = c;
			soundPool = new SoundPool.Builder().setMaxStreams(8).build();
		}
		Integer soundId = sounds.get(resId);
		if (soundId == null) {
			soundId = soundPool.load(c, resId, 1);
			sounds.put(resId, soundId);
		}
		soundPool.play(soundId, 1, 1, 1, loop, 1);
	}

	public void pauseSound() {
		if (soundPool != null)
			soundPool.autoPause();
	}

	public void resumeSound() {
		if (soundPool != null)
			soundPool.autoResume();
	}

	/** Stops and releases every sound. */
	public void realesAllSounds() {
		if (soundPool != null)
			soundPool.release();
		soundPool = null;
		sounds.clear();
	}
}
