/*
 * Holds a single Play Billing client for the whole app and at most one pending purchase. create()
 * connects. Each successful connection queries owned in-app items and sets the pro flag for a
 * completed pro purchase. purchase() records the activity and listener, then either starts the
 * flow at once or after the connection succeeds. Every outcome, whether setup failure, disconnect,
 * unknown item, launch failure or the store's final update, ends in finishPending, which clears
 * the pending pair and tells the listener once on the main thread.
 */
package com.raldenex.video.wallpaper.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * The one connection to the store (Google Play Billing). Connecting restores an earlier completed
 * purchase; purchase() buys the pro version. Only a completed purchase of the pro item sets the
 * "pro.version.activity" flag that ProVersionActivity.isProVersion reads.
 */
public class BillingClientLifecycle implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The only item queried for the flow and the only one whose purchase sets the flag.
     */
    public static final String SKU_PRO = "pro_version";

    /** Told on the main thread whether the purchase was completed. */
    public interface PurchaseListener {
        void onPurchaseResult(boolean purchased);
    }

    /**
     * volatile is needed for the double-checked locking in getInstance; the Application from the
     * first call is kept, and later arguments are ignored.
     */
    private static volatile BillingClientLifecycle instance;

    private final Application app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BillingClient billingClient;
    /**
     * One purchase at a time: a second purchase() call replaces these, so only the latest listener
     * is told.
     */
    private Activity pendingActivity;
    private PurchaseListener pendingListener;

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    public static BillingClientLifecycle getInstance(Application app) {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) instance = new BillingClientLifecycle(app);
            }
        }
        return instance;
    }

    /** Connects to the store unless connected or connecting. */
    public void create() {
        // The client is built once and reused; repeated calls while ready or connecting start no
        // second connection.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        }
        if (!billingClient.isReady()
                && billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTING) {
            billingClient.startConnection(this);
        }
    }

    /** Starts the store's purchase flow for the pro version; the listener hears the outcome. */
    public void purchase(Activity activity, PurchaseListener listener) {
        pendingActivity = activity;
        pendingListener = listener;
        // When connected, the flow starts now; otherwise onBillingSetupFinished starts it after
        // setup.
        if (billingClient != null && billingClient.isReady()) {
            launchPurchase();
        } else {
            create();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // A failed setup ends any waiting purchase as not purchased.
            finishPending(false);
            return;
        }
        // Runs on every successful connection, so a purchase made earlier or on another device
        // restores the flag.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult r, List<Purchase> purchases) {
                if (r.getResponseCode() == BillingClient.BillingResponseCode.OK) handlePurchases(purchases);
            }
        });
        // Starts the purchase that was waiting for this connection.
        if (pendingActivity != null) launchPurchase();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here; the next purchase() sees the client is not ready and calls
        // create().
        finishPending(false);
    }

    private void launchPurchase() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(SKU_PRO))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult r, List<SkuDetails> details) {
                // A null value means the pending purchase was already finished, for example by a
                // disconnect, so no flow is launched.
                Activity activity = pendingActivity;
                if (activity == null) return;
                // An error, or a store that does not know the item, ends the purchase as not
                // purchased.
                if (r.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
                    finishPending(false);
                    return;
                }
                // Only one item was asked for, so the first entry is the pro item. An OK launch
                // means the store screen opened; the outcome arrives later in onPurchasesUpdated.
                BillingResult launched = billingClient.launchBillingFlow(activity,
                        BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
                if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) finishPending(false);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // True only for an OK result with purchases that include a completed pro item; a cancel or
        // error reports false.
        finishPending(result.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null && handlePurchases(purchases));
    }

    /** Sets the pro flag for a completed purchase of the pro item and acknowledges it. */
    private boolean handlePurchases(List<Purchase> purchases) {
        boolean pro = false;
        for (Purchase purchase : purchases) {
            // Pending purchases and other items are skipped, so they never set the flag.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                    || !purchase.getSkus().contains(SKU_PRO)) continue;
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            app.getSharedPreferences("pro.version.activity", Context.MODE_PRIVATE)
                    .edit().putBoolean("name", true).apply();
            pro = true;
            // Only unacknowledged purchases are acknowledged; the result of the call is not
            // checked.
            if (!purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult r) {
                    }
                });
            }
        }
        return pro;
    }

    private void finishPending(final boolean purchased) {
        final PurchaseListener listener = pendingListener;
        // The pending pair is cleared before posting, so a later callback finds no listener and
        // reports nothing twice.
        pendingActivity = null;
        pendingListener = null;
        if (listener == null) return;
        // Posting makes the listener run on the main thread, whatever thread the billing callback
        // came on.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(purchased);
            }
        });
    }
}
