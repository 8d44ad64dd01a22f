package app.photo.gallery.view.base;

import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.raldenex.photo.bean.PhotoItem;
import com.raldenex.photo.fastscroll.FastScroller;
import com.xappteam.parallax.wallpaper.R;

import java.util.LinkedHashMap;
import java.util.List;

import app.photo.adapter.PhotoGroupAdapter;
import app.photo.callback.PhotoViewCallback;
import app.photo.gallery.touch.PhotoClickHandler;
import app.photo.gallery.touch.SelectionHelper;
import app.util.CollectionUtils;

/**
 * A grid of grouped videos (a header row per group) with a fast scroller: a tap opens the video,
 * a long press selects it and a drag from there selects the range, and pinches go to the
 * {@link ScaleListener} (the callback, when it is one).
 */
public abstract class AbstractPhotoView extends AbstractSectionView<LinkedHashMap<String, List<PhotoItem>>> {
    protected RecyclerView recyclerView;
    protected PhotoGroupAdapter adapter;
    protected ScaleListener listener;
    private SelectionHelper selector;
    /**
     * Section to scroll to once data arrives; 0 when none is waiting.
     */
    private int pendingSection;
    /**
     * Anonymous subclass because PhotoClickHandler is abstract; it keeps the default tap action.
     */
    private final PhotoClickHandler clickHandler = new PhotoClickHandler() {
    };

    /** Receives the pinch gestures of a grid. */
    public interface ScaleListener {
        void onScale(float scaleFactor);

        /** A pinch in on the day view: show the month view at that section. */
        void scrollToSection(int sectionIndex);
    }

    public AbstractPhotoView(Context context) {
        super(context);
    }

    protected abstract PhotoGroupAdapter createAdapter();

    protected abstract GridLayoutManager createLayoutManager();

    protected abstract ScaleGestureDetector createScaleDetector();

    @Override
    public void setCallback(PhotoViewCallback callback) {
        super.setCallback(callback);
        // Null when the callback is not a ScaleListener.
        listener = callback instanceof ScaleListener ? (ScaleListener) callback : null;
        // The adapter exists only after createView, which hands the callback over itself.
        if (adapter != null) {
            adapter.setPhotoCallback(callback);
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.holder_photo_view, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_photos);
        adapter = createAdapter();
        adapter.setPhotoCallback(callback);
        final GridLayoutManager layoutManager = createLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span the whole row so each group starts on a new line.
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((FastScroller) view.findViewById(R.id.fastscroll)).setRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.onPhotoClick(v, adapter.getPhotoAtPosition(recyclerView.getChildAdapterPosition(v)));
            }
        });
        adapter.setItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                adapter.toggleSelection(position);
                // selector is set further down, but long presses only arrive after createView has
                // returned.
                selector.startDragSelection(position);
                return true;
            }
        });
        selector = new SelectionHelper();
        selector.setScaleDetector(createScaleDetector());
        selector.setSelectionListener(new SelectionHelper.SelectionListener() {
            @Override
            public void onSelectionChanged(int start, int end, boolean selected) {
                adapter.setSelectedRange(start, end, selected);
            }
        });
        recyclerView.addOnItemTouchListener(selector);
        return view;
    }

    @Override
    public void refreshData() {
        // An empty result keeps what is shown.
        if (CollectionUtils.isMapEmpty(data)) return;
        adapter.setPhotoGroups(data);
        // This clears pendingSection, so later refreshes scroll to section 0 unless another
        // section is waiting.
        scrollToRow(pendingSection);
    }

    public boolean isEmpty() {
        // A null adapter means createView has not run yet.
        return adapter == null || adapter.getItemCount() == 0;
    }

    /** Scrolls so that the header of the given section is the first row; before the data comes, it is kept for then. */
    public void scrollToRow(int section) {
        // Before the first data the section is only remembered.
        if (isEmpty()) {
            pendingSection = section;
            return;
        }
        pendingSection = 0;
        // An out-of-range section is dropped, not kept for later.
        if (section < 0 || section >= adapter.getSectionCount()) {
            return;
        }
        ((GridLayoutManager) recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(adapter.getGroupStartPosition(section), 0);
    }
}
