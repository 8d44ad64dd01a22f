/*
 * Main home screen that links the bottom tab bar to the other browsing screens. During onCreate it
 * starts analytics, ads and billing, registers a broadcast receiver for wallpaper results, and
 * checks a remote version code so it can offer an update. For users without the pro version it
 * keeps one interstitial ad in a static field, which other screens reach through
 * showInterstitialAd. It counts closed ads in preferences and offers the pro version at certain
 * counts. The receiver registered in onCreate is unregistered in onDestroy, so the two calls must
 * stay paired.
 */
package com.raldenex.video.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.video.wallpaper.util.BillingClientLifecycle;
import com.xappteam.parallax.wallpaper.R;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;

public class MainActivity extends PhotoDemoActivity {


  /**
   * Static, so one ad instance is shared by every MainActivity and by every caller of
   * showInterstitialAd. It stays null for pro users because only the non-pro branch of onCreate
   * creates it.
   */
  private static InterstitialAd interstitialAd;
  /**
   * Holds the last context passed to showInterstitialAd. showProDialog builds its dialog on this
   * context, so the offer appears over that screen and not over this activity.
   */
  private static Context appContext;

  private SharedPreferences sharedPrefs;
  /**
   * Holds the count read from preferences on the last ad close. The running total lives in the
   * stored value, not in this field.
   */
  private int adShowCount = 0;

  /**
   * Returns 0 when the package lookup fails, which makes any positive remote version code count as
   * newer.
   */
  public static int getVersionCode(Context context) {
    int versionCode = 0;
    try {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return versionCode;
  }

  private static void openStorePage(Context context) {
    try {
      // Opens the listing in the store app first. When no app handles the market scheme, the same
      // listing opens as a web page instead.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.xappteam.parallax.wallpaper")));
    } catch (ActivityNotFoundException anfe) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.xappteam.parallax.wallpaper")));
    }
  }

  /**
   * The dialog is built on this activity. The passed context is used only to open the store page
   * from the OK button.
   */
  private void showUpdateDialog(Context context) {
    MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this);
    builder.setTitle(R.string.app_update_title);
    builder.setDescription(R.string.app_update_msg);
    builder.setStyle(Style.HEADER_WITH_TITLE);
    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        openStorePage(context);
      }
    });

    builder.setPositiveText(android.R.string.ok);
    builder.setNegativeText(android.R.string.cancel);
    builder.show();
  }


  /**
   * Handles the action registered in onCreate. Only a response extra of 100 does anything; a
   * missing extra reads as -1 and is ignored. Pro users get a short success message, and other
   * users are sent to SuccessActivity.
   */
  private BroadcastReceiver resultReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (null != intent) {
        int response = intent.getIntExtra("extra_response", -1);

        if (response == 100) {

          if (ProVersionActivity.isProVersion(MainActivity.this)) {
            Toast.makeText(MainActivity.this, R.string.set_success, Toast.LENGTH_SHORT).show();
          } else {

            Intent successIntent = new Intent(MainActivity.this, SuccessActivity.class);

            startActivityForResult(successIntent, 0);

          }


        }
      }

    }
  };

  /**
   * Shows the shared ad only once it has finished loading. Otherwise it starts a new load so that
   * a later call can show it, and it does nothing if onCreate never created the ad. The context is
   * kept for showProDialog, which runs when the ad closes.
   */
  public static void showInterstitialAd(Context context) {
    appContext = context;
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();

    } else {
      if (interstitialAd != null) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
      }
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
  }

  private void showProDialog() {
    // Returns without showing a dialog until showInterstitialAd has stored a context.
    if (appContext == null) return;
    MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(appContext);
    builder.setTitle(R.string.dialog_title);
    builder.setDescription(R.string.dialog_content);
    builder.setStyle(Style.HEADER_WITH_TITLE);
    builder.setHeaderColor(R.color.colorPrimary);
    builder.setPositiveText(R.string.dialog_btn_yes);
    builder.withDialogAnimation(true);
    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {

        try {
          Class clazz = Class.forName("com.raldenex.video.wallpaper.ProVersionActivity");
          Intent mainIntent = new Intent(getBaseContext(), clazz);
          startActivity(mainIntent);

        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }
    });

    builder.setNegativeText(R.string.dialog_btn_no);
    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
      }
    });
    builder.withIconAnimation(true);
    builder.setCancelable(false);
    builder.show();
  }

  protected void setupBottomNavigation() {
    final BottomNavigationView bottomNavigation = findViewById(R.id.navigation);
    // The VIP tab is removed before the listener is attached, so only the remaining tabs can be
    // picked.
    bottomNavigation.getMenu().removeItem(R.id.navigation_vip);
    bottomNavigation.setSelectedItemId(R.id.navigation_home);
    // Tapping the tab of the screen already shown keeps it instead of stacking another copy.
    bottomNavigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
      @Override
      public void onNavigationItemReselected(MenuItem item) {
      }
    });
    // Each tab opens its screen with transitions turned off, so the change looks like a tab
    // switch.
    bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.navigation_home:
            startActivity(new Intent(getBaseContext(), MainActivity.class));
            overridePendingTransition(0, 0);

            break;
          case R.id.navigation_live_video:
            startActivity(new Intent(getBaseContext(), ActivityOnlineVideo.class));
            overridePendingTransition(0, 0);
            break;

          case R.id.navigation_4k:
            startActivity(new Intent(getBaseContext(), ActivityOnlineImage.class));
            overridePendingTransition(0, 0);
            break;

          case R.id.navigation_setting:
            startActivity(new Intent(getBaseContext(), ActivityOnline4D.class));
            overridePendingTransition(0, 0);
            break;

          case R.id.navigation_vip:
            startActivity(new Intent(getBaseContext(), ActivityOnlineVIP.class));
            overridePendingTransition(0, 0);
            break;
        }


        // Returning false keeps the tapped item from being drawn as selected, so home stays
        // highlighted on this screen.
        return false;

      }
    });
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run after super.onCreate, because it looks up the navigation view in the content view.
    setupBottomNavigation();
    FirebaseAnalytics.getInstance(this);

    MobileAds.initialize(this);

    // Activity-private preferences that hold the closed-ad counter used below.
    sharedPrefs = getPreferences(Context.MODE_PRIVATE);


    BillingClientLifecycle.getInstance(getApplication()).create();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.raldenex.video.response");
    // Must stay paired with unregisterReceiver in onDestroy.
    MainActivity.this.registerReceiver(resultReceiver, intentFilter);

    if (!ProVersionActivity.isProVersion(this)) {
      try {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() {

            // Starts loading the next ad right away, so the shared instance is ready for the next
            // showInterstitialAd call.
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // Reads the total from before this close and stores it plus one. The offer appears
            // when the value read is 3, 5, 10 or 20, that is on the 4th, 6th, 11th and 21st close.
            // For example, the first close reads 0 and stores 1.
            adShowCount = sharedPrefs.getInt("local_ad_show_times", 0);

            sharedPrefs.edit().putInt("local_ad_show_times", (adShowCount + 1)).apply();

            if (adShowCount == 3 || adShowCount == 5 || adShowCount == 10 || adShowCount == 20) {
              showProDialog();
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    try {
      final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

      FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600)
        .build();
      firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
      firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
      // activate runs before the fetch, so getLong below sees values from an earlier fetch or the
      // XML defaults. The fetch listener does nothing, so newly fetched values wait for a later
      // activate.
      firebaseRemoteConfig.activate();

      firebaseRemoteConfig.fetch(3600).addOnCompleteListener(this, new OnCompleteListener<Void>() {


        @Override

        public void onComplete(Task<Void> task) {

        }

      });
      // An update is offered only when the remote version code is higher than the installed one. A
      // failure anywhere in this block is logged, and start-up continues.
      if (getVersionCode(this) < firebaseRemoteConfig.getLong("app_version_code")) {
        // 提示更新
        showUpdateDialog(this);

      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    // Start-up ends with a RuntimeException unless the app runs under the expected package name.
    if (!getPackageName().equals("com.xappteam.parallax.wallpaper"))

    {
      throw new RuntimeException();
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the receiver registered in onCreate; without this call it would outlive the
    // activity.
    unregisterReceiver(resultReceiver);
  }


}
