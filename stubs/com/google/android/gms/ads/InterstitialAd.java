// Stand-in for the ad service (com.google.android.gms.ads), which no registry serves here.
// Nothing goes over the network: loadAd marks an ad as loaded, and show() has nothing to show,
// so the ad is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the library's loadAd throws IllegalStateException if no ad unit id
     * was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // This loads at once and tells the listener nothing, while the library loads over the
        // network and later calls onAdLoaded.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Takes the loaded ad, then closes it at once. */
    public void show() {
        // The close callback runs even when nothing was loaded, whereas the library's show() then
        // shows nothing and closes nothing.
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
