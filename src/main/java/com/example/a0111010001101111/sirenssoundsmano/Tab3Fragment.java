/*
 * Shows eight image tiles, each tied to its own sound clip, and plays that clip when the tile is
 * tapped. Each tap does three things before the sound starts: it counts toward kiekPaspausta, lets
 * addTime decide whether to open loadInGame, and swaps the tile to a pressed image for
 * millisOnClick milliseconds. All eight listeners share the single mdPlayer field. Each tap
 * releases the previous player before creating the next, so at most one clip plays.
 * setUserVisibleHint stops playback when the tab is hidden, and onDestroy releases whatever player
 * remains.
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

public class Tab3Fragment extends Fragment {

    /**
     * The one player shared by all tiles. It is null until the first tap, then holds the most
     * recently created player, whether playing, finished or stopped.
     */
    MediaPlayer mdPlayer;
    /**
     * Tile n is bound to the nth view id from imgvc11 to imgvc24 and plays the nth clip and shows
     * the nth drawable, ca through ch.
     */
    private ImageView img1,img2,img3,img4,img5,img6,img7,img8;
    /**
     * How long, in milliseconds, a tapped tile shows R.drawable.on_click before its own image is
     * put back by the posted Runnable.
     */
    private int millisOnClick=250;
    /**
     * Tap count across all eight tiles for the life of this fragment instance. It starts at 0 and
     * is checked by addTime after each increment.
     */
    private int kiekPaspausta;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view=inflater.inflate(R.layout.tab3_fragment,container,false);

        img1=view.findViewById(R.id.imgvc11);
        img2=view.findViewById(R.id.imgvc12);
        img3=view.findViewById(R.id.imgvc13);
        img4=view.findViewById(R.id.imgvc14);
        img5=view.findViewById(R.id.imgvc21);
        img6=view.findViewById(R.id.imgvc22);
        img7=view.findViewById(R.id.imgvc23);
        img8=view.findViewById(R.id.imgvc24);

        // All eight listeners follow this same sequence and differ only in the tile, the raw clip
        // and the drawable put back. A change to one usually has to be repeated in the other
        // seven.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before addTime runs, so the 25th tap is checked with kiekPaspausta
                // equal to 25 and opens the ad screen.
                kiekPaspausta++;
                addTime();
                img1.setImageResource(R.drawable.on_click);
                // A new Handler per tap, bound to the UI thread's looper because onClick runs
                // there. Rapid taps queue several restores, and each puts back the same image.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img1.setImageResource(R.drawable.ca);
                    }
                }, millisOnClick);
                // A clip is still playing, so it is cut off and released before the new one
                // starts. Only this branch sets the other seven tiles back to their own images;
                // when nothing is playing they are left as they are.
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // directly.
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ca);
                    mdPlayer.start();
                    // img1 is left out of this reset so its pressed image stays until the delayed
                    // restore swaps it back.
                    img2.setImageResource(R.drawable.cb);
                    img3.setImageResource(R.drawable.cc);
                    img4.setImageResource(R.drawable.cd);
                    img5.setImageResource(R.drawable.ce);
                    img6.setImageResource(R.drawable.cf);
                    img7.setImageResource(R.drawable.cg);
                    img8.setImageResource(R.drawable.ch);

                } else {
                    // A previous player can exist here even though nothing is playing: its clip
                    // ended, or setUserVisibleHint stopped it. It is released before the field is
                    // overwritten. On the very first tap mdPlayer is null and only create runs.
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.ca);
                    mdPlayer.start();
                }
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img2.setImageResource(R.drawable.on_click);
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img2.setImageResource(R.drawable.cb);
                    }
                },millisOnClick);
                // Same stop, release and restart as the img1 branch. This time img2 is the tile
                // skipped in the reset.
                if (mdPlayer!=null && mdPlayer.isPlaying()){
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cb);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ca);
                    img3.setImageResource(R.drawable.cc);
                    img4.setImageResource(R.drawable.cd);
                    img5.setImageResource(R.drawable.ce);
                    img6.setImageResource(R.drawable.cf);
                    img7.setImageResource(R.drawable.cg);
                    img8.setImageResource(R.drawable.ch);

                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cb);
                    mdPlayer.start();
                }
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img3.setImageResource(R.drawable.on_click);
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img3.setImageResource(R.drawable.cc);
                    }
                },millisOnClick);
                // As above, with the cc clip. img3 keeps its pressed image until its own restore
                // runs.
                if (mdPlayer!=null && mdPlayer.isPlaying()){
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cc);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ca);
                    img2.setImageResource(R.drawable.cb);
                    img4.setImageResource(R.drawable.cd);
                    img5.setImageResource(R.drawable.ce);
                    img6.setImageResource(R.drawable.cf);
                    img7.setImageResource(R.drawable.cg);
                    img8.setImageResource(R.drawable.ch);

                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cc);
                    mdPlayer.start();
                }
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img4.setImageResource(R.drawable.on_click);
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img4.setImageResource(R.drawable.cd);
                    }
                },millisOnClick);
                if (mdPlayer!=null && mdPlayer.isPlaying()){
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cd);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ca);
                    img2.setImageResource(R.drawable.cb);
                    img3.setImageResource(R.drawable.cc);
                    img5.setImageResource(R.drawable.ce);
                    img6.setImageResource(R.drawable.cf);
                    img7.setImageResource(R.drawable.cg);
                    img8.setImageResource(R.drawable.ch);

                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cd);
                    mdPlayer.start();
                }
            }
        });
        // The second group of view ids, imgvc21 to imgvc24, behaves exactly like the first group.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img5.setImageResource(R.drawable.on_click);
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img5.setImageResource(R.drawable.ce);
                    }
                },millisOnClick);
                if (mdPlayer!=null && mdPlayer.isPlaying()){
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.ce);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ca);
                    img2.setImageResource(R.drawable.cb);
                    img3.setImageResource(R.drawable.cc);
                    img4.setImageResource(R.drawable.cd);
                    img6.setImageResource(R.drawable.cf);
                    img7.setImageResource(R.drawable.cg);
                    img8.setImageResource(R.drawable.ch);

                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.ce);
                    mdPlayer.start();
                }
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img6.setImageResource(R.drawable.on_click);
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img6.setImageResource(R.drawable.cf);
                    }
                },millisOnClick);
                // A tap on img6 while another clip plays cuts that clip off and sets every other
                // tile back to its own image.
                if (mdPlayer!=null && mdPlayer.isPlaying()){
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cf);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ca);
                    img2.setImageResource(R.drawable.cb);
                    img3.setImageResource(R.drawable.cc);
                    img4.setImageResource(R.drawable.cd);
                    img5.setImageResource(R.drawable.ce);
                    img7.setImageResource(R.drawable.cg);
                    img8.setImageResource(R.drawable.ch);

                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cf);
                    mdPlayer.start();
                }
            }
        });
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img7.setImageResource(R.drawable.on_click);
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img7.setImageResource(R.drawable.cg);
                    }
                },millisOnClick);
                if (mdPlayer!=null && mdPlayer.isPlaying()){
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cg);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ca);
                    img2.setImageResource(R.drawable.cb);
                    img3.setImageResource(R.drawable.cc);
                    img4.setImageResource(R.drawable.cd);
                    img5.setImageResource(R.drawable.ce);
                    img6.setImageResource(R.drawable.cf);
                    img8.setImageResource(R.drawable.ch);

                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.cg);
                    mdPlayer.start();
                }
            }
        });
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kiekPaspausta++;
                addTime();
                img8.setImageResource(R.drawable.on_click);
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img8.setImageResource(R.drawable.ch);
                    }
                },millisOnClick);
                // The last tile follows the same pattern. Its reset covers img1 through img7.
                if (mdPlayer!=null && mdPlayer.isPlaying()){
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.ch);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.ca);
                    img2.setImageResource(R.drawable.cb);
                    img3.setImageResource(R.drawable.cc);
                    img4.setImageResource(R.drawable.cd);
                    img5.setImageResource(R.drawable.ce);
                    img6.setImageResource(R.drawable.cf);
                    img7.setImageResource(R.drawable.cg);

                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer=MediaPlayer.create(getContext(),R.raw.ch);
                    mdPlayer.start();
                }
            }
        });
        // Returned with all eight listeners attached. No player exists until the first tap.
        return view;

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() limits this to a fragment that is added and showing its view, so a hint that
        // arrives before the view exists does nothing.
        if (isVisible() && !isVisibleToUser) { // If we are becoming invisible, then...
          if (mdPlayer != null && mdPlayer.isPlaying()) {
                // Stopped but not released. mdPlayer stays non-null and not playing, so the next
                // tap takes the else branch, which releases it.
                mdPlayer.stop();
            }
        }
    }

    /** Releases the last player when the fragment goes away for good. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no tile was ever tapped in this fragment instance.
        if (mdPlayer != null) {
            mdPlayer.release();
        }
    }
    /**
     * Opens loadInGame when the count is a multiple of 25. For example, 25 gives 25 % 25 = 0, 26
     * gives 1, and 50 gives 0 again. The remainder is never 0 on a zero count because callers
     * increment first. After this returns, the caller goes on and still starts its clip.
     */
    private void addTime(){
        int checkeris=kiekPaspausta%25;
        if (checkeris==0){
            Intent loadAd=new Intent(getActivity(),loadInGame.class);
            startActivity(loadAd);
        }
    }


}
