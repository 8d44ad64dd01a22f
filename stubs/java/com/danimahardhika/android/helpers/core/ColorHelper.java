// Stand-in for the colour part of danimahardhika's android-helpers core (not served): theme
// attribute colours, a darker shade, and the status bar colour.
package com.danimahardhika.android.helpers.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

public class ColorHelper {

    /** The colour a theme attribute (e.g. R.attr.colorPrimary) resolves to, or 0. */
    public static int getAttributeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        if (value.resourceId != 0) return androidx.core.content.ContextCompat.getColor(context, value.resourceId);
        return value.data;
    }

    /** The colour at 80% brightness, alpha kept. */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
