/*
 * Listener that reloads the interstitial it was built with whenever that ad is closed, so the next
 * ad is already loading before another show is tried.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdLoadCallback extends AdListener {
    public final InterstitialAd ad;

    // Requests a new ad.
    @Override
    public void onAdClosed() {
        InterstitialAd interstitialAd = this.ad;
        AdRequest request = (new AdRequest.Builder()).build();
        interstitialAd.loadAd(request);
    }

    public AdLoadCallback( InterstitialAd ad) {
        super();
        this.ad = ad;
    }
}
