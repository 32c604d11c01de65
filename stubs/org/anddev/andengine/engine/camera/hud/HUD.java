/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** A scene over the camera, updated with it. */
public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
