package app.photo.gallery.touch;

import android.content.Intent;
import android.view.View;

import com.raldenex.photo.bean.PhotoItem;
import com.raldenex.video.wallpaper.PreviewActivity;

/**
 * What a tap on a gallery video does; by default it opens the video in {@link PreviewActivity},
 * which reads the file's path from the extra "photoPath".
 */
public abstract class PhotoClickHandler {
    /**
     * Override to change the tap; the class is abstract, so even the default needs a subclass.
     */
    public void onPhotoClick(View view, PhotoItem photo) {
        // A tap with no photo behind it does nothing.
        if (photo == null) {
            return;
        }
        Intent intent = new Intent(view.getContext(), PreviewActivity.class);
        intent.putExtra("photoPath", photo.getPath());
        view.getContext().startActivity(intent);
    }
}
