/*
 * Loads a local image file into an ImageView as a center-cropped bitmap through Glide. It skips
 * the request when the context is an Activity that is finishing or destroyed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * Contexts that are not an Activity are never treated as unusable.
     */
    private static boolean isActivityUnusable(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing())
                return true;
            // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed())
                    return true;
            }
        }
        return false;
    }

    public static void displayImage(Context context, String path, ImageView view) {
        if (isActivityUnusable(context))
            return;
        // The path is prefixed with a file scheme, so callers pass an absolute filesystem path,
        // not a URI.
        Uri uri = Uri.parse("file://" + path);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(uri);
        requestBuilder.apply(requestOptions).into(view);
    }
}
