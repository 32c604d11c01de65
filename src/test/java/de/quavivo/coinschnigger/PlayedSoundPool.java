package de.quavivo.coinschnigger;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Robolectric records plays only of sounds loaded by path, so an asset is loaded under a path made from its place in the apk. */
@Implements(SoundPool.class)
public class PlayedSoundPool extends ShadowSoundPool {
	@Implementation
	protected int load(AssetFileDescriptor pDescriptor, int pPriority) {
		return load(key(pDescriptor), pPriority);
	}

	static String key(AssetFileDescriptor pDescriptor) {
		return "asset@" + pDescriptor.getStartOffset();
	}
}
