/*
 * Keeps one interstitial ad loaded, shows it on request, and loads the next one right after.
 */
package com.peldedex.learnjapanese.helper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private static AdManager instance;
    private final InterstitialAd interstitialAd;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            // The instance is built on the application context, so the shared instance holds no
            // activity.
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    public AdManager(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd() {
        // If no ad has loaded yet, nothing is shown and no new load starts.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
