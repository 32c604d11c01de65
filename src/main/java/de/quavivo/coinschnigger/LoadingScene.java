/*
 * Black screen showing a centred "Loading..." text. On activation it snaps the camera back to the
 * unzoomed, centred view, and when built as cancelable, Back or Menu dismisses it.
 */
package de.quavivo.coinschnigger;

import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.text.Text;

public class LoadingScene extends ChildScene {
	
	private GameRoot mGameRoot;
	private Text mLoadingText;
	private boolean mCancelable;
	
	public LoadingScene(GameRoot main, boolean cancelable) {
		super(1);
		mGameRoot = main;
		mCancelable = cancelable;
		onLoadScene();
	}
	
	private void onLoadScene() {
		setBackground( new ColorBackground(0f, 0f, 0f) );
		
		mLoadingText = new Text(0f, 0f, mGameRoot.getFontLarge(), "Loading...");
		// Centres the text on the 320x480 screen: a text 200 wide sits at x 60.
		mLoadingText.setPosition((mGameRoot.getScreenWidth()-mLoadingText.getWidth())/2
		                     ,(mGameRoot.getScreenHeight() - mLoadingText.getHeight())/2);
		getFirstChild().attachChild(mLoadingText);
	}

	@Override
	public void onSceneActivated() {
		// Lifting the zoom-rate limit lets the onUpdate call reach zoom 1 in one step instead of
		// easing toward it.
		mGameRoot.getCamera().setMaxZoomFactorChange(Float.MAX_VALUE);
		mGameRoot.getCamera().setZoomFactor(1.f);
		mGameRoot.getCamera().onUpdate(mGameRoot.getEngine().getSecondsElapsedTotal());
		mGameRoot.getCamera().setCenterDirect(mGameRoot.getScreenWidth()/2, mGameRoot.getScreenHeight()/2);
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if(mCancelable && (pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_BACK)) {
			// Only the press pops, not the release, so one tap dismisses the screen once.
			if(pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				mGameRoot.popCurrentScene();
			}
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}
}
