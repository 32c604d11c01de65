/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

/** An image among the assets; only its size is read. */
public class AssetTextureSource {
	private int mWidth;
	private int mHeight;

	public AssetTextureSource(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = pContext.getAssets().open(pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
			mWidth = options.outWidth;
			mHeight = options.outHeight;
		} catch (final IOException e) {
			Debug.e("Failed loading Bitmap in AssetTextureSource. AssetPath: " + pAssetPath);
			Debug.e(e);
		} finally {
			StreamUtils.close(in);
		}
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
