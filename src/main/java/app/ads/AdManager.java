/*
 * Owns one interstitial ad: the constructor creates it, attaches an AdLoadCallback that reloads it
 * after each close, initializes the ads SDK and starts the first load. Both show methods display
 * the ad only once it has loaded, then record the time.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public final class AdManager {
    public final InterstitialAd interstitialAd;
    public long lastShownTime;

    // Shows the ad only if more than 150 seconds passed since the last one was shown.
    public final void showAdIfDue() {
        // lastShownTime starts at 0, so the first loaded ad passes the 150000 ms gap at once.
        if (System.currentTimeMillis() - this.lastShownTime > (long)150000 && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            this.lastShownTime = System.currentTimeMillis();
        }

    }

    /**
     * Skips the gap check but still resets lastShownTime, which delays the next showAdIfDue.
     */
    public final void showAd() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            this.lastShownTime = System.currentTimeMillis();
        }

    }

    public AdManager( Context context) {
        super();
        if (context == null) {
            throw null;
        }
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId("YOUR_AD_UNIT_ID");
        ad.setAdListener(new AdLoadCallback(ad));
        this.interstitialAd = ad;
        MobileAds.initialize(context);
        AdRequest request = (new AdRequest.Builder()).build();
        this.interstitialAd.loadAd(request);
    }

}
