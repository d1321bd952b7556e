/*
 * Stand-in for Google Mobile Ads' AdListener: told when a shown ad is closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
