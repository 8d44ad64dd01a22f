package com.raldenex.photo.fastscroll.animation;

/**
 * Interface similar to OnClickListener that exposes several interaction points by which the
 * views of a {@link FastScrollViewProvider} should be interacted with.
 */
public interface FadeController {

  /**
   * Called when the scroller views should be hidden.
   */
  void hide();

  /**
   * Called when the scroller is grabbed by the user.
   */
  void grab();

  /**
   * Called when the scroller is released by the user.
   */
  void release();

  /**
   * Called when the scroller views should be shown.
   */
  void show();
}
