/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class TextureRegionFactory {
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final AssetTextureSource source = new AssetTextureSource(pContext, pAssetPath);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, source.getWidth(), source.getHeight());
	}
}
