package com.dm.wallpaper.board.helpers;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;

import com.xappteam.parallax.wallpaper.R;

/**
 * Colours the system bars after the activity's theme (for example after a configuration change).
 */
public class ThemeHelper {

    public static void applyTheme(Activity activity) {
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep the theme's
        // own bar colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
        // 0, which is transparent, when the theme defines no colorPrimaryDark.
        int color = a.getColor(0, 0);
        a.recycle();
        activity.getWindow().setStatusBarColor(color);
    }
}
