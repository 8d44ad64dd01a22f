/*
 * Supplies the fast scroller's default views and their fade behaviour: a handle view built in
 * code, plus bubble and timeline views inflated from layouts. Each provide...View method keeps the
 * view it creates in a field, and the behaviour, bubble-text and offset methods read those fields,
 * so the views must be provided first.
 */
package com.raldenex.photo.fastscroll.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xappteam.parallax.wallpaper.R;

public class DefaultScrollViews extends FastScrollViewProvider {
    protected View handleView;
    protected View timelineView;
    protected View bubbleView;

    /**
     * Offset of the bubble relative to the handle.
     */
    @Override public int getBubbleOffset() {
        float handleCenter;
        int bubbleShift;

        // Vertical centres the bubble on the handle: a 40 px handle and 60 px bubble give 20 - 30
        // = -10. Horizontal subtracts the whole bubble width, so the same sizes give 20 - 60 =
        // -40.
        if (getScroller().isVertical()) {
            handleCenter = handleView.getHeight() / 2f;
            bubbleShift = bubbleView.getHeight() / 2;
        } else {
            handleCenter = handleView.getWidth() / 2f;
            bubbleShift = bubbleView.getWidth();
        }

        return (int) (handleCenter - bubbleShift);
    }

    @Override protected FadeController provideTimelineBehavior() {
        FadeAnimator.FadeAnimatorBuilder<FadeAnimator> timelineBuilder = new FadeAnimator.DefaultFadeAnimatorBuilder(timelineView);
        // FadeAnimator.resetPivot multiplies these fractions by the measured size, so the timeline
        // scales about its bottom-right corner; the hide delay keeps the builder default of 1000
        // ms.
        timelineBuilder.setPivotX(1.0f);
        timelineBuilder.setPivotY(1.0f);
        FadeAnimator timelineAnimator = timelineBuilder.build();
        return new ForwardingFadeController(timelineAnimator);
    }

    @Override public TextView provideBubbleTextView() {
        // Returns null before provideBubbleView has run, and the cast needs the bubble layout's
        // root to be a TextView.
        return (TextView) bubbleView;
    }

    @Override public View provideBubbleView(ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters; the caller adds the
        // view.
        bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.fastscroll__default_bubble, parent, false);
        return bubbleView;
    }

    @Override protected FadeController provideHandleBehavior() {
        FadeAnimator.FadeAnimatorBuilder<FadeAnimator> handleBuilder = new FadeAnimator.DefaultFadeAnimatorBuilder(handleView);
        // FadeAnimator uses this as the hide animator's start delay, so the handle stays visible
        // 1500 ms after hide() before fading.
        handleBuilder.setDuration(1500);
        FadeAnimator handleAnimator = handleBuilder.build();
        SequencedFadeController.GrabAnimators.GrabAnimatorBuilder builder = new SequencedFadeController.GrabAnimators.GrabAnimatorBuilder(handleView);
        builder.setGrabResId(R.animator.custom_grab);
        builder.setReleaseResId(R.animator.custom_release);
        SequencedFadeController.GrabAnimators grabAnimators = builder.build();
        return new SequencedFadeController(handleAnimator, grabAnimators);
    }

    @Override public View provideHandleView(ViewGroup parent) {
        handleView = new View(getContext());
        // Width and height swap with orientation: vertical gets the clickable width across and the
        // handle height along the track, horizontal the reverse.
        int width = getContext().getResources().getDimensionPixelSize(getScroller().isVertical() ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_height);
        int height = getContext().getResources().getDimensionPixelSize(getScroller().isVertical() ? R.dimen.fastscroll__handle_height : R.dimen.fastscroll__handle_clickable_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, height);
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        params.leftMargin = margin;
        handleView.setBackgroundResource(R.drawable.photo_handle);
        handleView.setLayoutParams(params);
        return handleView;
    }

    @Override public ViewGroup provideTimelineView(ViewGroup parent) {
        timelineView = LayoutInflater.from(getContext()).inflate(R.layout.fastscroll_default_timeline, parent, false);
        return (ViewGroup) timelineView;
    }


}
