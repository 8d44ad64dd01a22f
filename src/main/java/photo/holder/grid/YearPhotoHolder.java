/*
 * Fills one year-view row with a month title over a grid layout that is rebuilt on every bind,
 * holding one square, center-cropped image view per photo item. The side of each cell is the
 * screen width divided by the grid's column count. A cell's tap is passed, with its photo item, to
 * whatever click handler is set when the tap happens, so a handler set after binding still gets
 * taps. recycle empties the grid.
 */
package photo.holder.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.photo.bean.PhotoItem;
import com.xappteam.parallax.wallpaper.R;

import java.util.List;

import app.gallery.view.holder.BaseViewHolder;
import app.photo.gallery.touch.PhotoClickHandler;
import app.util.ImageLoader;
import app.util.ScreenUtils;

/**
 * One month of the year view: its title over small thumbnails of all its videos.
 */
public class YearPhotoHolder extends BaseViewHolder {
    private final TextView titleView;
    private final GridLayout photoGrid;
    private PhotoClickHandler clickHandler;

    public YearPhotoHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_month);
        photoGrid = (GridLayout) itemView.findViewById(R.id.gl_photos);
    }

    public void setClickHandler(PhotoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void bindMonth(String month, List<PhotoItem> photos) {
        titleView.setText(month);
        // Rows are reused, so cells from the previous bind must be cleared or they would pile up
        // in the grid.
        photoGrid.removeAllViews();
        // Example: a 1080-pixel-wide screen and a 4-column grid give 270-pixel cells; integer
        // division drops any remainder.
        int cellSize = ScreenUtils.getScreenWidth() / photoGrid.getColumnCount();
        for (final PhotoItem photo : photos) {
            ImageView cell = new ImageView(itemView.getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
            String thumbnail = photo.getThumbnail();
            ImageLoader.displayImage(itemView.getContext(), thumbnail != null ? thumbnail : photo.getPath(), cell);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickHandler != null) {
                        clickHandler.onPhotoClick(v, photo);
                    }
                }
            });
            photoGrid.addView(cell);
        }
    }

    /** Drops the month's thumbnails when the row leaves the screen. */
    public void recycle() {
        photoGrid.removeAllViews();
    }
}
