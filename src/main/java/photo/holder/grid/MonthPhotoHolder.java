package photo.holder.grid;

import android.view.View;

/**
 * A thumbnail of the month view.
 */
public class MonthPhotoHolder extends GridPhotoHolder {
    /**
     * Binds the same way as GridPhotoHolder; only the holder type differs.
     */
    public MonthPhotoHolder(View itemView) {
        super(itemView);
    }
}
