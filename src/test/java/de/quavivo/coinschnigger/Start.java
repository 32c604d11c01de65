package de.quavivo.coinschnigger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game with Robolectric as its host: mvn test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		final GameRoot game = Robolectric.buildActivity(GameRoot.class).setup().get();
		// The splash shows for 6 s of app time before the main menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		System.out.println(game.getEngine().getScene().getChildScene().getClass().getName());
	}
}
