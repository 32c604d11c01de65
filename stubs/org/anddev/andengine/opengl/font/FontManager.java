/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

/** Keeps the fonts loaded for the engine. */
public class FontManager {
	private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

	public boolean loadFont(final Font pFont) {
		return mFontsLoaded.add(pFont);
	}
}
