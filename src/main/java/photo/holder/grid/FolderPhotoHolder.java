package photo.holder.grid;

import android.view.View;

/**
 * A thumbnail of the folder view.
 */
public class FolderPhotoHolder extends GridPhotoHolder {
    /**
     * Binds the same way as GridPhotoHolder; only the holder type differs.
     */
    public FolderPhotoHolder(View itemView) {
        super(itemView);
    }
}
