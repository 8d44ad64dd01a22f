/*
 * Keeps a drag handle, a title bubble and a section timeline in step with a RecyclerView. List
 * scrolls move the handle to the list's scroll fraction and tell the view provider to show or hide
 * it. Dragging the handle works the other way: it turns the finger position into a fraction,
 * scrolls the list to the matching row and puts that row's title in the bubble. The shared grabbed
 * flag keeps the two paths from fighting. The adapter supplies the bubble text and the timeline
 * titles and positions through FastScrollable or SectionTitleProvider.
 */
package com.raldenex.photo.fastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.photo.fastscroll.animation.DefaultScrollViews;
import com.raldenex.photo.fastscroll.animation.FastScrollViewProvider;

import java.util.List;

import app.photo.scroll.SectionTitleProvider;

/**
 * A vertical fast scroller beside a RecyclerView: a handle that follows the list and can be
 * dragged, a bubble with the title of the row it reaches, and a timeline of the section titles
 * ({@link FastScrollable#getTitles()} at {@link FastScrollable#getScales()}) while it is held.
 */
public class FastScroller extends LinearLayout {
    /**
     * Creates the child views and runs their fades; it needs setFastScroller before any provide
     * call, because it reaches the context through the scroller.
     */
    private final FastScrollViewProvider viewProvider = new DefaultScrollViews();
    private final ViewGroup timeline;
    private final View bubble;
    private final TextView bubbleText;
    private final View handle;
    private RecyclerView recyclerView;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, list scroll events
     * leave the handle where the finger put it.
     */
    private boolean grabbed;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in the order timeline, bubble, handle, so they sit left to right in
        // that order.
        setOrientation(HORIZONTAL);
        // Lets the children, which are moved only with setY, draw outside their own bounds.
        setClipChildren(false);
        viewProvider.setFastScroller(this);
        timeline = viewProvider.provideTimelineView(this);
        bubble = viewProvider.provideBubbleView(this);
        bubbleText = viewProvider.provideBubbleTextView();
        handle = viewProvider.provideHandleView(this);
        // All three views start hidden; the bubble is shown only while the handle is held.
        timeline.setVisibility(INVISIBLE);
        bubble.setVisibility(INVISIBLE);
        handle.setVisibility(INVISIBLE);
        addView(timeline);
        addView(bubble);
        addView(handle);
        // Returning true for ACTION_DOWN is what makes Android deliver the following move and up
        // events to this listener.
        handle.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onHandleTouch(event);
            }
        });
    }

    public boolean isVertical() {
        return true;
    }

    /**
     * Until this is called, dragging scrolls nothing and the timeline stays empty, because
     * scrollTo and showTimeline return early while recyclerView is null.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Idle means the list stopped, so the provider may hide the handle; dragging or
                // settling shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewProvider.onScrollFinished();
                } else {
                    viewProvider.onScrollStarted();
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!grabbed) {
                    // The offset can run from 0 to range minus extent. For example, range 1000 and
                    // extent 400 give 600, and offset 300 gives 0.5. A list that fits on screen
                    // gives 0 or less, which is mapped to 0 to avoid dividing by zero.
                    int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    moveHandle(range <= 0 ? 0 : rv.computeVerticalScrollOffset() / (float) range);
                }
            }
        });
    }

    private boolean onHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                grabbed = true;
                showTimeline();
                bubble.setVisibility(VISIBLE);
                viewProvider.onHandleGrabbed();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger Y relative to this view's top on screen, divided by its height and
                // clamped to 0..1. For example, top 200, height 1000 and raw Y 700 give 0.5; a
                // finger above the top gives 0.
                int[] location = new int[2];
                getLocationOnScreen(location);
                scrollTo(Math.max(0f, Math.min(1f, (event.getRawY() - location[1]) / getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                grabbed = false;
                bubble.setVisibility(INVISIBLE);
                viewProvider.onHandleReleased();
                return true;
        }
        // Other actions, such as a second pointer, are not consumed.
        return false;
    }

    /** Scrolls the list to the row at the given fraction (0..1) of it. */
    private void scrollTo(float fraction) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        // With no adapter or no rows there is nothing to scroll to or describe.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // For example, 50 rows at fraction 0.5 give row 25, and fraction 1.0 gives 50, clamped to
        // the last row 49. The cast below requires a LinearLayoutManager or a subclass of it.
        int position = Math.min(adapter.getItemCount() - 1, (int) (fraction * adapter.getItemCount()));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        String text = null;
        // SectionTitleProvider is checked first, so an adapter that implements both shows its
        // section title. A null text empties the bubble.
        if (adapter instanceof SectionTitleProvider) {
            text = ((SectionTitleProvider) adapter).getSectionTitle(position);
        } else if (adapter instanceof FastScrollable) {
            text = ((FastScrollable) adapter).getFastScrollText(position);
        }
        bubbleText.setText(text);
        // Uses the finger's fraction rather than the list offset, so the handle stays under the
        // finger.
        moveHandle(fraction);
    }

    private void moveHandle(float fraction) {
        // The handle travels over the height minus its own height. With height 1000 and handle
        // 100, fraction 0.5 gives y 450 and fraction 1 puts its bottom at the bottom edge.
        float y = fraction * (getHeight() - handle.getHeight());
        handle.setY(y);
        bubble.setY(y + viewProvider.getBubbleOffset());
    }

    private void showTimeline() {
        // The titles are rebuilt on each grab from the adapter's current lists; clearing first
        // stops old titles from piling up.
        timeline.removeAllViews();
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (!(adapter instanceof FastScrollable)) {
            return;
        }
        List<Float> scales = ((FastScrollable) adapter).getScales();
        List<String> titles = ((FastScrollable) adapter).getTitles();
        if (scales == null || titles == null) {
            return;
        }
        // Only pairs present in both lists are shown; extra entries in the longer list are
        // ignored.
        for (int i = 0; i < scales.size() && i < titles.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The scale is the share of this view's height, so 0.25 at height 1000 puts the title
            // at y 250.
            title.setY(scales.get(i) * getHeight());
            timeline.addView(title);
        }
    }
}
