/*
 * Three-column variant of the photo grid. It gives the base class a FolderMonthAdapter, a
 * GridLayoutManager sized from its own static spanCount, and a pinch detector that reports every
 * scale factor to the inherited listener when one is set.
 */
package app.gallery.view;

import android.content.Context;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.GridLayoutManager;

import photo.adapter.FolderMonthAdapter;
import app.photo.adapter.PhotoGroupAdapter;
import app.photo.gallery.view.base.AbstractPhotoView;

public class ThreeColumnPhotoView extends AbstractPhotoView {
    /**
     * A mutable static value shared by all instances; it is read only when a layout manager is
     * created.
     */
    public static int spanCount = 3;

    public ThreeColumnPhotoView(Context context) {
        super(context);
    }

    @Override
    protected PhotoGroupAdapter createAdapter() {
        return new FolderMonthAdapter();
    }

    @Override
    protected GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(context, spanCount);
    }

    @Override
    protected ScaleGestureDetector createScaleDetector() {
        return new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (listener != null) {
                            listener.onScale(detector.getScaleFactor());
                        }
                        // Consuming each event resets the detector's baseline, so consecutive
                        // factors hover around 1.0 rather than accumulating.
                        return true;
                    }
                });
    }
}
