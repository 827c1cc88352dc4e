// Stand-in for the Google Mobile Ads SDK, which is not served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Displays nothing and only logs, unlike the SDK's full-screen ad.
     */
    public void show() {
        this.loaded = false;
        Log.i("InterstitialAd", "shown");
    }
}
