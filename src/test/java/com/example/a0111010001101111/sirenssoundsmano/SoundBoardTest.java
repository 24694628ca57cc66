/*
 * Drives the sound tabs through the real pager and checks, by reflection on each fragment's
 * mdPlayer field, which sound plays and how players are stopped and released. The static helpers,
 * tile ids and player setup are shared with AdScreenTest. A tap must play the tile's raw sound,
 * end the previous player, and show on_click for 250 ms before the tile's own picture comes back.
 * Leaving a tab must stop its sound, and that stopped player is released only by the next tap on
 * the tab.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The three sound tabs as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class SoundBoardTest {
    /**
     * Rows are tabs 0 to 2 and columns the eight tiles of a tab, and the same row and column index
     * in SOUNDS and PICTURES belongs to the same tile.
     */
    static final int[][] TILES = {
            {R.id.imgva11, R.id.imgva12, R.id.imgva13, R.id.imgva14, R.id.imgva21, R.id.imgva22, R.id.imgva23, R.id.imgva24},
            {R.id.imgvb11, R.id.imgvb12, R.id.imgvb13, R.id.imgvb14, R.id.imgvb21, R.id.imgvb22, R.id.imgvb23, R.id.imgvb24},
            {R.id.imgvc11, R.id.imgvc12, R.id.imgvc13, R.id.imgvc14, R.id.imgvc21, R.id.imgvc22, R.id.imgvc23, R.id.imgvc24}};
    /**
     * The raw resource each tile must play.
     */
    static final int[][] SOUNDS = {
            {R.raw.aa, R.raw.ab, R.raw.ac, R.raw.ad, R.raw.ae, R.raw.af, R.raw.ag, R.raw.ah},
            {R.raw.ba, R.raw.bb, R.raw.bc, R.raw.bd, R.raw.be, R.raw.bf, R.raw.bg, R.raw.bh},
            {R.raw.ca, R.raw.cb, R.raw.cc, R.raw.cd, R.raw.ce, R.raw.cf, R.raw.cg, R.raw.ch}};
    /**
     * The drawable a tile shows at rest, checked after the on_click picture times out.
     */
    static final int[][] PICTURES = {
            {R.drawable.aa, R.drawable.ab, R.drawable.ac, R.drawable.ad, R.drawable.ae, R.drawable.af, R.drawable.ag, R.drawable.ah},
            {R.drawable.ba, R.drawable.bb, R.drawable.bc, R.drawable.bd, R.drawable.be, R.drawable.bf, R.drawable.bg, R.drawable.bh},
            {R.drawable.ca, R.drawable.cb, R.drawable.cc, R.drawable.cd, R.drawable.ce, R.drawable.cf, R.drawable.cg, R.drawable.ch}};

    /**
     * Rebuilt before each test, so no player or tap count carries over between tests.
     */
    MainActivity activity;

    @Before
    public void startMainScreen() {
        activity = startMainScreenWithSounds();
    }

    static MainActivity startMainScreenWithSounds() {
        // Every data source gets a 1000 ms duration and no preparation delay, so the shadow
        // players can prepare and play without the test advancing time for it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the tab and returns its fragment, as the pager's adapter made it. */
    static Fragment showTab(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab, false);
        // Idling lets the pager commit the fragment transaction before the tag is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the tag FragmentPagerAdapter gives its fragments; null comes back for a tab the
        // pager has not created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }

    static MediaPlayer player(Fragment tab) {
        // This reads a private field by name, so renaming mdPlayer in the fragments breaks every
        // test that uses this helper.
        return ReflectionHelpers.getField(tab, "mdPlayer");
    }

    static int picture(ImageView tile) {
        // getCreatedFromResId gives the resource id the current drawable was loaded from, which
        // tells on_click apart from the tile's picture.
        return shadowOf(tile.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTilePlaysItsSoundAndCutsOffThePreviousOne() {
        for (int tab = 0; tab < 3; tab++) {
            Fragment fragment = showTab(activity, tab);
            MediaPlayer previous = null;
            for (int i = 0; i < 8; i++) {
                ImageView tile = fragment.getView().findViewById(TILES[tab][i]);
                tile.performClick();

                MediaPlayer playing = player(fragment);
                assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + SOUNDS[tab][i]),
                        shadowOf(playing).getDataSource());
                assertTrue(playing.isPlaying());
                if (previous != null) {
                    // END means release was called on the previous player when the new tile was
                    // tapped.
                    assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
                }
                assertEquals(R.drawable.on_click, picture(tile));
                // After 250 ms of looper time the posted switch back to the tile's own picture
                // must have run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                assertEquals(PICTURES[tab][i], picture(tile));
                previous = playing;
            }
        }
    }

    @Test
    public void leavingATabStopsItsSoundAndTheNextTapReleasesThatPlayer() {
        for (int tab = 0; tab < 3; tab++) {
            Fragment fragment = showTab(activity, tab);
            MediaPlayer stopped = null;
            // i runs to 8, so the ninth tap reuses tile 0 and shows that a tile already played
            // still releases the stopped player.
            for (int i = 0; i <= 8; i++) {
                fragment.getView().findViewById(TILES[tab][i % 8]).performClick();
                if (stopped != null) {
                    // Leaving only stopped this player; it reaches END on the next tap, not when
                    // the tab was left.
                    assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
                }
                stopped = player(fragment);
                assertTrue(stopped.isPlaying());

                // (tab + 1) % 3 wraps tab 2 to tab 0, so every tab is left for another tab.
                showTab(activity, (tab + 1) % 3);
                assertFalse(stopped.isPlaying());
                showTab(activity, tab);
            }
        }
    }
}
