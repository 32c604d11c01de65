/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	public Sound(final SoundManager pSoundManager, final int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, 0, 1);
	}
}
