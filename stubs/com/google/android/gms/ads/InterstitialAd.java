// Stand-in for the ad service's InterstitialAd (no ad service is served here, and none is rebuilt): loadAd makes
// it loaded at once; show() has nothing to show, so it reports the ad closed. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loaded at once here; the real loadAd fetches over the network, and isLoaded turns true only
     * later.
     */
    public void loadAd(AdRequest request) {
        Log.d("Ads", "interstitial loaded: " + adUnitId);
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
