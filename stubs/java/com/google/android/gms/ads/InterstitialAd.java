// Stand-in for Google Mobile Ads' InterstitialAd: loads at once (or fails, see MobileAds.setLoadFailure);
// shown, it opens and closes straight away. Listener calls run on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is ignored here; the real ad throws unless one is set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        final boolean fail = MobileAds.isLoadFailure();
        MobileAds.post(() -> {
            loaded = !fail;
            if (listener == null) return;
            if (fail) listener.onAdFailedToLoad(MobileAds.noFillError());
            else listener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            if (listener == null) return;
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
