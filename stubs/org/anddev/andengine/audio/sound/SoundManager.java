/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

/** Holds the SoundPool that the game's sounds are loaded into. */
public class SoundManager {
	private static final int MAX_SIMULTANEOUS_STREAMS = 5;

	private final SoundPool mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS, AudioManager.STREAM_MUSIC, 0);

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}
