/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

/** Loads the game on the first resume; the engine runs only while the activity is resumed. */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();

	protected abstract void onSetContentView();

	public Engine getEngine() {
		return mEngine;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!mGameLoaded) {
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
			mGameLoaded = true;
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}
}
