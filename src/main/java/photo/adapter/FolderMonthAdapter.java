/*
 * Shows grouped photos whose group titles may be folder paths. A title naming an existing
 * directory is shown by its last path segment; otherwise the base title is used. rebuildGroups
 * works out where each group starts as a fraction of all rows, counting one header row per group
 * plus its photos, and passes those fractions with the titles to photoCallback.
 */
package photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.photo.adapter.PhotoGroupAdapter;

import com.raldenex.photo.bean.PhotoItem;
import com.xappteam.parallax.wallpaper.R;

import photo.holder.grid.FolderPhotoHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * INFO:显示文件目录的适配器
 */
public class FolderMonthAdapter extends PhotoGroupAdapter<FolderPhotoHolder> {

    @Override
    protected String getGroupTitle(int groupPosition) {
        String groupTitle = groupTitles.get(groupPosition);
        File file = new File(groupTitle);
        // Checks the file system each time; a missing path or a plain file falls back to the
        // inherited title.
        if (file.isDirectory()) {
            return file.getName();
        } else {
            return super.getGroupTitle(groupPosition);
        }
    }

    @Override
    public void rebuildGroups() {
        // Row count is every photo plus one header per group.
        int totalSize = allPhotos.size() + groupTitles.size();

        List<Float> scales = new ArrayList<>(groupTitles.size());
        float heightSoFar = 0;
        for (List<PhotoItem> group : groupPhotos) {
            // Two groups of 3 and 5 photos give a total of 10 rows and fractions 0/10 = 0 and 4/10
            // = 0.4. Fractions follow groupPhotos order and are paired with groupTitles, so both
            // lists must be in the same order.
            scales.add(heightSoFar / totalSize);

            // add 1 to account for the header
            heightSoFar += group.size() + 1;
        }

        photoCallback.setScalesAndTitles(scales, groupTitles);
    }

    @Override
    protected void bindItemHolder(FolderPhotoHolder itemHolder, int groupPosition, int position) {
        PhotoItem item = groupPhotos.get(groupPosition).get(position);
        itemHolder.bindPhoto(item);
    }

    @Override
    protected FolderPhotoHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.holder_month_item, parent, false);
        view.setOnLongClickListener(itemLongClickListener);
        view.setOnClickListener(itemClickListener);
        return new FolderPhotoHolder(view);
    }
}
