/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final AssetFileDescriptor descriptor = pContext.getAssets().openFd(pAssetPath);
		try {
			return new Sound(pSoundManager, pSoundManager.getSoundPool().load(descriptor, 1));
		} finally {
			descriptor.close();
		}
	}
}
