/*
 * Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK, not served by any registry here).
 * There is no ad server: loadAd leaves the ad loaded at once, and show logs what it shows and
 * uses the ad up, as a shown interstitial is.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd " + adUnitId);
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d(TAG, "show " + adUnitId);
        loaded = false;
    }
}
