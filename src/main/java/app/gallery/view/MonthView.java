/*
 * Shows the photos of one ImageFolder in a fixed four-column grid with a fast scroller. A tap
 * toggles one item's selection. A long press toggles it and starts a drag, during which
 * SelectionHelper reports start/end ranges that the adapter applies in bulk. The adapter and
 * selector exist only once createView has run, so refreshData and setItemClickListener must be
 * called after it.
 */
package app.gallery.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.fastscroll.FastScroller;
import com.xappteam.parallax.wallpaper.R;

import photo.adapter.PhotoGridAdapter;
import app.photo.callback.PhotoViewCallback;
import app.photo.gallery.touch.SelectionHelper;
import app.util.CollectionUtils;
import app.photo.gallery.view.base.AbstractSectionView;

public class MonthView extends AbstractSectionView<ImageFolder> {
    /**
     * Assigned in createView and left null until then; protected, so subclasses can reach the same
     * list.
     */
    protected RecyclerView recyclerView;

    private FastScroller fastScroller;
    private PhotoGridAdapter adapter;
    private SelectionHelper selector;

    public MonthView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.holder_month_view, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_month);
        fastScroller = (FastScroller) view.findViewById(R.id.fastscroll);
        adapter = new PhotoGridAdapter();
        recyclerView.setAdapter(adapter);
        fastScroller.setRecyclerView(recyclerView);

        // The column count is fixed at 4 here and does not follow FourColumnPhotoView.spanCount.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setLongClickListener(new View.OnLongClickListener() {//长按选择
            @Override
            public boolean onLongClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                adapter.toggleSelection(position);
                // The selector is assigned further down, but this listener only runs on a real
                // long press after createView has returned, so it is non-null by then.
                selector.startDragSelection(position);
                return false;
            }
        });
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = recyclerView.getChildAdapterPosition(v);
                adapter.toggleSelection(position);
            }
        });
        selector = new SelectionHelper();
        recyclerView.addOnItemTouchListener(selector);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops rows rebound by selection changes from cross-fading,
        // which would flicker while a drag selects many items.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        selector.setSelectionListener(new SelectionHelper.SelectionListener() {
            @Override
            public void onSelectionChanged(int start, int end, boolean selected) {
                // The range from the drag helper goes straight to the adapter; the selected flag
                // decides whether the span is being added or removed.
                adapter.setSelectedRange(start, end, selected);
            }
        });
        return view;
    }

    @Override
    public void refreshData() {
        // A null or empty list returns early, so the grid keeps whatever items it showed before
        // instead of being cleared.
        if (CollectionUtils.isListEmpty(data.getList())) return;
        adapter.setItems(data.getList());
    }

    /**
     * The name aside, this only passes the callback to the adapter as its selection store.
     */
    public void setItemClickListener(PhotoViewCallback selectionStore) {
        adapter.setSelectionStore(selectionStore);
    }
}
