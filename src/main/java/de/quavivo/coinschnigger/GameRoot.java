/*
 * Hosts the game as an AndEngine activity: it builds a 320x480 portrait engine, loads three stroke
 * fonts and keeps a root scene whose modal child is the visible screen. pushScene and
 * popCurrentScene run a stack of ChildScene screens, call their activation hooks and route key
 * presses to the top one. The activity also stores the highscore and sound settings in its
 * preferences, submits scores through Scoreloop behind a cancelable loading screen, and reloads
 * the banner ad every 30 seconds and after a failed load. The engine calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order, so the scene methods need mScene
 * from onLoadScene.
 */
package de.quavivo.coinschnigger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.Stack;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class GameRoot extends LayoutGameActivity implements AdListener, OnScoreSubmitObserver {
	
	public static final int CAMERA_HEIGHT = 480;
	public static final int CAMERA_WIDTH = 320;
	public static final int FONT_SIZE_SMALL = 24;
	public static final int FONT_SIZE_MEDIUM = 32;
	public static final int FONT_SIZE_LARGE = 42;
	
	/**
	 * Highscore and sound flag are stored under these keys in the activity's private preferences.
	 */
	private static final String SAVE_SCORE = "0";
	private static final String SAVE_SOUND = "1";
	
	private Context mContext;
	private Scene mScene;
	/**
	 * Holds the screens covered by a newer one; the visible screen is the root scene's child and
	 * is not on this stack.
	 */
	private Stack<ChildScene> mScenes = new Stack<ChildScene>();
	private ResMan mResMan = new ResMan(this);
	private CoinCamera mCamera;
	private Font mFontSmall;
	private Font mFontMedium;
	private Font mFontLarge;
	private SharedPreferences mPrefs;
	
	public Context getContext() {
		return mContext;
	}
	
	public ResMan getResMan() {
		return mResMan;
	}
	
	@Override
	public Engine getEngine() {
		return mEngine;
	}
	
	public CoinCamera getCamera() {
		return mCamera;
	}
	
	public int getScreenWidth() { return CAMERA_WIDTH; }
	public int getScreenHeight() { return CAMERA_HEIGHT; }
	
	public Font getFontSmall() { return mFontSmall; }
	public Font getFontMedium() { return mFontMedium; }
	public Font getFontLarge() { return mFontLarge; }
	
	/**
	 * Needs mScene, so it works only from onLoadScene on. The covered screen is deactivated and
	 * kept on mScenes, so popping returns to it with its state intact.
	 */
	public void pushScene(ChildScene scene) {
		if(mScene.hasChildScene()) {
			ChildScene oldScene = (ChildScene) mScene.getChildScene();
			oldScene.onSceneDeactivated();
			mScenes.push(oldScene);
		}
		scene.onSceneActivated();
		mScene.setChildSceneModal(scene);
		
	}
	
	public void popCurrentScene() {
		if(mScene.hasChildScene()) {
			ChildScene oldScene = (ChildScene) mScene.getChildScene();
			oldScene.onSceneDeactivated();
			mScene.clearChildScene();
		}
		
		// With an empty stack the root scene is left with no child, and key presses then go to the
		// activity itself.
		if(!mScenes.isEmpty()) {
			ChildScene nextScene = mScenes.pop();
			nextScene.onSceneActivated();
			mScene.setChildSceneModal(nextScene);
		}
	}
	
	@Override
	public void onDestroy()
	{
	   super.onDestroy();

	   // we must release the Scoreloop objects when the activity exits
	   ScoreloopManagerSingleton.destroy();
	}

	public void submitHighscore() {
		// The loading screen is cancelable, so Back or Menu can dismiss it while the submit is
		// pending; onScoreSubmit checks for this before popping.
		pushScene(new LoadingScene(this, true));
		
		double score = getHighscore();
		// Submits the stored highscore, not the last round's score; the result arrives in
		// onScoreSubmit.
		ScoreloopManagerSingleton.get().onGamePlayEnded(score, null);
	}
	
	@Override
	public void onScoreSubmit(final int status, final Exception error) {
	    if (null == error) {
	        // success! take user to Scoreloop to see the record
	        startActivity(new Intent(this, EntryScreenActivity.class));
	    } else {
	        showToastText("Cannot submit score. Please check your internet connection.", true);
	    }
	    
	    // Pops only the loading screen; if Back already dismissed it, the screen shown now stays.
	    if(mScene.getChildScene() instanceof LoadingScene)
	    	popCurrentScene();
	}
	
	public void showToastText(final String text, final boolean slong) {
		if(slong)
			Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
		else
			Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
	
	public int getHighscore() {
		return mPrefs.getInt(SAVE_SCORE, 0);
	}
	
	public void setHighscore(int score) {
		// commit writes synchronously, so the value is persisted before this returns.
		mPrefs.edit().putInt(SAVE_SCORE, score).commit();
	}
	
	public boolean isSoundEnabled() {
		// Sound is on when the flag was never set.
		return mPrefs.getBoolean(SAVE_SOUND, true);
	}
	
	public void setSoundEnabled(boolean set) {
		mPrefs.edit().putBoolean(SAVE_SOUND, set).commit();
	}
	
	@Override
	public Engine onLoadEngine() {
		// Set here because this is the first load callback; getContext returns null before it
		// runs.
		mContext = this;
		mPrefs = getPreferences(MODE_PRIVATE);
		// The smooth camera pans at most 150 units per second on each axis and changes zoom by at
		// most 0.15 per second.
		mCamera = new CoinCamera(0f, 0f, GameRoot.CAMERA_WIDTH,
				GameRoot.CAMERA_HEIGHT, 150f, 150f, 0.15f);
		// Keeps the 320:480 aspect ratio on any display instead of stretching.
		IResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(GameRoot.CAMERA_WIDTH, GameRoot.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, 
				resolutionPolicy, mCamera);
		engineOptions.setNeedsSound(true);
		
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// Each font gets its own 256x256 texture; the large font uses a 3-pixel stroke instead of
		// 2.
		final Texture smallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = FontFactory.createStrokeFromAsset(smallTexture, this, "fonts/yardsale.ttf", FONT_SIZE_SMALL, true, Color.WHITE, 2, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(smallTexture);
		this.mEngine.getFontManager().loadFont(mFontSmall);

		final Texture mediumTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontMedium = FontFactory.createStrokeFromAsset(mediumTexture, this, "fonts/yardsale.ttf", FONT_SIZE_MEDIUM, true, Color.WHITE, 2, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mediumTexture);
		this.mEngine.getFontManager().loadFont(mFontMedium);

		final Texture largeTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontLarge = FontFactory.createStrokeFromAsset(largeTexture, this, "fonts/yardsale.ttf", FONT_SIZE_LARGE, true, Color.WHITE, 3, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(largeTexture);
		this.mEngine.getFontManager().loadFont(mFontLarge);
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Scoreloop is set up here and released in onDestroy; this activity receives the submit
		// results.
		ScoreloopManagerSingleton.init(mContext);
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
		
		// A one-layer root scene whose only role is to host the current screen as a modal child
		// scene.
		mScene = new Scene(1);
		mScene.setBackground(new ColorBackground(0f, 0f, 0f));
		return mScene;
	}

	@Override
	public void onLoadComplete() {
		setupAdMob();
		// The intro is the first screen; it pushes the menu itself once loading and the minimum
		// splash time are done.
		pushScene(new IntroScene(this));
	}
	
	private void setupAdMob() {
		final AdView adView = (AdView)findViewById(R.id.ad);
		adView.setEnabled(true);
		adView.setAdListener(this);
		
		refreshAd();
		
		// reload the ad every 30 seconds
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			private float mAccSecondsElapsed = 0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				mAccSecondsElapsed += pSecondsElapsed;
				
				// Resetting to 0 drops the overshoot (30.02 s becomes 0, not 0.02), so refreshes
				// drift slightly later over time.
				if(mAccSecondsElapsed > 30) {
					refreshAd();
					mAccSecondsElapsed = 0;
				}
			}

			@Override
			public void reset() {}
		});
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.rendersurfaceview;
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean consumed = false;
		
		// The top screen decides. ChildScene's default returns true, so screens swallow every key
		// unless they override it, and the activity's own handling runs only when no screen is
		// shown.
		if(mScene.hasChildScene()) {
			ChildScene cscene = (ChildScene) mScene.getChildScene();
			consumed = cscene.onKeyDown(pKeyCode, pEvent);
		} else {
			consumed = super.onKeyDown(pKeyCode, pEvent);
		}
		
		return consumed;
	}

	@Override
	public void onDismissScreen(Ad ad) {}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		// Retries at once after each failure, independent of the 30-second timer.
		refreshAd();
	}

	@Override
	public void onLeaveApplication(Ad ad) {}

	@Override
	public void onPresentScreen(Ad ad) {}

	@Override
	public void onReceiveAd(Ad ad) {}
	
	public void refreshAd() {
		// The timer calls this from the engine's update thread, so the AdView is touched only
		// through the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final AdView adView = (AdView)findViewById(R.id.ad);
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);
			}
		});		
	}
}
