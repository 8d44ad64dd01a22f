/*
 * Shows photos grouped by month, each item bound to one photo from holder_month_item.
 * rebuildGroups computes each group's start as a fraction of all rows, counting one header row per
 * group, and passes the fractions and titles to photoCallback.
 */
package photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.photo.adapter.PhotoGroupAdapter;

import com.raldenex.photo.bean.PhotoItem;
import com.xappteam.parallax.wallpaper.R;

import photo.holder.grid.MonthPhotoHolder;

import java.util.ArrayList;
import java.util.List;

public class MonthPhotoAdapter extends PhotoGroupAdapter<MonthPhotoHolder> {

    @Override
    public void rebuildGroups() {
        int totalSize = allPhotos.size() + groupTitles.size();

        List<Float> scales = new ArrayList<>(groupTitles.size());
        float heightSoFar = 0;
        for (List<PhotoItem> group : groupPhotos) {
            // Groups of 2, 2 and 4 photos make 11 rows, giving fractions 0, 3/11 ≈ 0.273 and 6/11
            // ≈ 0.545.
            scales.add(heightSoFar / totalSize);

            // add 1 to account for the header
            heightSoFar += group.size() + 1;
        }

        photoCallback.setScalesAndTitles(scales, groupTitles);
    }

    @Override
    protected void bindItemHolder(MonthPhotoHolder itemHolder, int groupPosition, int position) {
        PhotoItem item = groupPhotos.get(groupPosition).get(position);
        // Indexes groupPhotos by group, then by position within that group.
        itemHolder.bindPhoto(item);
    }

    @Override
    protected MonthPhotoHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Holders take whichever listeners are set when they are created.
        View view = inflater.inflate(R.layout.holder_month_item, parent, false);
        view.setOnLongClickListener(itemLongClickListener);
        view.setOnClickListener(itemClickListener);
        return new MonthPhotoHolder(view);
    }
}
