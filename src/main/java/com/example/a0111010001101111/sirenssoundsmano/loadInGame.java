/*
 * Interstitial ad screen. onCreate starts loading an ad while a background thread advances a
 * progress bar one step every 35 ms, posting each bar update to the UI thread. When the bar
 * reaches 100, a final runnable either shows the ad if it loaded or finishes the activity. Closing
 * a shown ad reaches the listener, which requests another ad and finishes. Either way the user
 * returns to the screen underneath.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Opened on every 25th tap in any of the three tabs. It waits about 3.5 s (100 steps of 35 ms)
 * for an interstitial to load, then shows it or closes.
 */
public class loadInGame extends AppCompatActivity {

    private ProgressBar mProgressBar;
    private int myProgresBarStatus=0;
    /**
     * Bound to the UI thread because field initializers run while the activity is being
     * constructed there.
     */
    private Handler myHandler=new Handler();
    private TextView myText;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_in_game);
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is set after loadAd, but loading is asynchronous, so it is in place before
        // any ad can close. Only onAdClosed is overridden, so a failed load surfaces only as
        // isLoaded being false at the end of the wait.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                finish();
            }
        });
        myText=findViewById(R.id.mytextView2);
        myText.setTypeface(Typeface.createFromAsset(getAssets(),"mark.ttf"));
        mProgressBar=findViewById(R.id.myprogressBar3);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same counting loop as the splash screen, with 35 ms steps. All 100 steps run
                // even if the ad loads early.
                while (myProgresBarStatus<100){
                    myProgresBarStatus+=1;
                    SystemClock.sleep(35);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setProgress(myProgresBarStatus);
                        }
                    });
                }
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        myText.setText("Loaded");
                        // The user left this screen during the wait: show no ad.
                        if (isFinishing()) {
                            return;
                        }
                        // isLoaded is read only once. An ad that finishes loading after this point
                        // is never shown, and the activity finishes instead.
                        if (mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                        }else{
                            finish();
                        }
                    }
                });

            }
        }).start();
    }
}
