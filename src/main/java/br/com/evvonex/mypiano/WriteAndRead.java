/*
 * Wraps one text file in a directory on external storage: the constructor makes sure it exists,
 * writeFile replaces its content and readFile returns it.
 */
package br.com.evvonex.mypiano;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class WriteAndRead {
	private File file;
	private File regFile;
	
	/**
	 * Creates /EvvoNex/<diretorio>/PostSound.txt on external storage if it is missing. PlaySound
	 * reads the same file.
	 */
	public WriteAndRead(String diretorio) throws IOException {
		
		String nomeRegfile = "/EvvoNex/" + diretorio;
		
		regFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ nomeRegfile);
		// The leading slash in the child name still resolves inside regFile.
		file = new File(regFile,"/PostSound.txt");
		if(!regFile.exists()) {
			regFile.mkdirs();
		}
		if(!file.exists()) {
			file.createNewFile();
		}
	
	}

	//Grava uma String no arquivo
	public void writeFile(String text) throws IOException  {
		BufferedWriter writer = null;
		try {
			// FileWriter without the append flag truncates, so each call overwrites the previous
			// text.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(text);
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if(writer != null) {
				try {
					writer.close();
				} catch( IOException iox) {
					// An exception from close replaces any exception already thrown by write.
					throw iox;
				}
			}
		}
	}

	// Le o arquivo e retorna em formato String
	public String readFile() throws IOException {
		StringBuilder retorno = new StringBuilder();
		FileReader reader = new FileReader(file);
		BufferedReader br = new BufferedReader(reader);
		String s;
		while(( s = br.readLine()) != null) {
			// readLine strips line breaks, so content "a\nb" comes back as "ab".
			retorno.append(s);
		}
		br.close();
		reader.close();
		return retorno.toString();
	}	
	
}
