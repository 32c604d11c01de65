/*
 * Builds and runs the main menu: a title that pulses in size, a highscore line, five buttons that
 * slide in from alternating sides, a coin carousel on the coin-select button, and a how-to-play
 * panel that slides over the menu. Everything is created once in onLoadScene, called from the
 * constructor, and onSceneActivated refreshes the camera and highscore text each time the scene is
 * shown. The selected coin index and the panel-visible flag are shared by all touch handlers.
 * While the panel is shown, every button ignores touches and only the panel reacts.
 */
package de.quavivo.coinschnigger;

import android.view.KeyEvent;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends ChildScene{
	
	/**
	 * Seconds each coin swap takes to scale and move.
	 */
	private static final float COIN_SWITCH_TIME = 0.6f;

	private static final int BUTTON_SPACING = 10;

	/**
	 * Seconds for the buttons to slide in; it also delays the first coin's appearance so the coin
	 * grows only after the buttons arrive.
	 */
	private static final float MENU_SLIDE_TIME = 1.0f;

	private GameRoot mGameRoot;

	/**
	 * The three carousel x positions: centred, one coin width left, one coin width right.
	 */
	private float mCoinCenterX, mCoinLeftX, mCoinRightX;
	/**
	 * Index into mCoinSprite, kept in 0..length-1 by wrap-around in coinLeft and coinRight, and
	 * passed to GameScene when a game starts.
	 */
	private int mSelectedCoin = 0;
	private Sprite[] mCoinSprite = new Sprite[11];
	
	private Sprite mHowToPlay;
	/**
	 * True while the how-to panel is on screen; every button handler checks it so touches under
	 * the panel do nothing.
	 */
	private boolean mHowToVisible = false;
	
	private ChangeableText mHighscore;

	public MenuScene(final GameRoot pGameRoot) {
		super(1);
		mGameRoot = pGameRoot;
		onLoadScene();
	}

	private void onLoadScene(){
		this.setTouchAreaBindingEnabled(true);
		this.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));

		//Used for positioning
		final float cameraCenterX = mGameRoot.getScreenWidth() / 2;
		final float cameraCenterY = mGameRoot.getScreenHeight() / 2;

		//Background
		final Sprite bg = new Sprite(0.0f, 0.0f, mGameRoot.getResMan().loadGfx("menu_bg.png"));
		this.getLastChild().attachChild(bg);

		//Logo
		final Text logo = new Text(0.0f, 0.0f, mGameRoot.getFontLarge(), "Coin\nSchnigger", HorizontalAlign.CENTER);
		logo.setPosition(cameraCenterX - logo.getWidth() / 2.0f, 15.0f);
		// Loops forever, growing from 0.8 to 1.1 over two seconds and back, each half with a
		// bounce ease.
		logo.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(2.0f, 0.8f, 1.1f, EaseBounceOut.getInstance()),
				new ScaleModifier(2.0f, 1.1f, 0.8f, EaseBounceOut.getInstance()))));
		this.getLastChild().attachChild(logo);

		//Menu
		final float menuWidth = mGameRoot.getResMan().loadGfx("menu_start.png").getWidth();
		final float menuHeight = mGameRoot.getResMan().loadGfx("menu_start.png").getHeight();
		final float menuTarget = cameraCenterX - menuWidth / 2;
		float menuY = 130.0f;
		
		// The placeholder text sizes the label; onSceneActivated replaces it and recentres it.
		mHighscore = new ChangeableText(0.0f, menuY, mGameRoot.getFontSmall(), "Highscore: XXXXXX");
		this.getLastChild().attachChild(mHighscore);
		// menuY advances by each item's height plus BUTTON_SPACING, so with 10 spacing and 50-high
		// buttons the rows start 60 apart.
		menuY+=mHighscore.getHeight()+BUTTON_SPACING;

		//Button: Start
		final Sprite start = new Sprite(-menuWidth, menuY, mGameRoot.getResMan().loadGfx("menu_start.png")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acts only on the first touch-down and only while the how-to panel is hidden.
				if (pSceneTouchEvent.isActionDown() && !mHowToVisible) {
					startGame();
					return false;
				}
				return true;
			}
		};
		this.registerTouchArea(start);
		this.getLastChild().attachChild(start);
		start.registerEntityModifier(new MoveXModifier(MENU_SLIDE_TIME, start.getX(), menuTarget));
		menuY+=BUTTON_SPACING+menuHeight;

		//Button: Select Coin
		final Sprite selectCoin = new Sprite(mGameRoot.getScreenWidth()+menuWidth, menuY, mGameRoot.getResMan().loadGfx("menu_select.png")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && !mHowToVisible){
					// Touching the left half of the button rotates the carousel left, the right
					// half rotates it right.
					if (pTouchAreaLocalX < this.getWidth() / 2)
						coinLeft();
					else
						coinRight();
					return false;
				}
				return true;
			}
		};
		this.registerTouchArea(selectCoin);
		this.getFirstChild().attachChild(selectCoin);
		selectCoin.registerEntityModifier(new MoveXModifier(MENU_SLIDE_TIME, selectCoin.getX(), menuTarget));
		menuY+=BUTTON_SPACING+menuHeight;

		//Button: Highscores
		final Sprite highscore = new Sprite(-menuWidth, menuY, mGameRoot.getResMan().loadGfx("menu_score.png")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && !mHowToVisible) {
					mGameRoot.submitHighscore();
					return false;
				}
				return true;
			}
		};
		this.registerTouchArea(highscore);
		this.getFirstChild().attachChild(highscore);
		highscore.registerEntityModifier(new MoveXModifier(MENU_SLIDE_TIME, highscore.getX(), menuTarget));
		menuY+=BUTTON_SPACING+menuHeight;
		
		//Button: Instructions
		final Sprite howToButton = new Sprite(mGameRoot.getScreenWidth()+menuWidth, menuY, mGameRoot.getResMan().loadGfx("menu_tutorial.png")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && !mHowToVisible) {
					// Clears any running slide so a new one starts cleanly; the slide always
					// begins at x = panel width, so the panel re-enters from the right even after
					// exiting left.
					mHowToPlay.clearEntityModifiers();
					mHowToPlay.registerEntityModifier(new MoveXModifier(MENU_SLIDE_TIME,
							mHowToPlay.getWidth(), 0));
					mHowToVisible = true;
					return false;
				}
				return true;
			}
		};
		this.registerTouchArea(howToButton);
		this.getFirstChild().attachChild(howToButton);
		howToButton.registerEntityModifier(new MoveXModifier(MENU_SLIDE_TIME, howToButton.getX(), menuTarget));
		menuY+=BUTTON_SPACING+menuHeight;

		//Button: Quit
		final Sprite quit = new Sprite(-menuWidth, menuY, mGameRoot.getResMan().loadGfx("menu_quit.png")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && !mHowToVisible) {
					quitGame();
					return false;
				}
				return true;
			}
		};
		this.registerTouchArea(quit);
		this.getFirstChild().attachChild(quit);
		quit.registerEntityModifier(new MoveXModifier(MENU_SLIDE_TIME, quit.getX(), menuTarget));

		//Coins
		final float coinWidth = mGameRoot.getResMan().loadGfx("coin_1.png").getWidth();
		final float coinHeight = mGameRoot.getResMan().loadGfx("coin_1.png").getHeight();
		mCoinCenterX = (mGameRoot.getScreenWidth() - coinWidth) / 2;
		mCoinLeftX = mCoinCenterX - coinWidth;
		mCoinRightX = mCoinCenterX + coinWidth;
		// Centres coins vertically on the select button: a 60-high button at y 200 with 40-high
		// coins gives coinY 210.
		float coinY = selectCoin.getY() + (selectCoin.getHeight() - coinHeight) / 2;
		
		for (int i = 0; i < mCoinSprite.length; i++){
			// Coins are loaded from coin_0 to coin_10, all at the centre with scale 0, so only the
			// one being animated is visible.
			mCoinSprite[i] = new Sprite(mCoinCenterX, coinY, mGameRoot.getResMan().loadGfx("coin_" + i + ".png"));
			mCoinSprite[i].setScale(0.0f);

			// Only the initially selected coin is revealed, after the button slide delay, with a
			// bounce to full size.
			if (i == mSelectedCoin)
				mCoinSprite[i].registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(MENU_SLIDE_TIME),
						new ScaleModifier(0.9f * MENU_SLIDE_TIME, 0.0f, 1.0f, EaseBounceOut.getInstance())));
			
			this.getFirstChild().attachChild(mCoinSprite[i]);
		}

		//How-to-play
		mHowToPlay = new Sprite(0, 0, mGameRoot.getResMan().loadGfx("howto.png")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The panel takes a touch only while shown; it slides from its current x to one
				// width left of the screen origin.
				if (pSceneTouchEvent.isActionDown() && mHowToVisible) {
					mHowToPlay.clearEntityModifiers();
					mHowToPlay.registerEntityModifier(new MoveXModifier(MENU_SLIDE_TIME,
							mHowToPlay.getX(), -mHowToPlay.getWidth()));
					mHowToVisible = false;
					return false;
				}
				return true;
			}
		};
		// Starts one panel width to the right, so the panel is hidden until the instructions
		// button slides it to x 0.
		mHowToPlay.setPosition(mHowToPlay.getWidth(), 0);
		this.registerTouchArea(mHowToPlay);
		this.getLastChild().attachChild(mHowToPlay);
	}

	private void startGame(){
		// LoadingScene is pushed before GameScene, and GameScene receives the selected coin index.
		mGameRoot.pushScene(new LoadingScene(mGameRoot, false));
		mGameRoot.pushScene(new GameScene(mGameRoot, mSelectedCoin));
	}

	/**
	 * The current coin shrinks while moving to the left slot, then the previous index (0 wraps to
	 * 10) grows from 0 to 1 while moving from the right slot to the centre.
	 */
	private void coinLeft(){
		// Clearing first stops a swap still in progress from fighting the new one; the shrink
		// starts from the coin's current scale for the same reason.
		mCoinSprite[mSelectedCoin].clearEntityModifiers();
		mCoinSprite[mSelectedCoin].registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(COIN_SWITCH_TIME, mCoinSprite[mSelectedCoin].getScaleX(), 0.0f),
				new MoveXModifier(COIN_SWITCH_TIME, mCoinSprite[mSelectedCoin].getX(), mCoinLeftX)));
		mSelectedCoin--;
		if (mSelectedCoin < 0)
			mSelectedCoin = mCoinSprite.length - 1;
		mCoinSprite[mSelectedCoin].clearEntityModifiers();
		mCoinSprite[mSelectedCoin].registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(COIN_SWITCH_TIME, 0.0f, 1.0f),
				new MoveXModifier(COIN_SWITCH_TIME, mCoinRightX, mCoinCenterX)));
		Debug.d("mSelectedCoin = " + mSelectedCoin);
	}

	/**
	 * Mirror of coinLeft: the current coin leaves to the right and the next index (10 wraps to 0)
	 * enters from the left.
	 */
	private void coinRight(){
		mCoinSprite[mSelectedCoin].clearEntityModifiers();
		mCoinSprite[mSelectedCoin].registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(COIN_SWITCH_TIME, mCoinSprite[mSelectedCoin].getScaleX(), 0.0f),
				new MoveXModifier(COIN_SWITCH_TIME, mCoinSprite[mSelectedCoin].getX(), mCoinRightX)));
		mSelectedCoin++;
		if (mSelectedCoin >= mCoinSprite.length)
			mSelectedCoin = 0;
		mCoinSprite[mSelectedCoin].clearEntityModifiers();
		mCoinSprite[mSelectedCoin].registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(COIN_SWITCH_TIME, 0.0f, 1.0f),
				new MoveXModifier(COIN_SWITCH_TIME, mCoinLeftX, mCoinCenterX)));
		Debug.d("mSelectedCoin = " + mSelectedCoin);
	}

	private void quitGame(){
		mGameRoot.finish();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back quits only on the key-down action; every other key goes to the parent handling.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN){
			quitGame();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public void onSceneActivated(){
		// Lifts the zoom-change limit so the onUpdate call reaches zoom 1 at once instead of
		// easing there, then the camera is centred directly on the screen middle.
		mGameRoot.getCamera().setMaxZoomFactorChange(Float.MAX_VALUE);
		mGameRoot.getCamera().setZoomFactor(1.0f);
		mGameRoot.getCamera().onUpdate(mGameRoot.getEngine().getSecondsElapsedTotal());
		mGameRoot.getCamera().setCenterDirect(
				mGameRoot.getScreenWidth() / 2, mGameRoot.getScreenHeight() / 2);
		
		mHighscore.setText("Highscore: " + mGameRoot.getHighscore());
		// Recentres horizontally because the width changes with the number of digits in the score.
		mHighscore.setPosition((mGameRoot.getScreenWidth()-mHighscore.getWidth())/2.0f, mHighscore.getY());
	}
}
