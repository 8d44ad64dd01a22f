/*
 * Four-column variant of the photo grid. It hands the base class a MonthPhotoAdapter, a
 * GridLayoutManager sized from the shared static spanCount, and a pinch detector that passes each
 * scale factor to the inherited listener, if one is set.
 */
package app.gallery.view;

import android.content.Context;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.GridLayoutManager;

import photo.adapter.MonthPhotoAdapter;
import app.photo.adapter.PhotoGroupAdapter;
import app.photo.gallery.view.base.AbstractPhotoView;

public class FourColumnPhotoView extends AbstractPhotoView {
    /**
     * Public, static and mutable, so a new value changes the column count of every layout manager
     * created after it, not of existing ones.
     */
    public static int spanCount = 4;

    public FourColumnPhotoView(Context context) {
        super(context);
    }

    @Override
    protected PhotoGroupAdapter createAdapter() {
        return new MonthPhotoAdapter();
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
                        // Returning true marks the event as handled, so each reported factor is
                        // relative to the previous callback rather than to the start of the pinch.
                        return true;
                    }
                });
    }
}
