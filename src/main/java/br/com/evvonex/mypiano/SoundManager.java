/*
 * Loads the twelve note samples into one SoundPool when constructed and keeps each returned sample
 * ID at its key index, so playSound(i) plays note i once at full volume with no loop.
 */
package br.com.evvonex.mypiano;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

	/** Notas das teclas, de C4 (0) a B4 (11) */
	private static final int[] NOTAS = { R.raw.c4, R.raw.cs4, R.raw.d4, R.raw.ds4, R.raw.e4, R.raw.f4,
			R.raw.fs4, R.raw.g4, R.raw.gs4, R.raw.a4, R.raw.as4, R.raw.b4 };

	private SoundPool soundPool = new SoundPool(NOTAS.length, AudioManager.STREAM_MUSIC, 0);
	private int[] sons = new int[NOTAS.length];

	public SoundManager(Context context) {
		for (int i = 0; i < NOTAS.length; i++) {
			sons[i] = soundPool.load(context, NOTAS[i], 1);
		}
	}

	/**
	 * An index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	public void playSound(int index) {
		soundPool.play(sons[index], 1, 1, 1, 0, 1);
	}
}
