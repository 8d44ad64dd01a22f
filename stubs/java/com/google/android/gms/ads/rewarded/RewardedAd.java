// Stand-in for Google Mobile Ads' RewardedAd: loads at once (or fails, see MobileAds.setLoadFailure);
// shown, it opens, grants one "reward" item and closes. Callbacks run on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private boolean loaded;

    /**
     * The ad unit id is ignored here, while the real RewardedAd loads ads for that unit.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        final boolean fail = MobileAds.isLoadFailure();
        MobileAds.post(() -> {
            loaded = !fail;
            if (callback == null) return;
            if (fail) callback.onRewardedAdFailedToLoad(MobileAds.noFillError());
            else callback.onRewardedAdLoaded();
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        final boolean ready = loaded;
        loaded = false;
        MobileAds.post(() -> {
            if (!ready) {
                callback.onRewardedAdFailedToShow(new AdError(1, "The ad is not loaded"));
                return;
            }
            callback.onRewardedAdOpened();
            // The reward is fixed here; the real one comes from the ad unit's settings.
            callback.onUserEarnedReward(new RewardItem() {
                @Override
                public String getType() {
                    return "reward";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
            callback.onRewardedAdClosed();
        });
    }
}
