/*
 * Taps tiles on each of the three tabs and checks that exactly the 25th tap on a tab starts
 * loadInGame. It then runs the last started screen until it finishes and checks its label and the
 * ad's state. The per-tab loop holds whether the tap count is kept per tab or shared, since each
 * tab adds exactly 25 taps: 25, 50, 75.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Every 25th tap on a sound tab opens loadInGame, which shows an ad and closes with it. */
@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {

    @Test
    public void everyTwentyFifthTapOpensTheAdScreen() throws Exception {
        MainActivity activity = SoundBoardTest.startMainScreenWithSounds();
        Intent adScreen = null;
        for (int tab = 0; tab < 3; tab++) {
            Fragment fragment = SoundBoardTest.showTab(activity, tab);
            for (int tap = 1; tap <= 24; tap++) {
                // With tap % 8 the taps cycle through tiles 1 to 7, then 0, so the count is of
                // taps, not of different tiles.
                fragment.getView().findViewById(SoundBoardTest.TILES[tab][tap % 8]).performClick();
            }
            // getNextStartedActivity takes the intent off the queue, so null here means nothing
            // started during the 24 taps.
            assertNull(shadowOf(activity).getNextStartedActivity());
            fragment.getView().findViewById(SoundBoardTest.TILES[tab][0]).performClick();
            adScreen = shadowOf(activity).getNextStartedActivity();
            assertEquals(loadInGame.class.getName(), adScreen.getComponent().getClassName());
        }

        // Only the last tab's intent is run, and the two earlier ones are checked for their target
        // class only.
        loadInGame screen = Robolectric.buildActivity(loadInGame.class, adScreen).setup().get();
        LoadActTest.runUntilFinished(screen, 20000);

        assertTrue(screen.isFinishing());
        assertEquals("Loaded", ((TextView) screen.findViewById(R.id.mytextView2)).getText().toString());
        // show() takes the loaded ad; only closing it requests the next one.
        InterstitialAd ad = ReflectionHelpers.getField(screen, "mInterstitialAd");
        // In the stub, show() clears the loaded flag and then calls onAdClosed at once, so true
        // here means the close handler loaded a new ad.
        assertTrue(ad.isLoaded());
    }
}
