/*
 * Drives a fading view and a pair of grab/release animators from the scroller's hide, show, grab
 * and release calls. A grabbed flag, set by grab and cleared by release, makes hide() do nothing
 * while the user holds the handle, so an automatic hide cannot fade it mid-drag; release then
 * starts the hide itself.
 */
package com.raldenex.photo.fastscroll.animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Implementation of {@link FadeController} that plays grab/release animators along with a
 * {@link FadeAnimator}.
 */
public class SequencedFadeController implements FadeController {

  private final FadeAnimator animator;

  private final GrabAnimators grabAnimators;
  private boolean grabbed;

  public SequencedFadeController(FadeAnimator animator, GrabAnimators grabAnimators) {
    this.animator = animator;
    this.grabAnimators = grabAnimators;
  }

  @Override
  public void hide() {
    if (!grabbed) {
      animator.hide();
    }
  }

  @Override
  public void grab() {
    this.grabbed = true;
    // FadeAnimator.show also cancels any pending delayed hide, and the grab animation then plays
    // on the same view.
    animator.show();
    grabAnimators.playGrab();
  }

  @Override
  public void release() {
    this.grabbed = false;
    // The fade-out begins only after the animator's configured start delay, so the handle lingers
    // after release.
    animator.hide();
    grabAnimators.playRelease();
  }

  @Override
  public void show() {
    animator.show();
  }

  /**
   * Class to hold animators related to grabbing/releasing the scroller.
   */
  public static class GrabAnimators {

    private AnimatorSet grabAnimator;
    private AnimatorSet releaseAnimator;

    /**
     * Builder class for creating an instance of {@link GrabAnimators}.
     * @see FadeAnimator.FadeAnimatorBuilder
     */
    public static class GrabAnimatorBuilder {

      private View view;

      private int grabResId;
      private int releaseResId;

      public GrabAnimatorBuilder(View view) {
        this.view = view;
      }

      public GrabAnimators build() {
        return new GrabAnimators(view, grabResId, releaseResId);
      }

      public GrabAnimatorBuilder setGrabResId(int grabResId) {
        this.grabResId = grabResId;
        return this;
      }

      public GrabAnimatorBuilder setReleaseResId(int releaseResId) {
        this.releaseResId = releaseResId;
        return this;
      }
    }

    /**
     * A resource id of -1 skips that animator and leaves its field null, which both play methods
     * check before using it.
     */
    protected GrabAnimators(View view, int grabResId, int releaseResId) {
      if (grabResId != -1) {
        grabAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), grabResId);
        grabAnimator.setTarget(view);
      }

      if (releaseResId != -1) {
        releaseAnimator = (AnimatorSet) AnimatorInflater
                .loadAnimator(view.getContext(), releaseResId);
        releaseAnimator.setTarget(view);
      }
    }

    public void playGrab() {
      // Each play method cancels the opposite animator before starting its own, so a release
      // animation does not keep running under a new grab, and the reverse.
      if (releaseAnimator != null) {
        releaseAnimator.cancel();
      }

      if (grabAnimator != null) {
        grabAnimator.start();
      }
    }

    public void playRelease() {
      if (grabAnimator != null) {
        grabAnimator.cancel();
      }

      if (releaseAnimator != null) {
        releaseAnimator.start();
      }
    }
  }

}
