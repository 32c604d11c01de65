/*
 * Base for the game's full-screen scenes: activation hooks that do nothing and a key handler that
 * consumes every key.
 */
package de.quavivo.coinschnigger;

import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.Scene;

public abstract class ChildScene extends Scene {

	public ChildScene(int pLayerCount) {
		super(pLayerCount);
	}

	public void onSceneActivated() {}

	public void onSceneDeactivated() {}
	
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		return true;
	}
}
