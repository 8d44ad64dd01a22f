/*
 * Maps flat list positions onto groups for a RecyclerView. Subclasses supply group counts, titles
 * and item holders. Each position is resolved by walking the groups from the start, so header and
 * item rows interleave in order. Headers are bound here as plain text, and items are bound through
 * bindItemHolder.
 */
package app.photo.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xappteam.parallax.wallpaper.R;

import app.gallery.view.holder.BaseViewHolder;

/**
 * Lays groups out as one header row (the group's title) followed by the group's items, so a group
 * of n items takes n + 1 positions.
 */
public abstract class BaseSectionAdapter<T extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types returned by getItemViewType. onCreateViewHolder builds the header
     * layout for TYPE_HEADER and hands every other type to createItemHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int groupPosition);

    protected abstract String getGroupTitle(int groupPosition);

    protected abstract void bindItemHolder(T itemHolder, int groupPosition, int position);

    protected abstract T createItemHolder(ViewGroup parent, int viewType);

    public int getSectionCount() {
        return getGroupCount();
    }

    /** True for the header row of a group. */
    public boolean isHeader(int position) {
        return locate(position)[1] < 0;
    }

    /** {group, index within the group}, the index being -1 for the group's header. */
    private int[] locate(int position) {
        // Walks the groups in order, each taking its child count plus one header row. With groups
        // of 2 and 3 items, position 4 falls in the second group, which starts at 3, so it yields
        // {1, 0}. Position 3 yields {1, -1}, which is a header.
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int rows = getChildCount(group) + 1;
            if (position < start + rows) {
                return new int[]{group, position - start - 1};
            }
            start += rows;
        }
        // A position past the last row resolves to the header of a group that does not exist.
        return new int[]{getGroupCount(), -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += getChildCount(group) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_section_header, parent, false));
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        // The header layout's root must be a TextView, since its itemView is cast to one here.
        if (location[1] < 0) {
            ((TextView) holder.itemView).setText(getGroupTitle(location[0]));
        } else {
            // Every non-header holder came from createItemHolder, which is why this cast to T
            // holds.
            bindItemHolder((T) holder, location[0], location[1]);
        }
    }
}
