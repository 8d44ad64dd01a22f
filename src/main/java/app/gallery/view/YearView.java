/*
 * Lists photos grouped under string keys, one section per map entry, in a single vertical column
 * with a 5dp gap below each item. Because the data is a LinkedHashMap, sections follow the map's
 * insertion order. A SelectionHelper is attached as touch listener and given its own scale
 * detector. createView must run before refreshData, because the adapter is created there;
 * hasNoItems is safe to call at any time.
 */
package app.gallery.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.photo.bean.PhotoItem;
import com.xappteam.parallax.wallpaper.R;

import java.util.LinkedHashMap;
import java.util.List;

import photo.adapter.YearSectionAdapter;
import app.photo.gallery.touch.PhotoClickHandler;
import app.photo.gallery.touch.SelectionHelper;
import app.util.CollectionUtils;
import app.util.ScreenUtils;
import app.photo.gallery.view.base.AbstractSectionView;

public class YearView extends AbstractSectionView<LinkedHashMap<String, List<PhotoItem>>> {
    private RecyclerView recyclerView;

    private YearSectionAdapter adapter;
    private SelectionHelper selector;

    public YearView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.holder_year_view, null);
        // The year layout reuses the rv_month id for its list.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_month);

        adapter = new YearSectionAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        // The gap is converted to pixels when the view is created: at density 2.0, dp2px(5) gives
        // 10 px.
        recyclerView.addItemDecoration(new YearView.SpacingItemDecoration(ScreenUtils.dp2px(5)));
        selector = new SelectionHelper();
        recyclerView.addOnItemTouchListener(selector);
        selector.setScaleDetector(
                new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        detector.getScaleFactor();
                        return true;
                    }
                })
        );
        adapter.setClickHandler(new PhotoClickHandler() {
        });
        return view;
    }

    @Override
    public void refreshData() {
        // A null or empty map returns early and leaves earlier photos in place.
        if (CollectionUtils.isMapEmpty(data)) return;
        adapter.setPhotos(data);
    }

    public boolean hasNoItems() {
        // True before createView has built the adapter, and true when the adapter reports zero or
        // fewer items.
        return adapter == null || adapter.getItemCount() <= 0;
    }

    /**
     * Sets only the bottom offset. RecyclerView hands in a zeroed rect, so the other edges stay 0
     * and the last item also gets the gap.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }
}
