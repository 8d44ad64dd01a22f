/*
 * Shows whether the user owns the pro version and offers a buy button otherwise. The purchase runs
 * through the shared BillingClientLifecycle. Its result comes back on the main thread as a toast
 * and a refresh of the status views. The flag that status reads is written only by the billing
 * code.
 */
package com.raldenex.video.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.raldenex.video.wallpaper.util.BillingClientLifecycle;
import com.xappteam.parallax.wallpaper.R;

/**
 * Explains the pro version and buys it through BillingClientLifecycle. The pro flag is set only
 * by a completed purchase there.
 */
public class ProVersionActivity extends AppCompatActivity {

    /** The flag the service and the boards read too; a missing flag means not pro. */
    public static boolean isProVersion(Context context) {
        // A missing key reads as false, so a fresh install is not pro.
        return context.getSharedPreferences("pro.version.activity", Context.MODE_MULTI_PROCESS)
                .getBoolean("name", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.drawer_pro);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pro_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the store is not yet connected, purchase() connects first, and the flow
                // starts once setup succeeds.
                BillingClientLifecycle.getInstance(getApplication()).purchase(ProVersionActivity.this,
                        new BillingClientLifecycle.PurchaseListener() {
                            @Override
                            public void onPurchaseResult(boolean purchased) {
                                // The answer can arrive after the user has left this screen; a
                                // finishing activity gets no toast or refresh.
                                if (isFinishing()) return;
                                Toast.makeText(ProVersionActivity.this,
                                        purchased ? R.string.video_pro_owned : R.string.video_pro_failed,
                                        Toast.LENGTH_LONG).show();
                                // After a completed purchase the flag is set, so this hides the
                                // buy button and shows the owned status.
                                showStatus();
                            }
                        });
            }
        });
        // Run on creation as well, so a user who is already pro never sees the buy button.
        showStatus();
    }

    private void showStatus() {
        boolean pro = isProVersion(this);
        findViewById(R.id.pro_status).setVisibility(pro ? View.VISIBLE : View.GONE);
        findViewById(R.id.pro_buy).setVisibility(pro ? View.GONE : View.VISIBLE);
    }
}
