/*
 * Launches Splash, advances the main looper clock by three seconds, and checks that a progress
 * dialog with the loading message is showing. It then waits for the splash to finish, checks that
 * its next started activity is PianoActivity, and builds that activity from the same intent.
 */
package br.com.evvonex.mypiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashShowsTheLoadingDialogThenOpensThePiano() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Wait loading grand piano...", shadowOf(dialog).getMessage().toString());

		// Polls with real 100 ms sleeps at most 50 times, about five seconds, ending early once
		// isFinishing turns true.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PianoActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(PianoActivity.class, next).setup();
	}
}
