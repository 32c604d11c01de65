/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
	/** The stroke is drawn around the glyphs and so does not change their size. */
	public static Font createStrokeFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		return new Font(pTexture, Typeface.createFromAsset(pContext.getAssets(), pAssetPath), pSize, pAntiAlias, pColor);
	}
}
