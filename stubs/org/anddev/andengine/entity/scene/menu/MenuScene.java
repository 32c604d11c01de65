/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/** Its items stand in camera coordinates, so they stay put however the camera moves. */
public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<SpriteMenuItem> mMenuItems = new ArrayList<SpriteMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(1);
		mCamera = pCamera;
	}

	public void addMenuItem(final SpriteMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		getFirstChild().attachChild(pMenuItem);
	}

	/** Nothing is drawn, so there is no background to leave out. */
	public void setBackgroundEnabled(final boolean pEnabled) {}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out in a column centred in the camera. */
	public void buildAnimations() {
		float height = 0;
		for(final SpriteMenuItem item : mMenuItems) {
			height += item.getHeight();
		}
		float y = (mCamera.getHeight() - height) / 2;
		for(final SpriteMenuItem item : mMenuItems) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = (pSceneTouchEvent.getX() - mCamera.getMinX()) * mCamera.getWidth() / (mCamera.getMaxX() - mCamera.getMinX());
		final float y = (pSceneTouchEvent.getY() - mCamera.getMinY()) * mCamera.getHeight() / (mCamera.getMaxY() - mCamera.getMinY());
		for(final SpriteMenuItem item : new ArrayList<SpriteMenuItem>(mMenuItems)) {
			if(item.contains(x, y)) {
				if(pSceneTouchEvent.isActionUp() && mOnMenuItemClickListener != null) {
					return mOnMenuItemClickListener.onMenuItemClicked(this, item, x - item.getX(), y - item.getY());
				}
				return true;
			}
		}
		return false;
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
