/*
 * Shows eight image tiles, each tied to one raw sound, and plays that sound when its tile is
 * tapped. One shared MediaPlayer means a new tap cuts off whatever was playing. Each tap shows an
 * on_click picture on the tile for millisOnClick ms and adds to kiekPaspausta, and addTime opens
 * the loadInGame activity on every 25th tap. setUserVisibleHint stops playback when the visible
 * fragment loses its hint, and onDestroy releases the player. All listeners are wired in
 * onCreateView, so the view fields are set before any click can use them.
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

public class  Tab1Fragment extends Fragment {
    private static final String TAG = "Tab1Fragment";

    /**
     * The eight tiles, filled from tab1_fragment in onCreateView. Tile N uses the drawable and raw
     * sound sharing a name, in order aa to ah (img1 → aa, img8 → ah). Every listener also resets
     * the other seven tiles to these drawables.
     */
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private ImageView img6;
    private ImageView img7;
    private ImageView img8;

    private ImageView imageViewBack;

    //kiek ms rodomas paspaudimo paveikslelis
    private int millisOnClick = 250;

    /**
     * Taps on all eight tiles combined. It starts at 0 for each new fragment instance, is never
     * reset, and addTime reads it right after each increment.
     */
    private int kiekPaspausta;

    /**
     * The single player shared by all tiles, so at most one sound plays at a time. It is null
     * until the first tap; after that it holds the player made by the latest tap, which may
     * already be finished or stopped.
     */
    MediaPlayer mdPlayer;

    @Nullable
    @Override
    public View onCreateView(  LayoutInflater inflater,   @Nullable  ViewGroup container,    @Nullable Bundle savedInstanceState) {

        //paim is r padirektorijaus
        View view = inflater.inflate(R.layout.tab1_fragment, container,false);

        /** Susiejam paveikslelius is layout */

        img1 = view.findViewById(R.id.imgva11);
        img2 = view.findViewById(R.id.imgva12);
        img3 = view.findViewById(R.id.imgva13);
        img4 = view.findViewById(R.id.imgva14);
        img5 = view.findViewById(R.id.imgva21);
        img6 = view.findViewById(R.id.imgva22);
        img7 = view.findViewById(R.id.imgva23);
        img8 = view.findViewById(R.id.imgva24);

        //laukiam ar buvo paspaustas vienas is paveikuxlu

        img1.setOnClickListener(new View.OnClickListener () {

            // Order matters: the count is raised before addTime, so the 25th tap sees 25 % 25 ==
            // 0. The tile then shows on_click and a delayed task puts aa back, while the sound
            // change below happens at once.
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img1.setImageResource(R.drawable.on_click);

                // A Handler built here on the UI thread posts to the main looper, so the restore
                // runs on the UI thread about 250 ms later. Rapid taps each queue their own
                // restore, and all of them set the same drawable, so extra restores do no harm.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img1.setImageResource(R.drawable.aa);
                    }
                }, millisOnClick);

                //galiu kada tik paleist nauja irasa ar ka ka jis dabar grojo
                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.aa);
                   mdPlayer.start();

                    img2.setImageResource(R.drawable.ab);
                    img3.setImageResource(R.drawable.ac);
                    img4.setImageResource(R.drawable.ad);
                    img5.setImageResource(R.drawable.ae);
                    img6.setImageResource(R.drawable.af);
                    img7.setImageResource(R.drawable.ag);
                    img8.setImageResource(R.drawable.ah);
                }
                else {
                    // Nothing is playing: either there was no tap yet (null), or the last sound
                    // ended or was stopped by setUserVisibleHint. An existing player is released
                    // before the field is overwritten, so its resources are not left held.
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.aa);
                    mdPlayer.start();
                }
            }
        });

        // Same steps as the img1 listener, with ab as drawable and sound. Only the ids and the set
        // of seven tiles reset differ.
        img2.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img2.setImageResource(R.drawable.on_click);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img2.setImageResource(R.drawable.ab);
                    }
                }, millisOnClick);

                // A tap on the tile whose own sound is playing also lands here, so that sound
                // restarts from the beginning instead of toggling off.
                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ab);
                    mdPlayer.start();

                    img1.setImageResource(R.drawable.aa);
                    img3.setImageResource(R.drawable.ac);
                    img4.setImageResource(R.drawable.ad);
                    img5.setImageResource(R.drawable.ae);
                    img6.setImageResource(R.drawable.af);
                    img7.setImageResource(R.drawable.ag);
                    img8.setImageResource(R.drawable.ah);
                }
                else {
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ab);
                    mdPlayer.start();
                }
            }
        });

        // img3 → ac, following the same flow as img1.
        img3.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img3.setImageResource(R.drawable.on_click);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img3.setImageResource(R.drawable.ac);
                    }
                }, millisOnClick);

                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ac);
                    mdPlayer.start();

                    img1.setImageResource(R.drawable.aa);
                    img2.setImageResource(R.drawable.ab);
                    img4.setImageResource(R.drawable.ad);
                    img5.setImageResource(R.drawable.ae);
                    img6.setImageResource(R.drawable.af);
                    img7.setImageResource(R.drawable.ag);
                    img8.setImageResource(R.drawable.ah);
                }
                else {
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ac);
                    mdPlayer.start();
                }
            }
        });

        // img4 → ad. Example: tapping img4 while img1's sound plays stops and frees that player,
        // starts ad, and resets img1–img3 and img5–img8.
        img4.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img4.setImageResource(R.drawable.on_click);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img4.setImageResource(R.drawable.ad);
                    }
                }, millisOnClick);

                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ad);
                    mdPlayer.start();

                    img1.setImageResource(R.drawable.aa);
                    img2.setImageResource(R.drawable.ab);
                    img3.setImageResource(R.drawable.ac);
                    img5.setImageResource(R.drawable.ae);
                    img6.setImageResource(R.drawable.af);
                    img7.setImageResource(R.drawable.ag);
                    img8.setImageResource(R.drawable.ah);
                }
                else {
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ad);
                    mdPlayer.start();
                }
            }
        });

        // img5 → ae, following the same flow.
        img5.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img5.setImageResource(R.drawable.on_click);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img5.setImageResource(R.drawable.ae);
                    }
                }, millisOnClick);

                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ae);
                    mdPlayer.start();

                    img1.setImageResource(R.drawable.aa);
                    img2.setImageResource(R.drawable.ab);
                    img3.setImageResource(R.drawable.ac);
                    img4.setImageResource(R.drawable.ad);
                    img6.setImageResource(R.drawable.af);
                    img7.setImageResource(R.drawable.ag);
                    img8.setImageResource(R.drawable.ah);
                }
                else {
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ae);
                    mdPlayer.start();
                }
            }
        });

        // img6 → af, following the same flow.
        img6.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img6.setImageResource(R.drawable.on_click);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img6.setImageResource(R.drawable.af);
                    }
                }, millisOnClick);

                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.af);
                    mdPlayer.start();

                    img1.setImageResource(R.drawable.aa);
                    img2.setImageResource(R.drawable.ab);
                    img3.setImageResource(R.drawable.ac);
                    img4.setImageResource(R.drawable.ad);
                    img5.setImageResource(R.drawable.ae);
                    img7.setImageResource(R.drawable.ag);
                    img8.setImageResource(R.drawable.ah);
                }
                else {
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.af);
                    mdPlayer.start();
                }
            }
        });

        // img7 → ag, following the same flow.
        img7.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img7.setImageResource(R.drawable.on_click);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img7.setImageResource(R.drawable.ag);
                    }
                }, millisOnClick);

                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ag);
                    mdPlayer.start();

                    img1.setImageResource(R.drawable.aa);
                    img2.setImageResource(R.drawable.ab);
                    img3.setImageResource(R.drawable.ac);
                    img4.setImageResource(R.drawable.ad);
                    img5.setImageResource(R.drawable.ae);
                    img6.setImageResource(R.drawable.af);
                    img8.setImageResource(R.drawable.ah);
                }
                else {
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ag);
                    mdPlayer.start();
                }
            }
        });

        // img8 → ah, the last tile. Its playing branch resets img1 through img7.
        img8.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img8.setImageResource(R.drawable.on_click);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img8.setImageResource(R.drawable.ah);
                    }
                }, millisOnClick);

                if(mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ah);
                    mdPlayer.start();

                    img1.setImageResource(R.drawable.aa);
                    img2.setImageResource(R.drawable.ab);
                    img3.setImageResource(R.drawable.ac);
                    img4.setImageResource(R.drawable.ad);
                    img5.setImageResource(R.drawable.ae);
                    img6.setImageResource(R.drawable.af);
                    img7.setImageResource(R.drawable.ag);
                }
                else {
                    if(mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ah);
                    mdPlayer.start();
                }
            }
        });

        // The listeners close over the fields assigned above, so they keep pointing at this view
        // until a later onCreateView assigns new ones.
        return view;
    }


    /** Kai pasislepia - balsas nutyla */

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // isVisible() is false before the view exists and while the fragment is hidden or
        // detached, so a hint arriving then does nothing. The player is only stopped, not
        // released: mdPlayer stays non-null, and the next click takes the else branch, which
        // releases it and creates a new player.
        if (isVisible() && !visible && mdPlayer != null && mdPlayer.isPlaying()) {
            mdPlayer.stop();
        }
    }

    /** Releases the last player when the fragment goes away for good. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mdPlayer is null here only if no tile was tapped during this instance's life. The field
        // keeps its reference after release.
        if (mdPlayer != null) {
            mdPlayer.release();
        }
    }

    /** Kas 25 paspaudimus atidaromas reklamos langas */
    private void addTime(){
        // Example: the 24th tap gives 24 and does nothing, the 25th gives 0 and opens loadInGame,
        // and the 50th does so again. Because the counter starts at 0 and only grows, 0 is first
        // reached on tap 25.
        int checkeris = kiekPaspausta % 25;

        if (checkeris == 0)
        {
            // startActivity returns at once, so the calling click handler still goes on to start
            // the tapped sound. The ad activity appears on top afterwards.
            Intent loadAd = new Intent(getActivity(), loadInGame.class);
            startActivity(loadAd);
        }

    }


}
