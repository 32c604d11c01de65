/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/** Keeps the textures loaded for the engine. */
public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}
}
