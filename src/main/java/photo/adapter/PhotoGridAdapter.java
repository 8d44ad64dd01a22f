/*
 * Ungrouped RecyclerView adapter that binds each PhotoItem in a flat list to a GridPhotoHolder.
 * Selection changes set the flag on the item, report the item to selectionStore and refresh its
 * row, so selectionStore must be set before toggleSelection or setSelectedRange is called. Click
 * listeners are attached when holders are created, and no fast-scroll label is supplied.
 */
package photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.photo.callback.PhotoViewCallback;
import app.util.CollectionUtils;

import com.raldenex.photo.bean.PhotoItem;
import com.raldenex.photo.fastscroll.FastScrollable;
import com.xappteam.parallax.wallpaper.R;

import photo.holder.grid.GridPhotoHolder;

import java.util.List;

/**
 * INFO:没有分组的adapter
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FastScrollable {
    private List<PhotoItem> items;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    private PhotoViewCallback selectionStore;

    public PhotoItem getItem(int position) {
        return items.get(position);
    }

    public void setSelectedRange(int start, int end, boolean selected) {
        // The range is inclusive at both ends and the whole call is ignored if it reaches past
        // either end, with no clamping; start 2 and end 4 updates three items, and start greater
        // than end updates none.
        if (start < 0 || end >= items.size()) {
            return;
        }

        for (int i = start; i <= end; i++) {
            PhotoItem item = getItem(i);
            item.setSelected(selected);

            selectionStore.updateSelection(item);
            // Each row is refreshed on its own rather than as one range notification.
            notifyItemChanged(i);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<PhotoItem> items) {
        this.items = items;
        // Keeps the caller's list rather than a copy, and redraws every row.
        notifyDataSetChanged();
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setSelectionStore(PhotoViewCallback selectionStore) {
        this.selectionStore = selectionStore;
    }

    public void toggleSelection(int position) {
        PhotoItem item = items.get(position);
        item.setSelected(!item.isSelected());
        selectionStore.updateSelection(item);

        notifyItemChanged(position);
    }

    @Override
    public String getFastScrollText(int position) {
        // Returns null, so no label is shown while fast scrolling.
        return null;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items.
        return CollectionUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only GridPhotoHolder.
        GridPhotoHolder photoHolder = (GridPhotoHolder) holder;
        photoHolder.bindPhoto(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.holder_month_item, parent, false);

        // Listeners are read here, so setting them later affects only holders created afterwards.
        view.setOnLongClickListener(longClickListener);
        view.setOnClickListener(clickListener);

        return new GridPhotoHolder(view);
    }
}
