/*
 * A tab page with eight image buttons, each of which plays one raw sound and briefly shows a
 * pressed image when tapped. All eight listeners share one MediaPlayer field, so only the most
 * recently created player is kept; each tap releases the previous player before creating a new
 * one. A tap counter, also shared by all buttons, is passed through addTime, which starts the
 * loadInGame activity on every 25th tap. When the tab is hidden, setUserVisibleHint stops any
 * playing sound, and onDestroy releases the last player.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Tab2Fragment extends Fragment{
    /**
     * img1 to img4 are bound to ids imgvb11 to imgvb14 and img5 to img8 to imgvb21 to imgvb24.
     * Each button's default drawable and its sound share a name, in order from ba for img1 to bh
     * for img8.
     */
    private ImageView img1,img2,img3,img4,img5,img6,img7,img8;
    /**
     * This is the single player used by every button, and it stays null until the first tap. Every
     * listener releases the old instance before assigning a new one, so no more than one player is
     * held at a time.
     */
    MediaPlayer mdPlayer;
    /**
     * This is the delay in milliseconds before a tapped button's pressed image is swapped back to
     * its default drawable.
     */
    private int millisOnClick  = 250;
/**
 * This counts taps on all eight buttons together. It is never reset, so it keeps growing for the
 * life of this fragment instance, and a new instance starts again from zero.
 */
private int kiekPaspausta;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The last argument is false because the fragment attaches the returned view to the
        // container itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.tab2_fragment, container,false);
        img1 = view.findViewById(R.id.imgvb11);
        img2 = view.findViewById(R.id.imgvb12);
        img3 = view.findViewById(R.id.imgvb13);
        img4 = view.findViewById(R.id.imgvb14);
        img5 = view.findViewById(R.id.imgvb21);
        img6 = view.findViewById(R.id.imgvb22);
        img7 = view.findViewById(R.id.imgvb23);
        img8 = view.findViewById(R.id.imgvb24);

        //ba bb bc bd
        //be bf bg bh



        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is incremented before addTime runs, so on the 25th tap addTime sees
                // 25, the remainder is 0, and the activity opens.
                kiekPaspausta++;
                addTime();

                // The pressed image shows at once, and the Runnable posted below puts the default
                // drawable back after millisOnClick milliseconds.
                img1.setImageResource(R.drawable.on_click);

                // A Handler created in a click callback is tied to the main thread's Looper, so
                // the restore runs on the UI thread. Each tap posts its own restore, and because
                // every restore sets the same default image, several quick taps still end on the
                // default image.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                                img1.setImageResource(R.drawable.ba);


                    }
                }, millisOnClick);
                // This branch runs only when a sound is currently playing. The running sound is
                // stopped and released, this button's sound starts, and the other seven images are
                // reset to their defaults. The tapped image is left out because its own delayed
                // restore is still pending.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.ba);
                    mdPlayer.start();
                    img2.setImageResource(R.drawable.bb);
                    img3.setImageResource(R.drawable.bc);
                    img4.setImageResource(R.drawable.bd);
                    img5.setImageResource(R.drawable.be);
                    img6.setImageResource(R.drawable.bf);
                    img7.setImageResource(R.drawable.bg);
                    img8.setImageResource(R.drawable.bh);
                }else{
                    // The else branch covers the first tap, when the player is null, and a player
                    // whose sound has finished or was stopped earlier. In those cases only the
                    // release is needed, because nothing is playing.
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    // MediaPlayer.create returns an already prepared player, which is why start
                    // can be called right after it without a separate prepare step.
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.ba);
                    mdPlayer.start();
                }

            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remaining buttons follow the same flow as img1. Only the drawable and raw
                // sound change, together with which image the reset branch leaves out.
                kiekPaspausta++;
                addTime();

                img2.setImageResource(R.drawable.on_click);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img2.setImageResource(R.drawable.bb);

                    }
                }, millisOnClick);
                // For img2 the reset branch skips img2 and sets img1 and img3 to img8 back to
                // their defaults.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bb);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ba);
                    img3.setImageResource(R.drawable.bc);
                    img4.setImageResource(R.drawable.bd);
                    img5.setImageResource(R.drawable.be);
                    img6.setImageResource(R.drawable.bf);
                    img7.setImageResource(R.drawable.bg);
                    img8.setImageResource(R.drawable.bh);
                }else{
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bb);
                    mdPlayer.start();
                }
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiekPaspausta++;
                addTime();

                img3.setImageResource(R.drawable.on_click);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img3.setImageResource(R.drawable.bc);

                    }
                }, millisOnClick);
                // Here img3 is the button left out of the reset, and its sound is bc.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bc);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ba);
                    img2.setImageResource(R.drawable.bb);
                    img4.setImageResource(R.drawable.bd);
                    img5.setImageResource(R.drawable.be);
                    img6.setImageResource(R.drawable.bf);
                    img7.setImageResource(R.drawable.bg);
                    img8.setImageResource(R.drawable.bh);
                }else{
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bc);
                    mdPlayer.start();
                }
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiekPaspausta++;
                addTime();

                img4.setImageResource(R.drawable.on_click);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img4.setImageResource(R.drawable.bd);

                    }
                }, millisOnClick);
                // Here img4 is skipped in the reset, and it plays bd.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bd);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ba);
                    img2.setImageResource(R.drawable.bb);
                    img3.setImageResource(R.drawable.bc);
                    img5.setImageResource(R.drawable.be);
                    img6.setImageResource(R.drawable.bf);
                    img7.setImageResource(R.drawable.bg);
                    img8.setImageResource(R.drawable.bh);
                }else{
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bd);
                    mdPlayer.start();
                }
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiekPaspausta++;
                addTime();

                img5.setImageResource(R.drawable.on_click);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img5.setImageResource(R.drawable.be);

                    }
                }, millisOnClick);
                // Here img5 is skipped in the reset, and it plays be.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.be);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ba);
                    img2.setImageResource(R.drawable.bb);
                    img3.setImageResource(R.drawable.bc);
                    img4.setImageResource(R.drawable.bd);
                    img6.setImageResource(R.drawable.bf);
                    img7.setImageResource(R.drawable.bg);
                    img8.setImageResource(R.drawable.bh);
                }else{
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.be);
                    mdPlayer.start();
                }
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiekPaspausta++;
                addTime();

                img6.setImageResource(R.drawable.on_click);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img6.setImageResource(R.drawable.bf);

                    }
                }, millisOnClick);
                // Here img6 is skipped in the reset, and it plays bf.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bf);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ba);
                    img2.setImageResource(R.drawable.bb);
                    img3.setImageResource(R.drawable.bc);
                    img4.setImageResource(R.drawable.bd);
                    img5.setImageResource(R.drawable.be);
                    img7.setImageResource(R.drawable.bg);
                    img8.setImageResource(R.drawable.bh);
                }else{
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bf);
                    mdPlayer.start();
                }
            }
        });
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiekPaspausta++;
                addTime();

                img7.setImageResource(R.drawable.on_click);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        img7.setImageResource(R.drawable.bg);

                    }
                }, millisOnClick);
                // Here img7 is skipped in the reset, and it plays bg.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bg);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ba);
                    img2.setImageResource(R.drawable.bb);
                    img3.setImageResource(R.drawable.bc);
                    img4.setImageResource(R.drawable.bd);
                    img5.setImageResource(R.drawable.be);
                    img6.setImageResource(R.drawable.bf);
                    img8.setImageResource(R.drawable.bh);
                }else{
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bg);
                    mdPlayer.start();
                }
            }
        });
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiekPaspausta++;
                addTime();

                img8.setImageResource(R.drawable.on_click);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img8.setImageResource(R.drawable.bh);

                    }
                }, millisOnClick);
                // Here img8 is skipped in the reset, and it plays bh.
                if (mdPlayer != null&&mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bh);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ba);
                    img2.setImageResource(R.drawable.bb);
                    img3.setImageResource(R.drawable.bc);
                    img4.setImageResource(R.drawable.bd);
                    img5.setImageResource(R.drawable.be);
                    img6.setImageResource(R.drawable.bf);
                    img7.setImageResource(R.drawable.bg);
                }else{
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(),R.raw.bh);
                    mdPlayer.start();
                }
            }
        });

        // All eight listeners are set before the view is returned, so every button responds as
        // soon as it appears.
        return view;

    }

    /**
     * A pager calls this when the tab's visibility to the user changes, and the call can come
     * before onCreateView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false while the fragment is not added or has no view yet, so early calls
        // do nothing. The stop runs only when a tab that is on screen is being hidden.
        if(isVisible()&&!isVisibleToUser)
        {if (mdPlayer != null&&mdPlayer.isPlaying()) {
            // The player is stopped but kept. The next tap finds isPlaying() false and takes the
            // else branch, which releases it and creates a fresh player.
            mdPlayer.stop();
        }

        }
    }

    /** Releases the last player when the fragment goes away for good. */
    @Override
    public void onDestroy() {
        // The super call comes first so the fragment's own teardown runs, and then the player is
        // freed.
        super.onDestroy();
        // mdPlayer is still null here if no button was ever tapped, so the check avoids calling
        // release on null.
        if (mdPlayer != null) {
            mdPlayer.release();
        }
    }
    /**
     * This method is called once per tap, after the counter has been incremented, and its only
     * effect is the activity start below.
     */
    private void addTime()
    {
        //every 25th click opens the loadInGame activity
        int checkeris = kiekPaspausta%25;

        // A remainder of zero happens only on multiples of 25. Taps 25, 50 and 75 open the
        // activity, while tap 24 gives a remainder of 24 and tap 26 gives 1.
        if(checkeris==0){
            // getActivity() is used as the Context for the Intent, and the fragment's
            // startActivity starts the activity through its host.
            Intent loadAd = new Intent(getActivity(), loadInGame.class);
            startActivity(loadAd);
        }

    }
}
