package app.transitions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Starts an activity with a shared element transition from a view, and hands the view's bitmap
 * to the started activity (getBitmap) to show while its own picture loads.
 */
public class TransitionHelper {

    private static Bitmap bitmap;

    private final Activity activity;
    private View sharedView;
    private String transitionName;

    private TransitionHelper(Activity activity) {
        this.activity = activity;
    }

    public static TransitionHelper with(Activity activity) {
        return new TransitionHelper(activity);
    }

    public TransitionHelper setSharedView(View view, String transitionName) {
        this.sharedView = view;
        this.transitionName = transitionName;
        return this;
    }

    public TransitionHelper setBitmap(Bitmap bitmap) {
        TransitionHelper.bitmap = bitmap;
        return this;
    }

    /** The bitmap the last start handed over, or null. */
    public static Bitmap getBitmap() {
        return bitmap;
    }

    public void start(Intent intent) {
        if (sharedView == null) {
            activity.startActivity(intent);
            return;
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, sharedView, transitionName);
        activity.startActivity(intent, options.toBundle());
    }
}
