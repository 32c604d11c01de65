/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** A part of a texture, as large as the image placed there; only its size matters here. */
public class TextureRegion {
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
