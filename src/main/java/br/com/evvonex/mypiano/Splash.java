/*
 * Full-screen splash screen that loads an interstitial ad and, three seconds later, shows a
 * blocking progress dialog and switches to PianoActivity. The ad listener requests a new ad each
 * time one is closed, so another is loaded again. The switch runs on a worker thread, which starts
 * the next activity, dismisses the dialog and finishes the splash.
 */
package br.com.evvonex.mypiano;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity implements Runnable {

	public static SoundManager vsm;	
	public static String ADMOB_BANNER  = "YOUR_ADMOB_BANNER_UNIT_ID";
	public static String ADMOB_INTERSTICIAL  = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	private AdView adView;
	private Handler handler;
	private ProgressDialog progressDialog;
	private InterstitialAd interstitial;
	
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
      }	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.activity_splash);
	
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(ADMOB_INTERSTICIAL);

        interstitial.setAdListener(new AdListener() {
        
          @Override
          public void onAdClosed() {
            requestNewInterstitial();
          }          
                  
        });
        
        requestNewInterstitial();   
		
		// The handler is bound to the main looper, so run executes on the UI thread, where the
		// dialog can be created.
		new Handler().postDelayed(this,3000);
	}

	@Override
	public void run() {
		
        // show already displays the dialog as cancelable; the next line turns cancelling off.
        final Dialog dialog =  ProgressDialog.show(this, "", 
        		"Wait loading grand piano...", false, true); 
		dialog.setCancelable(false);
		dialog.show();
		
		new Thread(){
			public void run(){
				
				try {
				
					Thread.sleep(300);
					
					Intent trocatela = new Intent (getBaseContext(), PianoActivity.class);
					startActivity(trocatela);
					
					dialog.dismiss();
					finish();
					
				} catch (Exception e) {
					// Failures are only logged, leaving the splash and dialog on screen.
					Log.e("Drum Free", e.getLocalizedMessage(),e);
				}
				
			}
		}.start();
	}
}
