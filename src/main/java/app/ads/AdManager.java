package app.ads;

import android.content.Context;

import d.e.b.a.a.AdRequest;
import d.e.b.a.a.InterstitialAd;
import d.e.b.a.i.a.zx1;

import h.p.c.Intrinsics;

public final class AdManager {
    public final InterstitialAd interstitialAd;
    /**
     * Starts at 0, so the first showAdIfDue call passes the 150000 ms check.
     */
    public long lastShownTime;

    // Shows the ad only if more than 150 seconds passed since the last one was shown.
    public final void showAdIfDue() {
        if (System.currentTimeMillis() - this.lastShownTime > (long)150000 && this.interstitialAd.a.b()) {
            this.interstitialAd.a.c();
            this.lastShownTime = System.currentTimeMillis();
        }

    }

    public final void showAd() {
        // Skips the interval check but still resets lastShownTime, so showAdIfDue then waits
        // another 150 s.
        if (this.interstitialAd.a.b()) {
            this.interstitialAd.a.c();
            this.lastShownTime = System.currentTimeMillis();
        }

    }

    public AdManager( Context context) {
        super();
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        InterstitialAd ad = new InterstitialAd(context);
        ad.a("YOUR_AD_UNIT_ID");
        // The callback is attached before the first request at the end of the constructor.
        ad.a(new AdLoadCallback(ad));
        this.interstitialAd = ad;
        zx1.a().a(context, null, null);
        AdRequest request = (new AdRequest.a()).a();
        this.interstitialAd.a.a(request.a);
    }

}
