package photo.holder.grid;

import android.view.View;

/**
 * A thumbnail of the day view.
 */
public class DayHeaderHolder extends GridPhotoHolder {
    /**
     * Binds the same way as GridPhotoHolder; only the holder type differs.
     */
    public DayHeaderHolder(View itemView) {
        super(itemView);
    }
}
