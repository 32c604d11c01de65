/*
 * Checks the game's rules at their edges through GameDriver. It covers which shots end a game,
 * when a highscore counts, the shortest drag that shoots, and how the rest of a combo is added. It
 * also covers how loading screens answer back, how ResMan keeps or retries assets, and how
 * CoinCamera judges visibility and zooms to fit.
 */
package de.quavivo.coinschnigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends GameDriver {

	/**
	 * A game counts as over when the Gameover! text shows and the HUD's score reads 0.
	 */
	private void assertGameOver() {
		assertTrue(text(mGame.getCamera().getHUD(), "Gameover!").isVisible());
		assertEquals("Score: 0", hud("Score"));
	}

	@Test
	public void aShotThatMissesTheGapOrDropsACoinEndsTheGame() throws Exception {
		menu();
		game();
		// It touches the line between the other coins but stops short of it.
		shoot(coins().get(0), 0, -100);
		idle(6);
		assertTrue(centreY(coins().get(0)) > 128);
		assertGameOver();

		// After game over, a touch down starts a fresh game, so coins() then finds the new game's
		// coins.
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		shoot(coins().get(0), 0, -40);
		idle(4);
		assertGameOver();

		touch(MotionEvent.ACTION_DOWN, 10, 10);
		final Sprite coin = coins().get(0);
		// A long drag of 200 sends the coin off the table: a drop sound plays and the coin shrinks
		// to scale 0.
		shoot(coin, 0, -200);
		idle(4);
		assertTrue(played("drop_0.ogg", "drop_1.ogg", "drop_2.ogg", "drop_3.ogg"));
		assertEquals(0, coin.getScaleX(), 0.01f);
		assertGameOver();
	}

	@Test
	public void onlyAStrictlyHigherScoreIsANewHighscore() throws Exception {
		mGame.setHighscore(290);
		// A score equal to the stored 290 is not new: the game over plays the other sound and the
		// highscore stays.
		scoreThenMiss();
		assertTrue(text(mGame.getCamera().getHUD(), "Gameover!").isVisible());
		assertTrue(played("waawaa.ogg"));
		assertFalse(played("applause.ogg"));
		assertEquals(290, mGame.getHighscore());
	}

	@Test
	public void theNextShotAddsTheRestOfTheComboAtOnce() {
		menu();
		game();
		final List<Sprite> coins = coins();
		shoot(coins.get(0), 0, -120);
		// The test idles one 16 ms frame at a time only until the score first leaves 0, so most of
		// the 290 is still to be counted up.
		while("Score: 0".equals(hud("Score"))) {
			idle(0.016);
		}
		// The game ends before the rest could drain.
		shoot(coins.get(1), 0, 40);
		idle(4);
		// The full 290 still reaches the highscore, although the count-up was cut short.
		assertEquals(290, mGame.getHighscore());
	}

	@Test
	public void aDragUpToTheThresholdShootsNothing() throws Exception {
		menu();
		game();
		final Sprite coin = coins().get(0);
		final float y = coin.getY();
		// A drag of 31 units shoots nothing and one of 32 shoots, so the threshold lies between
		// them.
		shoot(coin, 0, -31);
		idle(1);
		assertFalse(slidePlayed());
		assertEquals(y, coin.getY(), 0);
		shoot(coin, 0, -32);
		idle(1);
		assertTrue(slidePlayed());
		assertTrue(coin.getY() < y);
	}

	@Test
	public void loadingScreensAnswerBackOnlyWhenCancelable() {
		final MenuScene menu = menu();
		// A loading scene made with false ignores back and stays on top.
		final LoadingScene loading = new LoadingScene(mGame, false);
		mGame.pushScene(loading);
		key(KeyEvent.KEYCODE_BACK);
		assertSame(loading, scene());
		mGame.popCurrentScene();
		assertSame(menu, scene());

		// Back cancels the submission; its late answer must not pop the menu as well.
		pressButton("menu_score.png");
		// Back on the score submission's loading scene returns to the menu at once.
		key(KeyEvent.KEYCODE_BACK);
		assertSame(menu, scene());
		idle(0.1);
		// The late answer still opens the entry screen but leaves the menu in place.
		assertTrue(shadowOf(mGame).getNextStartedActivity() != null);
		assertSame(menu, scene());
		// Nor may it pop a game started after the cancel.
		pressButton("menu_score.png");
		key(KeyEvent.KEYCODE_BACK);
		pressButton("menu_start.png");
		idle(0.1);
		// The answer arriving after the cancel leaves this game standing; back then leads to the
		// menu, and back on the menu finishes the activity.
		assertTrue(scene() instanceof GameScene);
		key(KeyEvent.KEYCODE_BACK);
		assertSame(menu, scene());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(mGame.isFinishing());
	}

	@Test
	public void resManRetriesMissingAssetsAndKeepsLoadedOnes() {
		final ResMan resMan = mGame.getResMan();
		assertNull(resMan.loadGfx("missing.png"));
		assertNull(resMan.loadGfx("missing.png"));
		// A missing graphic gives null and is looked up again on each call, so its error is logged
		// twice.
		assertEquals(2, countLogs("GFX from 'gfx/missing.png'"));
		assertNull(resMan.loadSfx("missing.ogg"));
		// A graphic that loaded is kept: both calls give the very same region.
		assertSame(resMan.loadGfx("table.png"), resMan.loadGfx("table.png"));
	}

	/**
	 * Counts log lines of every tag whose message contains the given text.
	 */
	private int countLogs(final String pPart) {
		int count = 0;
		for(final ShadowLog.LogItem item : ShadowLog.getLogs()) {
			count += item.msg.contains(pPart) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void cameraBorderIsStrictAndZoomToFitOnlyZoomsOut() {
		final CoinCamera camera = new CoinCamera(0, 0, 320, 480, 150, 150, 1);
		final Sprite onBorder = new Sprite(16, 100, mGame.getResMan().loadGfx("coin_0.png"));
		final Sprite inside = new Sprite(17, 100, mGame.getResMan().loadGfx("coin_0.png"));
		// One unit decides it: the coin at x = 16 counts as not fully visible and the one at 17
		// does, so the border test is strict.
		assertFalse(camera.isShapeFullyVisible(onBorder));
		assertTrue(camera.isShapeFullyVisible(inside));
		camera.zoomToFit(new Sprite[] {inside});
		camera.onUpdate(1);
		// Fitting only shapes that are already visible leaves the zoom at 1, because zoomToFit
		// never zooms in.
		assertEquals(1, camera.getZoomFactor(), 0);
		camera.zoomToFit(new Sprite[] {inside, onBorder});
		camera.onUpdate(1);
		// With one shape over the edge, a single update zooms out to 0.99.
		assertEquals(0.99f, camera.getZoomFactor(), 0.0001f);
	}
}
