/*
 * Adds month sectioning to a grouped photo list: rebuildGroups collects the distinct first eight
 * characters of each group title in first-seen order, and getSectionIndex finds which of those
 * prefixes a position's section title starts with. Items show one photo each, inflated from
 * holder_month_item with the adapter's shared click and long-click listeners.
 */
package photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.photo.adapter.PhotoGroupAdapter;

import com.raldenex.photo.bean.PhotoItem;
import com.xappteam.parallax.wallpaper.R;

import photo.holder.grid.DayHeaderHolder;

import java.util.ArrayList;
import java.util.List;

public class DaySectionAdapter extends PhotoGroupAdapter<DayHeaderHolder> {
    private List<String> monthPrefixes;

    @Override
    public void rebuildGroups() {
        monthPrefixes = new ArrayList<>();
        for (String groupTitle : groupTitles) {
            // Each group title must be at least eight characters long, or substring throws.
            String yearMonth = groupTitle.substring(0, 8);
            // The contains check removes duplicates while keeping the order titles appear in.
            if (!monthPrefixes.contains(yearMonth)) {
                monthPrefixes.add(yearMonth);
            }
        }
    }

    /**
     * Depends on rebuildGroups having filled monthPrefixes; a title matching no prefix returns
     * monthPrefixes.size().
     */
    public int getSectionIndex(int position) {
        int index = 0;
        String sectionTitle = getSectionTitle(position);
        for (String monthPrefix : monthPrefixes) {
            if (sectionTitle.startsWith(monthPrefix)) {
                break;
            }
            index++;
        }
        return index;
    }

    @Override
    protected void bindItemHolder(DayHeaderHolder itemHolder, int groupPosition,
                                  int position) {
        PhotoItem item = groupPhotos.get(groupPosition).get(position);
        itemHolder.bindPhoto(item);
    }

    @Override
    protected DayHeaderHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.holder_month_item, parent, false);
        view.setOnLongClickListener(itemLongClickListener);
        view.setOnClickListener(itemClickListener);
        return new DayHeaderHolder(view);
    }
}
