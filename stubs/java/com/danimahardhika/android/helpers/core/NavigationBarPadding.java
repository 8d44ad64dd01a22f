// Stand-in for danimahardhika's android-helpers core view helper (not served): while the
// activity's navigation bar is translucent (see WindowHelper), the given view gets extra bottom
// padding of the navigation bar's height, so its content is not drawn under the bar.
package com.danimahardhika.android.helpers.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class NavigationBarPadding {
    private final Context context;
    private final View view;

    public NavigationBarPadding(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void apply() {
        if (view == null || !(context instanceof Activity)) return;
        if (!WindowHelper.isNavigationBarTranslucent((Activity) context)) return;
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom() + height);
    }
}
