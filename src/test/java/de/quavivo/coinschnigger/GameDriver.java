package de.quavivo.coinschnigger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** Plays the game as its user does: time on the main looper, touches on the RenderSurfaceView, keys on the activity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayedSoundPool.class)
public abstract class GameDriver {
	protected ActivityController<GameRoot> mController;
	protected GameRoot mGame;

	@Before
	public void startGame() {
		mController = Robolectric.buildActivity(GameRoot.class).setup();
		mGame = mController.get();
	}

	protected void idle(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Passes the splash, and lets the menu's buttons slide in. */
	protected MenuScene menu() {
		idle(8);
		return (MenuScene) scene();
	}

	protected GameScene game() {
		pressButton("menu_start.png");
		idle(0.1);
		return (GameScene) scene();
	}

	protected Scene scene() {
		return mGame.getEngine().getScene().getChildScene();
	}

	protected void key(final int pKeyCode) {
		mGame.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, pKeyCode));
	}

	/** A touch at a point of the screen, in the camera's 320x480 units. */
	protected void touchScreen(final int pAction, final float pX, final float pY) {
		final View view = mGame.findViewById(R.id.rendersurfaceview);
		final float x = pX / GameRoot.CAMERA_WIDTH * view.getWidth();
		final float y = pY / GameRoot.CAMERA_HEIGHT * view.getHeight();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, x, y, 0));
	}

	/** A touch at a point of the scene, wherever the camera shows it. */
	protected void touch(final int pAction, final float pX, final float pY) {
		final Camera camera = mGame.getCamera();
		touchScreen(pAction, (pX - camera.getMinX()) / (camera.getMaxX() - camera.getMinX()) * GameRoot.CAMERA_WIDTH,
				(pY - camera.getMinY()) / (camera.getMaxY() - camera.getMinY()) * GameRoot.CAMERA_HEIGHT);
	}

	protected void press(final Shape pShape, final float pShareX) {
		final float x = pShape.getX() + pShape.getWidth() * pShareX;
		final float y = pShape.getY() + pShape.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void pressButton(final String pGfx) {
		press(sprites(scene(), pGfx).get(0), 0.5f);
	}

	/** Presses a coin and drags from its centre by the given distance. */
	protected void shoot(final Sprite pCoin, final float pDragX, final float pDragY) {
		final float x = pCoin.getX() + pCoin.getWidth() / 2;
		final float y = pCoin.getY() + pCoin.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + pDragX / 2, y + pDragY / 2);
		touch(MotionEvent.ACTION_MOVE, x + pDragX, y + pDragY);
		touch(MotionEvent.ACTION_UP, x + pDragX, y + pDragY);
	}

	/** Starts a game, scores 290 with the first coin, then ends the game with a short shot of the second. */
	protected GameScene scoreThenMiss() {
		menu();
		final GameScene game = game();
		final List<Sprite> coins = coins();
		shoot(coins.get(0), 0, -120);
		idle(6);
		assertEquals("Score: 290", hud("Score"));
		shoot(coins.get(1), 0, 40);
		idle(4);
		return game;
	}

	/** The sprites under an entity that show the given graphic, in the order they were attached. */
	protected List<Sprite> sprites(final Entity pEntity, final String pGfx) {
		final List<Sprite> sprites = new ArrayList<Sprite>();
		for(int i = 0; i < pEntity.getChildCount(); i++) {
			final Entity child = pEntity.getChild(i);
			if(child instanceof Sprite && ((Sprite) child).getTextureRegion() == mGame.getResMan().loadGfx(pGfx)) {
				sprites.add((Sprite) child);
			}
			sprites.addAll(sprites(child, pGfx));
		}
		return sprites;
	}

	/** The first text under an entity that starts with the given words, visible or not. */
	protected Text text(final Entity pEntity, final String pStart) {
		for(int i = 0; i < pEntity.getChildCount(); i++) {
			final Entity child = pEntity.getChild(i);
			final Text text = child instanceof Text && ((Text) child).getText().startsWith(pStart) ? (Text) child : text(child, pStart);
			if(text != null) {
				return text;
			}
		}
		return null;
	}

	protected String hud(final String pStart) {
		final Text text = text(mGame.getCamera().getHUD(), pStart);
		return text == null ? null : text.getText();
	}

	/** The coins of a game started with the first coin. */
	protected List<Sprite> coins() {
		return sprites(scene(), "coin_0.png");
	}

	protected float centreY(final Sprite pSprite) {
		return pSprite.getY() + pSprite.getHeight() / 2;
	}

	/** Presses an item of the pause menu, which stands in the camera's units. */
	protected void pressItem(final String pGfx) {
		final Sprite item = sprites(scene().getChildScene(), pGfx).get(0);
		touchScreen(MotionEvent.ACTION_DOWN, item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
		touchScreen(MotionEvent.ACTION_UP, item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
	}

	protected PlayedSoundPool sounds() {
		return Shadow.extract(mGame.getEngine().getSoundManager().getSoundPool());
	}

	/** Whether one of the given sounds has played. */
	protected boolean played(final String... pSfx) throws IOException {
		for(final String sfx : pSfx) {
			try (AssetFileDescriptor descriptor = mGame.getAssets().openFd("sfx/" + sfx)) {
				if(sounds().wasPathPlayed(PlayedSoundPool.key(descriptor))) {
					return true;
				}
			}
		}
		return false;
	}

	protected boolean slidePlayed() throws IOException {
		return played("slide_0.ogg", "slide_1.ogg", "slide_2.ogg", "slide_3.ogg");
	}
}
