// Stand-in for the ad service (com.google.android.gms.ads), which no registry serves here.
// A request carries nothing: the stand-in fetches no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * This Builder has no setters, unlike the library's, which takes keywords and test
         * devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
