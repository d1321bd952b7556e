package app.ads;

import d.e.b.a.a.AdListener;
import d.e.b.a.a.AdRequest;
import d.e.b.a.a.InterstitialAd;

public final class AdLoadCallback extends AdListener {
    public final InterstitialAd ad;

    // Requests a new ad.
    @Override
    public void a() {
        InterstitialAd interstitialAd = this.ad;
        AdRequest request = (new AdRequest.a()).a();
        // Reloads into the same InterstitialAd the manager holds, with a fresh request each time.
        interstitialAd.a.a(request.a);
    }

    public AdLoadCallback( InterstitialAd ad) {
        super();
        this.ad = ad;
    }
}
