package com.raldenex.photo.fastscroll.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import com.xappteam.parallax.wallpaper.R;

/**
 * Class for working with fade (show/hide) animations within a scroller.
 */
public class FadeAnimator {

  protected final View view;

  /**
   * Both sets come from animator resources, and their root must be an animator set or the casts in
   * the constructor fail.
   */
  protected AnimatorSet hideAnimator;
  protected AnimatorSet showAnimator;

  private float pivotX;
  private float pivotY;

  /**
   * Builder class for creating an instance of {@link com.raldenex.photo.fastscroll.animation.FadeAnimator}.
   */
  public static abstract class FadeAnimatorBuilder<T extends FadeAnimator> {

    protected final View view;

    protected int showResId = R.animator.fastscroll__default_show;
    protected int hideResId = R.animator.fastscroll__default_hide;
    /**
     * Used as the hide animation's start delay, i.e. how long the view stays before fading out,
     * not how long the fade lasts.
     */
    protected int duration = 1000;

    /**
     * Fractions of the view's measured size; 0.5 puts the pivot at the center.
     */
    protected float pivotX = 0.5f;
    protected float pivotY = 0.5f;

    public FadeAnimatorBuilder(View view) {
      this.view = view;
    }

    /**
     * Builds a new instance of {@link com.raldenex.photo.fastscroll.animation.FadeAnimator} with the various
     * parameters set on this builder.
     */
    public abstract T build();

    /**
     * Sets the duration, in milliseconds, that this fade animator should display for.
     */
    public FadeAnimatorBuilder<T> setDuration(int duration) {
      this.duration = duration;
      return this;
    }

    public FadeAnimatorBuilder<T> setPivotX(float pivotX) {
      this.pivotX = pivotX;
      return this;
    }

    public FadeAnimatorBuilder<T> setPivotY(float pivotY) {
      this.pivotY = pivotY;
      return this;
    }
  }

  /**
   * Implementation of {@link com.raldenex.photo.fastscroll.animation.FadeAnimator.FadeAnimatorBuilder} that
   * builds an instance of {@link com.raldenex.photo.fastscroll.animation.FadeAnimator}.
   */
  public static class DefaultFadeAnimatorBuilder extends FadeAnimatorBuilder<FadeAnimator> {

    public DefaultFadeAnimatorBuilder(View view) {
      super(view);
    }
    @Override public FadeAnimator build() {
      return new FadeAnimator(view, showResId, hideResId, pivotX, pivotY, duration);
    }
  }

  protected FadeAnimator(View view, int showResId, int hideResId, float pivotX, float pivotY,
                         int duration) {
    this.view = view;
    this.pivotX = pivotX;
    this.pivotY = pivotY;

    hideAnimator = (AnimatorSet) AnimatorInflater
            .loadAnimator(view.getContext(), hideResId);
    hideAnimator.setStartDelay(duration);
    hideAnimator.setTarget(view);

    showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showResId);
    showAnimator.setTarget(view);

    hideAnimator.addListener(new AnimatorListenerAdapter() {

      // AnimatorSet.cancel() calls onAnimationCancel and then onAnimationEnd. The flag keeps a
      // hide that show() cancelled from setting the view INVISIBLE, and it is cleared so the next
      // hide works normally.
      boolean cancelled;

      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (!cancelled) {
          view.setVisibility(View.INVISIBLE);
        }
        cancelled = false;
      }
    });
    // The measured size may still be 0 here, so hide() and show() set the pivot again. Example:
    // 0.5 on a 200 px wide view gives pivot 100.
    resetPivot();
  }

  /**
   * Starts animating the fade to its hidden position.
   */
  public void hide() {
    resetPivot();
    hideAnimator.start();
  }

  /**
   * Starts animating the fade to its final shown position.
   */
  public void show() {
    // Any pending or delayed hide is cancelled first. The show animation only replays when the
    // view was actually hidden, so a show during the hide delay just keeps it visible.
    hideAnimator.cancel();
    if (view.getVisibility() == View.INVISIBLE) {
      view.setVisibility(View.VISIBLE);
      resetPivot();
      showAnimator.start();
    }
  }

  protected void resetPivot() {
    view.setPivotX(pivotX * view.getMeasuredWidth());
    view.setPivotY(pivotY * view.getMeasuredHeight());
  }

}
