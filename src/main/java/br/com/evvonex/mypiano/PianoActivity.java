package br.com.evvonex.mypiano;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

public class PianoActivity extends Activity {

	public static SoundManager vsm;
	// Pasta em /EvvoNex onde a gravação é salva e lida
	static final String DIRETORIO = "MyPiano";
	private TouchActions touchActions = new TouchActions();
	private PlaySound playSound;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piano);

		vsm = new SoundManager(this);
		playSound = new PlaySound(this);

		// Each key, child i of the keyboard, plays note i when a finger goes down on it or slides onto it.
		final ViewGroup teclado = findViewById(R.id.teclado);
		teclado.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				for (int i = 0; i < teclado.getChildCount(); i++) {
					if (touchActions.isOver(teclado.getChildAt(i), teclado, event)) {
						vsm.playSound(i);
						if (RecordSound.tempoInicio != 0) {
							RecordSound.Calculate_Time(i);
						}
					}
				}
				return true;
			}
		});
	}

	public void gravar(View v) {
		RecordSound.Start_Time();
	}

	public void parar(View v) {
		if (RecordSound.tempoInicio == 0) {
			return;
		}
		try {
			new WriteAndRead(DIRETORIO).writeFile(RecordSound.Stop_Time());
		} catch (IOException e) {
			playSound.toast("Erro : " + e.getMessage());
		}
	}

	public void tocar(View v) {
		playSound.LerArquivo(DIRETORIO);
	}

	public void sobre(View v) {
		Sobre.mostrar(this);
	}
}
