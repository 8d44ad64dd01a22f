/*
 * Binds one grid cell by loading a photo item's image into the cell's image view and showing or
 * hiding a selection mark from the item's selected flag. The day, folder and month holders extend
 * it without adding anything.
 */
package photo.holder.grid;

import android.view.View;
import android.widget.ImageView;

import com.raldenex.photo.bean.PhotoItem;
import com.xappteam.parallax.wallpaper.R;

import app.gallery.view.holder.BaseViewHolder;
import app.util.ImageLoader;

/**
 * One thumbnail of a grid, with a mark shown while the video is selected.
 */
public class GridPhotoHolder extends BaseViewHolder {
    private final ImageView photoView;
    private final View selectedMark;

    public GridPhotoHolder(View itemView) {
        super(itemView);
        photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
        selectedMark = itemView.findViewById(R.id.iv_selected);
    }

    public void bindPhoto(PhotoItem photo) {
        String thumbnail = photo.getThumbnail();
        // Items without a thumbnail still load, from their own file path.
        ImageLoader.displayImage(itemView.getContext(), thumbnail != null ? thumbnail : photo.getPath(), photoView);
        selectedMark.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
    }
}
