/*
 * Pixel and screen helpers built on the application instance. dp2px scales by display density. The
 * screen size is read once into static fields, and the first getter called fills both fields. The
 * status bar height comes from the system dimen resource. setVisibilityIfChanged avoids redundant
 * visibility updates.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.raldenex.photo.application.CraftAppPhotoApplication;

public class ScreenUtils {
    /**
     * Both stay 0 until the first height or width lookup; whichever getter runs first fills the
     * pair.
     */
    private static int cachedHeight;
    private static int cachedWidth;

    //将dimens中的dp转成像素px
    public static int dp2px(int dp) {
        if (getAppContext() == null) {
            // Before the application instance exists, density is effectively treated as 1 and the
            // dp value comes back unchanged.
            return dp;
        }
        final float scale = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.625 gives
        // 13.125 + 0.5, truncated to 13.
        return (int) (dp * scale + 0.5f);
    }

    public static Context getAppContext(){
        return CraftAppPhotoApplication.getInstance();
    }
    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        // The value is read only while the cache is zero, so later size changes, such as rotation,
        // are not picked up until the cache is reset.
        if (cachedHeight <= 0) {
            WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            cachedHeight = dm.heightPixels;
            cachedWidth = dm.widthPixels;
        }
        return cachedHeight;
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        if (cachedWidth <= 0) {
            WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            cachedHeight = dm.heightPixels;
            cachedWidth = dm.widthPixels;
        }

        return cachedWidth;
    }

    /**
     * 状态栏高度（像素）
     *
     * @return 状态栏像素高度
     */
    public static int getStatusBarHeight() {
        int resourceId = getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, and the method then reports 0.
        return resourceId > 0 ? getAppContext().getResources().getDimensionPixelSize(resourceId) : 0;
    }


    public static void clearCachedWidth(int width){
        // Only the width is reset; the next getScreenWidth call re-reads the display and refreshes
        // both cached values.
        cachedWidth=0;
    }
    /**
     * 如果view的状态改变了，更新一下
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        // A null view is ignored, and a view already in the requested state is not touched.
        if (view != null && view.getVisibility() != visibility)
            view.setVisibility(visibility);
    }
}
