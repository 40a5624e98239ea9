/*
 * Robolectric tests that drive PianoActivity through its own views: they dispatch touch events on
 * the keyboard, click the buttons, and check which raw resources the ShadowSoundPool played, what
 * the recording file holds, the error toast, and the about dialog with its share chooser. Each
 * test starts from a fresh activity built in abrirPiano.
 */
package br.com.evvonex.mypiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PianoActivityTest {

	private PianoActivity piano;
	private ViewGroup teclado;
	private ShadowSoundPool sons;

	@Before
	public void abrirPiano() {
		piano = Robolectric.buildActivity(PianoActivity.class).setup().get();
		teclado = piano.findViewById(R.id.teclado);
		// onCreate sets the static vsm anew on every setup, so this reads the pool belonging to
		// this test's activity; it must run after setup().
		sons = shadowOf((SoundPool) ReflectionHelpers.getField(PianoActivity.vsm, "soundPool"));
	}

	/** An event at the centre of key, in the keyboard's coordinates, as the touch listener gets it. */
	private MotionEvent toque(int action, View tecla) {
		long agora = SystemClock.uptimeMillis();
		// getLeft is relative to the keyboard, so a key at left 100 and width 50 gives x 125. The
		// y of half the key height is the key's centre only when the key starts at the keyboard's
		// top edge.
		return MotionEvent.obtain(agora, agora, action, tecla.getLeft() + tecla.getWidth() / 2f, tecla.getHeight() / 2f, 0);
	}

	/** A two-finger event: the first finger on key a, the second on key b. */
	private MotionEvent doisDedos(int action, View a, View b) {
		MotionEvent.PointerProperties[] dedos = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] pontos = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		View[] teclas = { a, b };
		for (int i = 0; i < 2; i++) {
			dedos[i].id = i;
			pontos[i].x = teclas[i].getLeft() + teclas[i].getWidth() / 2f;
			pontos[i].y = teclas[i].getHeight() / 2f;
		}
		long agora = SystemClock.uptimeMillis();
		// Pointer count 2, then meta state 0, button state 0, precisions 1 and 1, and device, edge
		// flags, source and flags all 0.
		return MotionEvent.obtain(agora, agora, action, 2, dedos, pontos, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private void tocar(int indice) {
		// The up event is sent too, and it must not play anything, as the second test checks for
		// ACTION_UP.
		teclado.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, teclado.getChildAt(indice)));
		teclado.dispatchTouchEvent(toque(MotionEvent.ACTION_UP, teclado.getChildAt(indice)));
	}

	@Test
	public void aKeyPlaysItsOwnNote() {
		tocar(2);
		// In NOTAS, index 2 is d4. Checking that ds4 was not played confirms that only the touched
		// key sounds.
		assertTrue(sons.wasResourcePlayed(R.raw.d4));
		assertFalse(sons.wasResourcePlayed(R.raw.ds4));
	}

	@Test
	public void touchPlaysOnDownAndOnSlidingOntoAnotherKeyOnly() {
		TouchActions touch = new TouchActions();
		View c = teclado.getChildAt(0);
		View d = teclado.getChildAt(2);
		// One TouchActions instance keeps its state across calls. DOWN on c reports true, a MOVE
		// still on c reports false so the note does not repeat, a MOVE onto d reports true, and UP
		// reports false.
		assertTrue(touch.isOver(c, teclado, toque(MotionEvent.ACTION_DOWN, c)));
		assertFalse(touch.isOver(c, teclado, toque(MotionEvent.ACTION_MOVE, c)));
		assertTrue(touch.isOver(d, teclado, toque(MotionEvent.ACTION_MOVE, d)));
		assertFalse(touch.isOver(d, teclado, toque(MotionEvent.ACTION_UP, d)));

		View g = teclado.getChildAt(7);
		assertTrue(touch.isOver(c, teclado, toque(MotionEvent.ACTION_DOWN, c)));
		// The second finger landing on d counts as a new press while the first finger stays on c.
		assertTrue(touch.isOver(d, teclado, doisDedos(MotionEvent.ACTION_POINTER_2_DOWN, c, d)));
		assertTrue(touch.isOver(g, teclado, doisDedos(MotionEvent.ACTION_MOVE, c, g)));
		// In the same move the first finger has not left c, so c is not played again.
		assertFalse(touch.isOver(c, teclado, doisDedos(MotionEvent.ACTION_MOVE, c, g)));
	}

	@Test
	public void aRecordingIsSavedAndPlayedBack() throws Exception {
		piano.findViewById(R.id.gravar).performClick();
		tocar(0);
		tocar(4);
		piano.findViewById(R.id.parar).performClick();

		// The saved text is comma-separated time-key pairs. Two taps on keys 0 and 4 give two
		// pairs whose second fields are "0" and "4".
		String[] pares = new WriteAndRead(PianoActivity.DIRETORIO).readFile().split(",");
		assertEquals(2, pares.length);
		assertEquals("0", pares[0].split("-")[1]);
		assertEquals("4", pares[1].split("-")[1]);
		// Recorded times must not decrease between the first and the second tap.
		assertTrue(Long.parseLong(pares[0].split("-")[0]) <= Long.parseLong(pares[1].split("-")[0]));

		// Sounds played during recording are cleared, so the next checks only count sounds from
		// playback.
		sons.clearPlayed();
		piano.findViewById(R.id.tocar).performClick();
		assertTrue(sons.wasResourcePlayed(R.raw.c4));
		assertTrue(sons.wasResourcePlayed(R.raw.e4));
	}

	@Test
	public void playWithNoSavedFileShowsTheError() {
		// A fresh test environment has no saved recording, so reading the file fails and the error
		// reaches a toast prefixed "Erro : ".
		piano.findViewById(R.id.tocar).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro : "));
	}

	@Test
	public void aboutShowsTheVersionClosesAndShares() {
		piano.findViewById(R.id.sobre).performClick();
		AlertDialog sobre = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("My Piano", shadowOf(sobre).getTitle().toString());
		assertTrue(shadowOf(sobre).getMessage().toString().startsWith("Version: "));
		sobre.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The queued dismissal has to run on the main looper before isShowing can turn false.
		ShadowLooper.idleMainLooper();
		assertFalse(sobre.isShowing());

		piano.findViewById(R.id.sobre).performClick();
		// The negative button starts a chooser that wraps an ACTION_SEND intent of plain text
		// containing a store link.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent chooser = shadowOf(piano).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
	}
}
