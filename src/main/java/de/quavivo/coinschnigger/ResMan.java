package de.quavivo.coinschnigger;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

/**
 * Caches textures and sounds by path. Each graphic gets its own texture, sized up to powers of
 * two.
 */
public class ResMan {

	private GameRoot mGameRoot;
	private Map<String, TextureRegion> mGfxMap;
	private Map<String, Sound> mSfxMap;

	public ResMan(final GameRoot pGameRoot){
		super();

		mGfxMap = new HashMap<String, TextureRegion>();
		mSfxMap = new HashMap<String, Sound>();
		mGameRoot = pGameRoot;
	}

	/**
	 * Tries to load a graphic by path. Returns the cached TextureRegion if it was loaded before.
	 * @param pPath Path to the graphic file to load.
	 * @return TextureRegion on success, null on failure.
	 */
	public TextureRegion loadGfx(final String pPath){
		// Failed loads are never cached, so every later call for that path retries and returns
		// null again.
		if (mGfxMap.containsKey(pPath)) //Already loaded?
			return mGfxMap.get(pPath);
		else{
			final String fullPath = "gfx/" + pPath;
			TextureRegion result = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();

			// The first pass reads only the image size, which is needed to size the texture.
			opts.inJustDecodeBounds = true;
			InputStream in = null;
			try{
				in = mGameRoot.getAssets().open(fullPath);
				BitmapFactory.decodeStream(in, null, opts);
			}
			catch (IOException e) {
				Debug.e("ResourceManager is unable to load GFX from '" + fullPath + "'.");
				Debug.e(e);
			}
			finally{
				StreamUtils.close(in);
			}
			// in stays null only when opening the asset failed.
			if (in != null) { //Image has been loaded
				final int width = opts.outWidth;
				final int height = opts.outHeight;
				// For example, a 100x60 image gets a 128x64 texture, and the region covers the
				// top-left 100x60.
				final Texture tex = new Texture(nextPOT(width), nextPOT(height), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				result = TextureRegionFactory.createFromAsset(tex, mGameRoot.getContext(), fullPath, 0, 0);
				mGameRoot.getEngine().getTextureManager().loadTexture(tex);
				mGfxMap.put(pPath, result);
			}
			return result;
		}
	}

	/**
	 * Loads a sound file. Returns the Sound object or null on error.
	 * @param pPath Path to the sound file.
	 * @return Sound on success, null on failure.
	 */
	public Sound loadSfx(final String pPath){
		if (mSfxMap.containsKey(pPath)) //Already loaded?
			return mSfxMap.get(pPath);
		else{
			final String fullPath = "sfx/" + pPath;
			Sound result = null;

			try {
				result = SoundFactory.createSoundFromAsset(mGameRoot.getEngine().getSoundManager(), mGameRoot.getContext(), fullPath);
			} catch (IOException e) {
				Debug.e("ResMan is unable to load sound from '" + fullPath + "'.");
				Debug.e(e);
				// Failures are returned before the put, so they are not cached.
				return null;
			}
			mSfxMap.put(pPath, result);
			return result;
		}
	}

	/**
	 * Returns the next Power-Of-Two value for a given numerical value.
	 * @param n The number to convert to the next POT.
	 * @return The number if already POT or the next actual POT value.
	 */
	private int nextPOT(int n){
		// For example, 100 -> 99, then the shifts fill every lower bit to give 127, then 128. 64
		// stays 64 because of the initial decrement, and 0 stays 0.
		--n;
		n |= n >> 1; n |= n >> 2; n |= n >> 4; n |= n >> 8; n |= n >> 16;
		return ++n;
	}
}
