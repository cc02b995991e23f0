// Stand-in for the cocos2d-android engine, which no registry serves. There is no audio device: it
// keeps what music plays, whether it loops or is paused, its volume, and which effects were
// preloaded and played. A sound that the app does not hold fails, as the real player does.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();
	public int music;
	public boolean looping, musicPaused;
	public float volume = 1;
	public final Set<Integer> preloaded = new HashSet<>();
	public final List<Integer> played = new ArrayList<>();

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		open(context, resId);
		music = resId;
		looping = loop;
		musicPaused = false;
	}

	public void pauseSound() {
		musicPaused = true;
	}

	public void setSoundVolume(float volume) {
		this.volume = volume;
	}

	public void preloadEffect(Context context, int resId) {
		open(context, resId);
		preloaded.add(resId);
	}

	public void playEffect(Context context, int resId) {
		open(context, resId);
		played.add(resId);
	}

	private static void open(Context context, int resId) {
		try {
			context.getResources().openRawResource(resId).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
