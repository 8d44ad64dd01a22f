/*
 * Shows a screen titled with the creative-lab string on the same layout as the about screen. It
 * has a toolbar that closes the screen, the app name with its installed version, and six tappable
 * views that pass package names to AppOpener.openApp. It keeps its own copy of getVersionName,
 * which returns text even when the lookup fails.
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

public class ActivityLab extends AppCompatActivity {


    /**
     * Skips the up arrow when no support action bar has been set.
     */
    private void enableHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle(R.string.creative_lab);
        // The cast requires the toolbar's parent to be an AppBarLayout. SCROLL lets the bar slide
        // away with the content, and ENTER_ALWAYS brings it back on any reverse scroll.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(layoutParams);
        enableHomeUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar_about);
        // Toolbar setup needs the layout inflated just above, since it looks the toolbar up by id.
        setupToolbar();

        TextView tv=(TextView)findViewById(R.id.tv_app_name);
        String nameWithVersion=getString(R.string.app_name)+" V"+getVersionName(this);
        tv.setText(nameWithVersion);

        View appName = findViewById(R.id.about_app_name);
        View rec0=findViewById(R.id.recommand0);
        View rec1=findViewById(R.id.recommand1);
        View rec2=findViewById(R.id.recommand2);
        View rec3=findViewById(R.id.recommand3);
        View rec4=findViewById(R.id.recommand4);

        bindOpenAppClick(appName, getPackageName());
        bindOpenAppClick(rec0, "");
        bindOpenAppClick(rec1, "");
        bindOpenAppClick(rec2, "");
        bindOpenAppClick(rec3, "");
        bindOpenAppClick(rec4, "");
    }

    private void bindOpenAppClick(View view, final String packageName) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppOpener.openApp(ActivityLab.this, packageName);
            }
        });
    }
    /**
     * Any exception during the package lookup is printed and the fixed text "null" is returned;
     * concatenating with "" also maps a null versionName to "null".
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
