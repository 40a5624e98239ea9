/*
 * Replays a recorded timeline of sound indexes from a text file on external storage. LerArquivo
 * reads one line and splits it into pairs. It then loops, comparing wall-clock time from
 * RecordSound.MilliSeconds with each pair's offset, and calls PianoActivity.vsm.playSound once
 * that pair is due. Any failure while reading or parsing ends the replay and shows the message as
 * a toast through the stored context.
 */
package br.com.evvonex.mypiano;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class PlaySound {

	public long tempoInicio = 0;
	private long tempoDecorrido = 0;
	private Context context;
	
	public PlaySound(Context context) {
		this.context = context;
	}
	
	/**
	 * Plays a recording from /EvvoNex/<diretorio>/PostSound.txt. Only the first line is read, as
	 * "time-index" pairs separated by commas. For example, "120-3,450-7," plays sound 3 at 120 ms
	 * and sound 7 at 450 ms.
	 */
	public void LerArquivo(String diretorio) {
		
		String lstrNomeArq = "/EvvoNex/" + diretorio + "/" + "PostSound.txt";
		
		try {
		
		File arq = new File(Environment.getExternalStorageDirectory(),lstrNomeArq);
		
		BufferedReader br = new BufferedReader(new FileReader(arq)); 
		
		String conteudoTexto = br.readLine();
		br.close();
		
		System.out.println("Conteudo do texto " + conteudoTexto);
		
		// An empty file gives a null line, so split throws and the catch shows a toast; split also
		// drops the empty entry after the last comma.
		String[] pares = conteudoTexto.split(",");
		
		// Offsets count from this moment, after the file is read, so a pair with time 0 plays at
		// once.
		tempoInicio = RecordSound.MilliSeconds();
		tempoDecorrido = RecordSound.MilliSeconds()-tempoInicio;
		
		for (int i = 0; i < pares.length; i++) {
			
			String [] par = pares[i].split("-");
			
			System.out.println(par[1]);
			
			int capturaTempo = Integer.parseInt(par[0]);
			
			int capturaIndex = Integer.parseInt(par[1]);
			
			tempoDecorrido = RecordSound.MilliSeconds()-tempoInicio;
			
			System.out.println("Tempos " + tempoDecorrido + " = " + capturaTempo);
			
			// Pairs are handled strictly in file order, so a later pair with a smaller time still
			// waits for the one before it.
			if (tempoDecorrido >= capturaTempo) { 
				PianoActivity.vsm.playSound(capturaIndex);
			} else {
				// Aguarda o tempo da nota atual antes de avançar
				i--;
			}} } catch (Exception e) {
				trace("Erro : " + e.getMessage());
		} 
	}	
	
	private void trace(String msg) {
		toast(msg);
	}
	
	public void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	private Context getApplicationContext() {
		return context;
	}
}
