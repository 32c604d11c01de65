/*
 * Drives the game through GameDriver from the splash to the menu, a game, the pause menu, the
 * score service and the ad banner, and checks what each screen shows. Every test begins at the
 * splash that startGame sets up. Time passes only when a test idles the main looper, and that is
 * where the engine's frames and the score service's late answers run. So a check right after a
 * touch sees what the game did at once, and a check after idle sees what it did over time.
 */
package de.quavivo.coinschnigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.ads.AdRequest;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the game, played as its user plays it. */
public class JobsTest extends GameDriver {

	@Test
	public void startShowsTheSplashThenTheMenu() {
		assertTrue(scene() instanceof IntroScene);
		// The banner has asked for its first ad before any time has passed, and the stub AdView
		// logs one line per request.
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
		// The splash is still up after 5.5 s and has given way to the menu by 6.5 s, so the switch
		// falls between the two.
		idle(5.5);
		assertTrue(scene() instanceof IntroScene);
		idle(1);
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void menuShowsTheHighscoreAndSlidesTheButtonsIn() {
		// The highscore is set before the menu appears, and the menu's text shows it.
		mGame.setHighscore(42);
		final MenuScene menu = menu();
		final Text highscore = text(menu, "Highscore: ");
		assertEquals("Highscore: 42", highscore.getText());
		// The text is centred: with the camera 320 wide, a text 100 wide must stand at x = 110.
		assertEquals((GameRoot.CAMERA_WIDTH - highscore.getWidth()) / 2, highscore.getX(), 0.01f);
		for(final String button : new String[] {"menu_start.png", "menu_select.png", "menu_score.png", "menu_tutorial.png", "menu_quit.png"}) {
			// After menu()'s 8 s, every button has slid in and rests at x = 60.
			assertEquals(button, 60, sprites(menu, button).get(0).getX(), 0.01f);
		}
		// The selected coin shows at full scale and the others at scale 0.
		assertEquals(1, sprites(menu, "coin_0.png").get(0).getScaleX(), 0.01f);
		assertEquals(0, sprites(menu, "coin_1.png").get(0).getScaleX(), 0.01f);
	}

	@Test
	public void selectButtonStepsThroughTheCoinsAndWraps() {
		final MenuScene menu = menu();
		final Sprite select = sprites(menu, "menu_select.png").get(0);
		// A press on the left quarter moves from coin_0 to coin_10, so stepping back from the
		// first coin wraps round.
		press(select, 0.25f);
		idle(1);
		assertEquals(1, sprites(menu, "coin_10.png").get(0).getScaleX(), 0.01f);
		assertEquals(0, sprites(menu, "coin_0.png").get(0).getScaleX(), 0.01f);
		// Two presses on the right quarter lead from coin_10 to coin_1, which all three coins of
		// the next game then show.
		press(select, 0.75f);
		press(select, 0.75f);
		game();
		assertEquals(3, sprites(scene(), "coin_1.png").size());
	}

	@Test
	public void instructionsSlideInAndOutAndBlockTheButtons() {
		final MenuScene menu = menu();
		final Sprite howTo = sprites(menu, "howto.png").get(0);
		pressButton("menu_tutorial.png");
		// After 1.1 s the instructions have finished sliding in to x = 0.
		idle(1.1);
		assertEquals(0, howTo.getX(), 0.01f);
		// While the instructions show, the start button does nothing and the menu stays.
		pressButton("menu_start.png");
		assertTrue(scene() == menu);
		// A touch on the instructions sends them back out to the left, until they stand off screen
		// by their own width.
		touch(MotionEvent.ACTION_DOWN, 160, 60);
		idle(1.1);
		assertEquals(-howTo.getWidth(), howTo.getX(), 0.01f);
	}

	@Test
	public void startShowsTheTableAndZoomsIn() {
		menu();
		game();
		// A new game begins zoomed out to about 0.2, and within 3 s it has zoomed in past 0.6.
		assertEquals(0.2f, mGame.getCamera().getZoomFactor(), 0.02f);
		final Sprite table = sprites(scene(), "table.png").get(0);
		final List<Sprite> coins = coins();
		// These are each coin's expected offsets from the table's centre in scene units, and the +
		// 32 below takes a coin's left edge to its centre.
		final float[][] offsets = {{0, 128}, {-128, -128}, {128, -128}};
		for(int i = 0; i < 3; i++) {
			assertEquals(table.getWidth() / 2 + offsets[i][0], coins.get(i).getX() + 32, 0.01f);
			assertEquals(table.getHeight() / 2 + offsets[i][1], centreY(coins.get(i)), 0.01f);
		}
		assertEquals("Score: 0", hud("Score"));
		assertEquals("Combo: 0", hud("Combo"));
		idle(3);
		assertTrue(mGame.getCamera().getZoomFactor() > 0.6f);
	}

	@Test
	public void aDragTurnsTheArrowAndShootsTheCoin() throws Exception {
		menu();
		game();
		final Sprite coin = coins().get(0);
		final Sprite arrow = sprites(scene(), "arrow.png").get(0);
		final float x = coin.getX() + 32, y = centreY(coin);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 100, y);
		assertTrue(arrow.isVisible());
		// A drag straight along +x turns the arrow to -90 degrees, and one straight to smaller y
		// turns it to 180 of either sign.
		assertEquals(-90, arrow.getRotation(), 0.1f);
		touch(MotionEvent.ACTION_MOVE, x + 200, y);
		// A longer drag of 200 units stretches the arrow to nearly full length.
		assertTrue(arrow.getScaleY() > 0.9f);
		touch(MotionEvent.ACTION_MOVE, x, y - 120);
		assertEquals(180, Math.abs(arrow.getRotation()), 0.1f);
		touch(MotionEvent.ACTION_UP, x, y - 120);
		assertFalse(arrow.isVisible());
		// Letting go hides the arrow and plays one of the four slide sounds.
		assertTrue(slidePlayed());
		idle(0.5);
		// Half a second later the coin has moved more than 100 units towards smaller y.
		assertTrue(centreY(coin) < y - 100);
		idle(5);
		// The coin shot last can't be shot again.
		final float restY = centreY(coin);
		shoot(coin, 0, -120);
		// The refusal shows only a toast, and the coin stays where it rested.
		assertEquals("You may not poke the same coin twice!", ShadowToast.getTextOfLatestToast());
		idle(1);
		assertEquals(restY, centreY(coin), 0.01f);
	}

	@Test
	public void aShotThatHitsACoinAndCrossesScoresDoubleItsDistance() {
		menu();
		game();
		// Waiting 5 s lets the opening zoom finish before the shot.
		idle(5);
		final Sprite coin = coins().get(0);
		final float startX = coin.getX(), startY = coin.getY();
		shoot(coin, -40, -140);
		idle(6);
		final double distance = Math.hypot(coin.getX() - startX, coin.getY() - startY);
		// The distance counts in whole tens and is then doubled: a path of 147.3 units gives 14 *
		// 10 * 2 = 280.
		assertEquals("Score: " + (int) (distance / 10) * 10 * 2, hud("Score"));
		assertEquals("Combo: 0", hud("Combo"));
		assertTrue(mGame.getCamera().getZoomFactor() < 1);
	}

	@Test
	public void aFailedShotAfterAScoreIsANewHighscoreAndATouchRestarts() throws Exception {
		// No highscore is set in this test, so the 290 that scoreThenMiss scores counts as new.
		final GameScene game = scoreThenMiss();
		assertEquals("New\nHighscore:\n290\nWooooha!", hud("New"));
		assertTrue(text(mGame.getCamera().getHUD(), "New").isVisible());
		assertTrue(played("applause.ogg"));
		assertEquals(290, mGame.getHighscore());
		// After the game ends, one touch down near a corner starts a new GameScene with the score
		// back at 0.
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertNotSame(game, scene());
		assertTrue(scene() instanceof GameScene);
		assertEquals("Score: 0", hud("Score"));
	}

	@Test
	public void pauseMenuFreezesTheGameAndSetsTheSound() throws Exception {
		menu();
		final GameScene game = game();
		final Sprite coin = coins().get(0);
		shoot(coin, 0, -120);
		idle(0.2);
		// The menu key opens the pause menu as a child scene and empties the HUD.
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(game.hasChildScene());
		assertEquals(0, mGame.getCamera().getHUD().getChildCount());
		final float y = coin.getY();
		idle(1);
		// While paused, a whole second of frames leaves the coin where it was.
		assertEquals(y, coin.getY(), 0);
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(game.hasChildScene());
		// Closing the pause menu brings the HUD back, and the score is still 0 because the shot
		// has not finished.
		assertEquals("Score: 0", hud("Score"));
		idle(0.2);
		assertTrue(coin.getY() < y);

		key(KeyEvent.KEYCODE_MENU);
		// The sound item turns sound off and says so in a toast.
		pressItem("pause_sound.png");
		assertEquals("Awesome sound effects are OFF!", ShadowToast.getTextOfLatestToast());
		assertFalse(mGame.isSoundEnabled());
		pressItem("pause_continue.png");
		assertFalse(game.hasChildScene());

		key(KeyEvent.KEYCODE_MENU);
		pressItem("pause_reset.png");
		assertNotSame(game, scene());
		// Earlier plays are cleared, so only the shot in the reset game counts, and with sound
		// still off it plays no slide.
		sounds().clearPlayed();
		shoot(coins().get(0), 0, -120);
		assertFalse(slidePlayed());

		key(KeyEvent.KEYCODE_MENU);
		pressItem("pause_quit.png");
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void backLeavesTheGameForTheMenuAndQuitCloses() {
		menu();
		game();
		mGame.setHighscore(77);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(scene() instanceof MenuScene);
		assertEquals("Highscore: 77", text(scene(), "Highscore").getText());
		pressButton("menu_quit.png");
		assertTrue(mGame.isFinishing());
	}

	@Test
	public void highscoresSubmitsTheSavedScoreAndOpensTheEntries() {
		mGame.setHighscore(55);
		menu();
		pressButton("menu_score.png");
		// The score button shows a loading scene and submits the saved highscore at once, which
		// the stub logs as the double 55.0.
		assertTrue(scene() instanceof LoadingScene);
		assertEquals("Score submitted: 55.0", ShadowLog.getLogsForTag("Scoreloop").get(0).msg);
		// The stub service answers on the main looper, so idling lets the answer arrive; the game
		// then opens the entry screen and returns to the menu.
		idle(0.1);
		assertEquals(EntryScreenActivity.class.getName(), shadowOf(mGame).getNextStartedActivity().getComponent().getClassName());
		assertTrue(scene() instanceof MenuScene);

		pressButton("menu_score.png");
		// A failed answer, given here by calling the listener directly, shows a toast and also
		// leaves the loading scene for the menu.
		mGame.onScoreSubmit(0, new Exception());
		assertEquals("Cannot submit score. Please check your internet connection.", ShadowToast.getTextOfLatestToast());
		assertTrue(scene() instanceof MenuScene);

		mController.pause().stop().destroy();
		// Destroying the activity clears the score service, so get() throws afterwards.
		assertThrows(IllegalStateException.class, ScoreloopManagerSingleton::get);
	}

	@Test
	public void bannerAsksForAnAdEveryThirtySecondsAndAfterAFailure() {
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
		// One more request has come after 31 s.
		idle(31);
		assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
		// The stub banner never reports a failure, so the test calls the game's listener itself; a
		// new request follows at once.
		mGame.onFailedToReceiveAd(null, AdRequest.ErrorCode.NO_FILL);
		assertEquals(3, ShadowLog.getLogsForTag("AdView").size());
	}
}
