/*
 * Stand-in for Google Mobile Ads' InterstitialAd: an ad is loaded once loadAd is called; show()
 * counts the showing, uses the ad up and reports onAdClosed() to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private int timesShown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        timesShown++;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public int getTimesShown() {
        return timesShown;
    }
}
