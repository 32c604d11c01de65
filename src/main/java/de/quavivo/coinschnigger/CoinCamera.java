/*
 * Smooth-scrolling camera with helpers that keep sprites on screen. isShapeFullyVisible tests a
 * shape against the view with a 16-unit margin, zoomToFit uses that test to zoom out one step, and
 * centerSprites aims the camera at the mean of the sprites' centres.
 */
package de.quavivo.coinschnigger;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;

public class CoinCamera extends SmoothCamera {
	
	private static final int AUTOFOCUS_SPRITE_EXTRABORDER = 16;
	
	private HUD mEmptyHUD = new HUD();

	public CoinCamera(float pX, float pY, float pWidth, float pHeight,
			float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight, pMaxVelocityX, pMaxVelocityY, pMaxZoomFactorChange);
	}
	
	/**
	 * Returns \c true if the given \a shape, plus a border, lies fully inside the camera bounds
	 */
	public boolean isShapeFullyVisible(Shape shape) {
		// The inequalities are strict: with getMinX() at 0, a shape at x 16 gives 0 > 0, so it
		// counts as not visible.
		return shape.getX() - AUTOFOCUS_SPRITE_EXTRABORDER > getMinX()
		    && shape.getY() - AUTOFOCUS_SPRITE_EXTRABORDER > getMinY()
		    && shape.getX() + shape.getWidth() + AUTOFOCUS_SPRITE_EXTRABORDER < getMaxX() 
		    && shape.getY() + shape.getHeight() + AUTOFOCUS_SPRITE_EXTRABORDER < getMaxY();
	}
	
	public void centerSprites(boolean immediate, Sprite[] sprites) {
		float centerX = 0;
		float centerY = 0;
		
		for(Sprite sprite : sprites) {
			centerX += sprite.getX() + sprite.getWidth()/2;
			centerY += sprite.getY() + sprite.getHeight()/2;
		}
		
		// This is the mean of the centres, e.g. sprites centred at x 10 and x 30 give 20.
		centerX /= sprites.length;
		centerY /= sprites.length;
		
		if(immediate)
			setCenterDirect(centerX, centerY);
		else
			setCenter(centerX, centerY);
	}
	
	public void setEmptyHUD() {
		setHUD(mEmptyHUD);
	}
	
	public void zoomToFit(Sprite[] sprites) {
		boolean changed = false;
		
		for(Sprite sprite : sprites) {
			if(!isShapeFullyVisible(sprite)) {
				changed = true;
				break;
			}
		}
		
		if(changed) {
			// Each call zooms out one 1% step, so repeated calls shrink the zoom gradually (1.0,
			// 0.99, 0.9801) until every sprite passes the margin test.
			setZoomFactor(getZoomFactor() * 0.99f);
		}
	}

}
