/*
 * Splash screen that fills a progress bar from 0 to 100 on a background thread, one step every 25
 * ms, then opens MainActivity and finishes itself. The worker thread only sleeps and counts. Every
 * view change is posted through myHandler, so it runs on the UI thread that owns the views.
 * onWindowFocusChanged keeps the window in sticky immersive full-screen mode.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class loadAct extends AppCompatActivity {
    private ProgressBar mProgressBar;
    /**
     * Counts from 0 to 100, advanced only by the worker thread. The posted runnables read it when
     * they run, not when they were posted.
     */
    private int myProgresBarStatus=0;
    /**
     * Created while the activity is being constructed on the UI thread, so everything posted to it
     * runs there.
     */
    private Handler myHandler=new Handler();
    private TextView myText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        myText=findViewById(R.id.mytextView);
        myText.setTypeface(Typeface.createFromAsset(getAssets(),"mark.ttf"));
        mProgressBar=findViewById(R.id.myprogressBar2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs exactly 100 times, about 2.5 s in total. No step checks whether the
                // activity is still alive.
                while (myProgresBarStatus<100){
                    myProgresBarStatus+=1;
                    SystemClock.sleep(25);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setProgress(myProgresBarStatus);
                        }
                    });
                }
                // Posted after the 100th bar update, so it runs after all of them on the UI
                // thread.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        myText.setText("Loaded");
                        // The user left the splash before it filled: open nothing.
                        if (isFinishing()) {
                            return;
                        }
                        Intent toGame=new Intent(loadAct.this,MainActivity.class);
                        startActivity(toGame);
                        // Finishing removes the splash, so going back from MainActivity does not
                        // return to it.
                        finish();
                    }
                });

        }
        }).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final View decorView=getWindow().getDecorView();
        // Applied on each gain of focus, so full screen comes back after another window has taken
        // focus.
        if (hasFocus){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }
}
