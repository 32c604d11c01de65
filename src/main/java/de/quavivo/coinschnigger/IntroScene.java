/*
 * Splash screen that shows a logo on white, loads every menu and game graphic and sound through
 * ResMan, then pushes the menu. Everything loads in the constructor, before the scene is pushed. A
 * timer then keeps the splash up until six seconds of engine time have passed.
 */
package de.quavivo.coinschnigger;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class IntroScene extends ChildScene {
	
	private static final int INTRO_DISPLAY_TIME = 6;
	
	private GameRoot mGameRoot;
	private TextureRegion mLogo;
	private Sprite mLogoSprite;
	
	public IntroScene(GameRoot main) {
		super(1);
		
		mGameRoot = main;
		// Resources load first because onLoadScene builds the sprite from mLogo.
		onLoadResources();
		onLoadScene();
	}
	
	private void onLoadResources() {
		mLogo = mGameRoot.getResMan().loadGfx("splash.png");
	}
	
	private void onLoadScene() {
		setBackground( new ColorBackground(1f, 1f, 1f) );
		
		mLogoSprite = new Sprite(0f, 0f, mLogo);
		getFirstChild().attachChild(mLogoSprite);
		
		loadGameResources();
	}
	
	private void loadGameResources() {
		ResMan resMan = mGameRoot.getResMan();
		
		// Menu stuff
		resMan.loadGfx("menu_bg.png");
		resMan.loadGfx("coin_schnigger.png");
		resMan.loadGfx("menu_start.png");
		resMan.loadGfx("menu_select.png");
		resMan.loadGfx("menu_score.png");
		resMan.loadGfx("menu_tutorial.png");
		resMan.loadGfx("menu_quit.png");
		resMan.loadGfx("howto.png");
		
		// Game stuff
		int i;
		// Loads coin_0.png to coin_10.png, every coin the menu offers.
		for(i=0; i<11; i++) {
			resMan.loadGfx("coin_" + i + ".png");
		}
		resMan.loadGfx("table.png");
		resMan.loadGfx("pause_continue.png");
		resMan.loadGfx("pause_sound.png");
		resMan.loadGfx("pause_reset.png");
		resMan.loadGfx("pause_quit.png");
		
		for(i=0; i<4; i++) {
			resMan.loadSfx("drop_"+i+".ogg");
			resMan.loadSfx("slide_"+i+".ogg");
		}
		
		resMan.loadSfx("applause.ogg");
		resMan.loadSfx("waawaa.ogg");
		
		// show the splash for at least INTRO_DISPLAY_TIME seconds
		float timeToWait = INTRO_DISPLAY_TIME - mGameRoot.getEngine().getSecondsElapsedTotal();
		
		if(timeToWait <= 0f) {
			proceedToMenu();
		} else {
			registerUpdateHandler(new TimerHandler(timeToWait, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					proceedToMenu();
				}
			}));
		}
		
	}
	
	private void proceedToMenu() {
		// pushScene keeps this scene on the stack beneath the menu.
		mGameRoot.pushScene(new MenuScene(mGameRoot));
	}

}
