/*
 * Records touches as timing entries in shared static state: Start_Time sets the origin and clears
 * the list, Calculate_Time appends "elapsed-index," and Stop_Time returns the string PlaySound
 * replays.
 */
package br.com.evvonex.mypiano;

import java.util.Calendar;

public class RecordSound {

	static String listaTempo;
	static long tempoInicio = 0;
	static long tempoDecorrido = 0;
	
	public static long MilliSeconds() {
		return Calendar.getInstance().getTimeInMillis();
	}
	
	public static void Calculate_Time(int indexClick) {
		
		tempoDecorrido = MilliSeconds()-tempoInicio;
		
		String timeLine = tempoDecorrido + "-" + indexClick + ',';
		// Before any Start_Time, listaTempo is null, so the entries start with "null".
		listaTempo = listaTempo + timeLine;
	}
	
	public static void Start_Time() {
		
		tempoInicio = MilliSeconds();
		listaTempo = "";
	}
	
	public static String Stop_Time() {
		tempoInicio = 0;
		return listaTempo;
	}
}
