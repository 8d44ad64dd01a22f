/*
 * Shows an about screen with three parts: a toolbar whose arrow closes the screen, a title line
 * built from the app name plus the installed version, and six tappable views that each pass a
 * package name to AppOpener.openApp. onCreate must inflate the layout before setupToolbar and the
 * view lookups run, because both find their views in that layout by id. The version text comes
 * from the static getVersionName, which takes any Context.
 */
package com.raldenex.video.wallpaper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.xappteam.parallax.wallpaper.R;

public class AboutActivity extends AppCompatActivity {


    /**
     * Adds the up arrow only when setSupportActionBar has already installed an action bar; with
     * none, the call is skipped instead of throwing.
     */
    private void enableHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Makes the layout's toolbar the action bar and wires its navigation icon to finish(), so
     * tapping the arrow ends this activity.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle(R.string.drawer_about);
        // The cast holds only while the toolbar's direct parent is an AppBarLayout; under any
        // other parent it fails at run time.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar scrolls off and comes back on any upward scroll.
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(layoutParams);
        // Runs last because the action bar exists only after setSupportActionBar above.
        enableHomeUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar_about);
        setupToolbar();

        TextView tv=(TextView)findViewById(R.id.tv_app_name);
        // For example, an app name "Foo" with version "1.2" gives "Foo V1.2", and a failed lookup
        // gives "Foo Vnull".
        String nameWithVersion=getString(R.string.app_name)+" V"+getVersionName(this);
        tv.setText(nameWithVersion);

        View appName = findViewById(R.id.about_app_name);
        View rec0=findViewById(R.id.recommand0);
        View rec1=findViewById(R.id.recommand1);
        View rec2=findViewById(R.id.recommand2);
        View rec3=findViewById(R.id.recommand3);
        View rec4=findViewById(R.id.recommand4);

        bindOpenAppClick(appName, getPackageName());
        bindOpenAppClick(rec0, "com.xappteam.qlauncher");
        bindOpenAppClick(rec1, "com.raldenex.ledscroller");
        bindOpenAppClick(rec2, "com.xappteam.unlock.clock");
        bindOpenAppClick(rec3, "com.xappteam.p.launcher");
        bindOpenAppClick(rec4, "com.xappteam.oo.launcher");
    }

    private void bindOpenAppClick(View view, final String packageName) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppOpener.openApp(AboutActivity.this, packageName);
            }
        });
    }
    /**
     * Reads versionName for the caller's own package. Any exception is printed and the literal
     * text "null" is returned. Concatenating with "" also turns a null versionName into "null", so
     * the result is never a null reference.
     */
    public static String getVersionName(Context context)
    {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName+"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "null";
    }
}
