package com.raldenex.photo.fastscroll.animation;

/**
 * Implementation of {@link FadeController} that simply forwards grab and release events to an
 * instance of {@link FadeAnimator}.
 */
public class ForwardingFadeController implements FadeController {

  private final FadeAnimator animator;

  public ForwardingFadeController(FadeAnimator animator) {
    this.animator = animator;
  }

  /**
   * Empty: this controller shows its view only on grab and hides it only on release.
   */
  @Override
  public void hide() {

  }

  @Override
  public void grab() {
    animator.show();
  }

  @Override
  public void release() {
    animator.hide();
  }

  /**
   * Empty for the same reason as hide().
   */
  @Override
  public void show() {

  }
}
