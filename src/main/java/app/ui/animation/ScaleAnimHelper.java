/*
 * Plays a short pulse on a view, scaling both axes from 0.95 or 1.05 back to 1.0 over 250 ms with
 * deceleration, through one lazily created shared instance.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Singleton whose calls each start a new animator set, so starting a new scale animation
 * replaces the animators that isAnimating checks.
 */
public class ScaleAnimHelper {
    public static ScaleAnimHelper instance;
    private AnimatorSet animatorSet = new AnimatorSet();
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    private ScaleAnimHelper() {
    }

    public static ScaleAnimHelper getInstance() {
        // Double-checked locking creates the instance once; later calls skip the lock.
        if (instance == null) {
            synchronized (ScaleAnimHelper.class) {
                if (instance == null) {
                    instance = new ScaleAnimHelper();
                }
            }
        }
        return instance;
    }

    public boolean isAnimating() {
        ValueAnimator xAnimator = this.scaleXAnimator;
        // True only when both animators exist and at least one is still running; before any
        // animation it is false.
        return (xAnimator == null || this.scaleYAnimator == null || this.animatorSet == null || !(xAnimator.isRunning() || this.scaleYAnimator.isRunning())) ? false : true;
    }

    public void animateScaleUp(View view) {
        // The view starts 5% smaller and grows to full size, X and Y together.
        this.scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.95f, 1.0f});
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.95f, 1.0f});
        this.scaleYAnimator = yAnimator;
        this.animatorSet = new AnimatorSet();
        this.animatorSet.play(this.scaleXAnimator).with(yAnimator);
        // Duration is in milliseconds, and the set applies it to both child animators.
        this.animatorSet.setDuration(250);
        this.animatorSet.setInterpolator(new DecelerateInterpolator());
        this.animatorSet.start();
    }

    public void animateScaleDown(View view) {
        // The view starts 5% larger and shrinks back to full size.
        this.scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.05f, 1.0f});
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.05f, 1.0f});
        this.scaleYAnimator = yAnimator;
        this.animatorSet = new AnimatorSet();
        this.animatorSet.play(this.scaleXAnimator).with(yAnimator);
        this.animatorSet.setDuration(250);
        this.animatorSet.setInterpolator(new DecelerateInterpolator());
        this.animatorSet.start();
    }
}
