package app.transitions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Starts an activity with a shared element transition from a view.
 */
public class TransitionHelper {

    private final Activity activity;
    private View sharedView;
    private String transitionName;

    private TransitionHelper(Activity activity) {
        this.activity = activity;
    }

    public static TransitionHelper with(Activity activity) {
        // Each call returns a new helper; nothing is shared between starts.
        return new TransitionHelper(activity);
    }

    public TransitionHelper setSharedView(View view, String transitionName) {
        this.sharedView = view;
        this.transitionName = transitionName;
        return this;
    }

    /** The previews load their own picture, so the tapped view's bitmap is not handed on. */
    public TransitionHelper setBitmap(Bitmap bitmap) {
        return this;
    }

    public void start(Intent intent) {
        // Without a shared view the activity starts with no transition.
        if (sharedView == null) {
            activity.startActivity(intent);
            return;
        }
        // The element only animates if the started activity's view has the same transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, sharedView, transitionName);
        activity.startActivity(intent, options.toBundle());
    }
}
