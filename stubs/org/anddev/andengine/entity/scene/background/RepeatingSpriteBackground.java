/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/** Tiles one image over the given area. */
public class RepeatingSpriteBackground implements IBackground {
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetTextureSource pTextureSource) {
		pTextureManager.loadTexture(new Texture(pTextureSource.getWidth(), pTextureSource.getHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA));
	}
}
