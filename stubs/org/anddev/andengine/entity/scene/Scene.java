/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IBackground mBackground;
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	/** The layers are empty entities, the first children. */
	public Scene(final int pLayerCount) {
		for(int i = 0; i < pLayerCount; i++) {
			attachChild(new Entity());
		}
	}

	public void setBackground(final IBackground pBackground) { mBackground = pBackground; }

	public void registerTouchArea(final Shape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	/** Every touch goes to the areas under it here, so binding an area to a touch changes nothing. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Nothing is drawn, so a modal draw changes nothing here. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void setChildSceneModal(final Scene pChildScene) {
		setChildScene(pChildScene, true, true, true);
	}

	public void clearChildScene() { mChildScene = null; }
	public boolean hasChildScene() { return mChildScene != null; }
	public Scene getChildScene() { return mChildScene; }

	/** A child scene that updates modally is updated instead of this scene's own entities. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if(childScene == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene gets the touch first; then the touch areas under it, in the order they were
	 * registered, until one takes it; then the scene's listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if(childScene != null) {
			final boolean modalTouch = mChildSceneModalTouch;
			if(childScene.onSceneTouchEvent(pSceneTouchEvent) || modalTouch) {
				return true;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for(final Shape area : new ArrayList<Shape>(mTouchAreas)) {
			if(area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
