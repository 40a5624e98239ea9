package br.com.evvonex.mypiano;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Mostra uma janela com informações sobre o app
 *
 */
public class Sobre {

	// Pacote do qual se lê a versão exibida
	private static final String PACKAGE = "br.com.evvonex.drumspro";
	
	/**
	 * Shows the about dialog. The version comes from the PACKAGE package and stays empty if that
	 * package is not found.
	 */
	public static void mostrar(final Context context){
		
		String versionName = "";
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(PACKAGE, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            /* ignore */
        }
        if (pInfo != null) {
            versionName = pInfo.versionName;
        }		
		
		AlertDialog ad = new AlertDialog.Builder(context).create();
		ad.setTitle(R.string.app_name);
		ad.setMessage("Version: " + versionName + "\n" + "\ufffd 2012 Sample Studio");
		ad.setIcon(R.drawable.ic_launcher);
		// setButton and setButton2 are the older positional AlertDialog calls, giving the first
		// and second button.
		ad.setButton("OK",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
				return;
			}
		});
		// The second button opens a chooser to share a text with the store link, using context to
		// start it.
		ad.setButton2("Share",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Check the app " + context.getText(R.string.app_name) + " for Android!!!" + "   https://play.google.com/store/apps/details?id=br.com.evvonex.drumspro";
				sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,context.getString(R.string.app_name));
				context.startActivity(Intent.createChooser(sharingIntent,"Share with:"));
				return;
			}
		});
		ad.show();		
	}

}
