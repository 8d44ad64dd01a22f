/*
 * Shows photos grouped by year, where each row inside a year is one day key with its photos.
 * setPhotos walks an ordered map of day keys to photo lists and groups the keys by their first
 * five characters into three structures filled together: yearKeys lists years in first-seen order,
 * monthKeys lists each year's day keys, and dayPhotos maps each year to its day keys and photos.
 * BaseSectionAdapter then asks for group counts, child counts and titles from these. Holders
 * receive clickHandler when they are created and are released when recycled.
 */
package photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;

import com.raldenex.photo.bean.PhotoItem;
import com.xappteam.parallax.wallpaper.R;

import app.photo.gallery.touch.PhotoClickHandler;
import app.photo.base.BaseSectionAdapter;
import photo.holder.grid.YearPhotoHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * INFO: 年粒度的adapter
 */
public class YearSectionAdapter extends BaseSectionAdapter<YearPhotoHolder> {
    private List<String> yearKeys;
    private LinkedHashMap<String, List<String>> monthKeys;
    private LinkedHashMap<String, LinkedHashMap<String, List<PhotoItem>>> dayPhotos;
    protected PhotoClickHandler clickHandler;

    @Override
    protected int getChildCount(int groupPosition) {
        String year = yearKeys.get(groupPosition);
        // An empty dayPhotos gives zero; otherwise the year must be a key, which holds for any
        // entry of yearKeys.
        return CollectionUtils.isMapEmpty(dayPhotos) ? 0 : dayPhotos.get(year).size();
    }

    @Override
    protected int getGroupCount() {
        return CollectionUtils.isListEmpty(yearKeys) ? 0 : yearKeys.size();
    }

    @Override
    protected String getGroupTitle(int groupPosition) {
        return yearKeys.get(groupPosition);
    }

    @Override
    protected void bindItemHolder(YearPhotoHolder itemHolder, int groupPosition,
                                  int position) {
        String year = yearKeys.get(groupPosition);
        // The position indexes monthKeys, whose order matches dayPhotos' inner map because
        // setPhotos appends to both in the same step.
        String month = monthKeys.get(year).get(position);
        itemHolder.bindMonth(month, dayPhotos.get(year).get(month));
    }

    @Override
    protected YearPhotoHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.holder_year_item, parent, false);
        // Holders take clickHandler when created, so it must be set before rows are first built.
        YearPhotoHolder itemHolder = new YearPhotoHolder(view);
        itemHolder.setClickHandler(clickHandler);
        return itemHolder;
    }

    public void setPhotos(LinkedHashMap<String, List<PhotoItem>> photos) {
        // New collections replace the old ones, so each call discards the previous grouping
        // completely.
        yearKeys = new ArrayList<>();
        monthKeys = new LinkedHashMap<>();
        dayPhotos = new LinkedHashMap<>();

        //循环添加编组信息
        for (Map.Entry<String, List<PhotoItem>> entry : photos.entrySet()) {
            // key为日期，value为所有照片信息
            String day = entry.getKey();
            // The year is the first five characters of the day key; every key must be at least
            // that long, and keys with the same five characters share a group.
            List<PhotoItem> monthPhoto = entry.getValue();
            //截取年份
            String year = day.substring(0, 5);
            //不包含该key，则新增
            if (!dayPhotos.containsKey(year)) {
                // The first key seen for a year creates its day list and photo map, and appends
                // the year, so years keep the order of the input map.
                List<String> monthDays = new ArrayList<>();
                monthDays.add(day);
                monthKeys.put(year, monthDays);

                LinkedHashMap<String, List<PhotoItem>> monthPhotos = new LinkedHashMap<>();
                monthPhotos.put(day, monthPhoto);

                yearKeys.add(year);
                dayPhotos.put(year, monthPhotos);
            } else {
                //已经包含key，则更新
                monthKeys.get(year).add(day);
                // Day keys are unique within the input map, so this put always adds a new day at
                // the end.
                dayPhotos.get(year).put(day, monthPhoto);
            }
        }

        // Redraws every row after regrouping.
        notifyDataSetChanged();
    }

    public void setClickHandler(PhotoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only YearPhotoHolder rows have recycle called on them.
        if (holder instanceof YearPhotoHolder) {
            ((YearPhotoHolder) holder).recycle();
        }
    }
}
