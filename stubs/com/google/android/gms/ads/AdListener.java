// Stand-in for the ad service (com.google.android.gms.ads), which no registry serves here.
package com.google.android.gms.ads;

/** Told by InterstitialAd when its ad is closed. */
public abstract class AdListener {
    /**
     * Only onAdClosed is declared here; the library's AdListener also has onAdLoaded and
     * onAdFailedToLoad.
     */
    public void onAdClosed() {
    }
}
