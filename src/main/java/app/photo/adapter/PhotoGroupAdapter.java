/*
 * Maps a sectioned list, where each group gives one header row followed by its photos, onto one
 * flat photo list so rows can be selected, titled and fast-scrolled. setPhotoGroups fills the
 * titles, the per-group lists and the flattened allPhotos in map order, then lets the subclass run
 * rebuildGroups before the list is refreshed. Position helpers walk groupPhotos, adding size + 1
 * per group, to turn a row into a group index or a photo index. Selection changes flip PhotoItem
 * flags and report each item to photoCallback, which also supplies zoom scales and titles, so
 * setPhotoCallback must come before those calls.
 */
package app.photo.adapter;

import android.view.View;

import com.raldenex.photo.bean.PhotoItem;
import com.raldenex.photo.fastscroll.FastScrollable;

import app.gallery.view.holder.BaseViewHolder;
import app.photo.base.BaseSectionAdapter;
import app.photo.callback.PhotoViewCallback;
import app.photo.scroll.SectionTitleProvider;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PhotoGroupAdapter<T extends BaseViewHolder> extends BaseSectionAdapter<T> implements FastScrollable, SectionTitleProvider {
    
    /** 所有图片列表 */
    protected List<PhotoItem> allPhotos;
    
    /** 分组后的图片 */
    private LinkedHashMap<String, List<PhotoItem>> photoGroups;
    
    /** 分组图片列表 */
    protected List<List<PhotoItem>> groupPhotos;
    
    /** 分组标题列表 */
    protected List<String> groupTitles;
    
    /** 点击监听器 */
    protected View.OnClickListener itemClickListener;
    
    /** 长按监听器 */
    protected View.OnLongClickListener itemLongClickListener;
    /**
     * Must be set before selection, scale or title calls, since each of them dereferences it.
     */
    protected PhotoViewCallback photoCallback;

    /** 切换选择状态 */
    public void toggleSelection(int position) {
        // Header rows are ignored; the upper bound is the total row count (photos plus one header
        // per group).
        if (position > 0 && position < allPhotos.size() + groupPhotos.size() && !isGroupHeader(position)) {
            PhotoItem photo = allPhotos.get(toPhotoIndex(position));
            photo.setSelected(!photo.isSelected());
            // The callback is told after the flag flips, so it sees the new state; then only this
            // row is redrawn.
            photoCallback.updateSelection(photo);
            notifyItemChanged(position);
        }
    }

    /** 获取 position 对应的 PhotoItem */
    public PhotoItem getPhotoAtPosition(int position) {
        // Header rows are not excluded here: the header of a later group maps to the previous
        // group's last photo index, and row 0 maps to index 0.
        int photoIndex = toPhotoIndex(position);
        return getPhotoAt(photoIndex);
    }

    /** 根据实际图片列表下标获取 PhotoItem */
    public PhotoItem getPhotoAt(int index) {
        // Returns null instead of throwing for any index outside allPhotos, including when the
        // list is empty.
        if (index < 0 || allPhotos.size() == 0 || index >= allPhotos.size()) {
            return null;
        }
        return allPhotos.get(index);
    }

    /** 范围选择区间 */
    public void setSelectedRange(int startPosition, int endPosition, boolean selected) {
        // The upper check uses the total row count; a range with start above end selects nothing
        // because the loop never runs.
        if (startPosition < 0 || endPosition >= allPhotos.size() + groupPhotos.size()) {
            return;
        }
        
        for (int position = startPosition; position <= endPosition; position++) {
            // Header rows are skipped, so a range that spans groups selects the photos of each.
            if (isGroupHeader(position)) {
                continue;
            }
            int photoIndex = toPhotoIndex(position);
            PhotoItem photo = getPhotoAt(photoIndex);
            // The null check drops indexes that fall beyond allPhotos.
            if (photo != null) {
                photo.setSelected(selected);
                photoCallback.updateSelection(photo);
                notifyItemChanged(position);
            }
        }
    }

    /** 设置分组的图片 */
    public synchronized void setPhotoGroups(LinkedHashMap<String, List<PhotoItem>> groups) {
        // Map iteration order fixes group order, so with a LinkedHashMap the titles, per-group
        // lists and allPhotos all follow insertion order.
        photoGroups = groups;
        groupTitles = new ArrayList<>(photoGroups.size());
        groupPhotos = new ArrayList<>(photoGroups.size());
        allPhotos = new ArrayList<>();
        
        // 提取分组标题和图片
        for (Map.Entry<String, List<PhotoItem>> entry : photoGroups.entrySet()) {
            groupTitles.add(entry.getKey());
            groupPhotos.add(entry.getValue());
        }
        
        // 合并所有图片
        for (List<PhotoItem> photos : groupPhotos) {
            allPhotos.addAll(photos);
        }
        
        // rebuildGroups runs once all three lists agree and before the refresh, so subclass layout
        // data is ready when rows are rebound.
        rebuildGroups();
        notifyDataSetChanged();
    }

    public abstract void rebuildGroups();

    /** 获取缩放等级 */
    @Override
    public List<Float> getScales() {
        // Delegates to photoCallback; the adapter keeps no scales of its own.
        return photoCallback.getScales();
    }

    /** 获取分组标题 */
    @Override
    protected String getGroupTitle(int groupIndex) {
        return groupTitles.get(groupIndex);
    }

    /** 获取缩放等级标题 */
    @Override
    public List<String> getTitles() {
        return photoCallback.getTitles();
    }

    /** 获取 position 对应的图片分组标题 */
    @Override
    public String getSectionTitle(int position) {
        // Header and photo rows of a group share that group's title.
        int groupIndex = findGroupIndex(position);
        return getGroupTitle(groupIndex);
    }

    /** 查找 position 所在分组索引 */
    private int findGroupIndex(int position) {
        // Each group spans its header plus its photos; the first group whose running end exceeds
        // position is chosen, and a position at or past the total returns groupPhotos.size().
        int index = 0;
        int count = 0;
        for (List<PhotoItem> photos : groupPhotos) {
            count += photos.size() + 1;
            if (position < count) {
                break;
            }
            ++index;
        }
        return index;
    }

    /** 判断 position 是否是分组头 */
    private boolean isGroupHeader(int position) {
        // True when position equals a running count, which marks the header row of the second and
        // later groups; position 0 never matches here.
        int count = 0;
        for (List<PhotoItem> photos : groupPhotos) {
            count += photos.size() + 1;
            if (position == count) {
                return true;
            }
        }
        return false;
    }

    /** 将列表的 position 转换为 allPhotos 的索引 */
    private int toPhotoIndex(int position) {
        int groupIndex = findGroupIndex(position);
        // Example with groups of 3 and 2 photos: row 5 lies in group 1, so the index is 5 - 1 - 1
        // = 3, the first photo of the second group.
        int photoIndex = position - groupIndex - 1;
        // Row 0 gives -1, which is clamped to 0.
        return photoIndex < 0 ? 0 : photoIndex;
    }

    /** 获取 groupIndex 之前的总元素个数 */
    public int getGroupStartPosition(int groupIndex) {
        // Sums size + 1 for each earlier group; with groups of 3 and 2, group 1 starts at row 4.
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += groupPhotos.get(i).size() + 1;
        }
        return position;
    }

    /** 获取分组数量 */
    @Override
    protected int getGroupCount() {
        return CollectionUtils.isListEmpty(groupTitles) ? 0 : groupTitles.size();
    }

    /** 获取分组内图片数量 */
    @Override
    protected int getChildCount(int groupIndex) {
        return CollectionUtils.isListEmpty(groupPhotos) ? 0 : groupPhotos.get(groupIndex).size();
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setPhotoCallback(PhotoViewCallback callback) {
        this.photoCallback = callback;
    }
}
