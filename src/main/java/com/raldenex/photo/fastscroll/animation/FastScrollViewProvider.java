/*
 * Subclasses build the scroller's views and supply two FadeControllers, one for the handle and one
 * for the timeline. FastScroller reports grabs, releases and scroll start and stop through the
 * public on* methods, and these turn them into grab, release, show and hide calls. The handle
 * reacts to both grabs and scrolling; the timeline reacts only to grab and release.
 */
package com.raldenex.photo.fastscroll.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenex.photo.fastscroll.FastScroller;

/**
 * Makes the views of a {@link FastScroller} (handle, bubble, timeline) and says how they fade when
 * the list scrolls and the handle is grabbed or released.
 */
public abstract class FastScrollViewProvider {
    private FastScroller scroller;
    /**
     * Each controller is made on first use through its abstract factory, then kept for the
     * provider's lifetime.
     */
    private FadeController handleBehavior;
    private FadeController timelineBehavior;

    public void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected Context getContext() {
        // Valid only after setFastScroller; before that the scroller is null.
        return scroller.getContext();
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    public abstract View provideHandleView(ViewGroup container);

    public abstract View provideBubbleView(ViewGroup container);

    public abstract TextView provideBubbleTextView();

    /** Where the bubble sits relative to the handle's position. */
    public abstract int getBubbleOffset();

    public abstract ViewGroup provideTimelineView(ViewGroup container);

    protected abstract FadeController provideHandleBehavior();

    protected abstract FadeController provideTimelineBehavior();

    private FadeController handle() {
        if (handleBehavior == null) {
            handleBehavior = provideHandleBehavior();
        }
        return handleBehavior;
    }

    private FadeController timeline() {
        if (timelineBehavior == null) {
            timelineBehavior = provideTimelineBehavior();
        }
        return timelineBehavior;
    }

    public void onHandleGrabbed() {
        handle().grab();
        timeline().grab();
    }

    public void onHandleReleased() {
        handle().release();
        timeline().release();
    }

    public void onScrollStarted() {
        // Only the handle appears with scrolling; the timeline waits for a grab.
        handle().show();
    }

    public void onScrollFinished() {
        handle().hide();
    }
}
