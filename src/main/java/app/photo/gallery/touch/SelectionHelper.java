package app.photo.gallery.touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag selection: after a long press starts it, moving the finger over the list selects every row
 * between the pressed one and the one under the finger (and unselects rows the range leaves) until
 * the finger lifts. Also feeds the list's touches to an optional pinch detector.
 */
public class SelectionHelper implements RecyclerView.OnItemTouchListener {
    private SelectionListener selectionListener;
    private ScaleGestureDetector scaleDetector;
    private boolean dragging;
    private int startPosition;
    private int lastPosition;

    public interface SelectionListener {
        /** Rows start..end (inclusive) became selected or unselected. */
        void onSelectionChanged(int start, int end, boolean selected);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setScaleDetector(ScaleGestureDetector scaleDetector) {
        this.scaleDetector = scaleDetector;
    }

    /** Called on the long press that begins a drag; the caller has already toggled that row. */
    public void startDragSelection(int position) {
        // NO_POSITION leaves dragging off, so no range follows that long press.
        dragging = position != RecyclerView.NO_POSITION;
        startPosition = position;
        lastPosition = position;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The pinch detector sees every event, whether a drag runs or not.
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(e);
        }
        if (dragging) {
            onTouchEvent(rv, e);
        }
        // Returning true while dragging makes the list send the gesture's later events to
        // onTouchEvent instead of scrolling; the event that is intercepted is handled just above.
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    dragTo(rv.getChildAdapterPosition(child));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
    }

    /**
     * Nothing to do; a drag ends on ACTION_UP or ACTION_CANCEL.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dragTo(int position) {
        // Without a listener lastPosition is not updated either, so the range is measured from the
        // last reported row.
        if (position == RecyclerView.NO_POSITION || position == lastPosition || selectionListener == null) {
            return;
        }
        int oldStart = Math.min(startPosition, lastPosition);
        int oldEnd = Math.max(startPosition, lastPosition);
        int newStart = Math.min(startPosition, position);
        int newEnd = Math.max(startPosition, position);
        // Example: pressed row 5, last row 9, now 7: rows 5..7 are selected and 8..9 unselected.
        // From last row 8 to 2: rows 2..5 are selected and 6..8 unselected.
        lastPosition = position;
        selectionListener.onSelectionChanged(newStart, newEnd, true);
        if (oldStart < newStart) {
            selectionListener.onSelectionChanged(oldStart, newStart - 1, false);
        }
        if (oldEnd > newEnd) {
            selectionListener.onSelectionChanged(newEnd + 1, oldEnd, false);
        }
    }
}
