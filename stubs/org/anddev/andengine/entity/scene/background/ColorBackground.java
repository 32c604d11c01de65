/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.scene.background;

/** Nothing is drawn, so the colour is not kept. */
public class ColorBackground implements IBackground {
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {}
}
