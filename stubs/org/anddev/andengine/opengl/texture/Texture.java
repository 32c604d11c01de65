/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.texture;

/** Image memory on the graphics card; nothing is uploaded here. */
public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {}
}
