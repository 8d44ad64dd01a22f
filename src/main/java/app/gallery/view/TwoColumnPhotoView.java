/*
 * Two-column variant of the photo grid, backed by a DaySectionAdapter. Its pinch detector reacts
 * only to pinching in: it finds the day section of the first attached row and asks the inherited
 * listener to scroll there. Spreading the fingers is consumed without any effect.
 */
package app.gallery.view;

import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import photo.adapter.DaySectionAdapter;
import app.photo.adapter.PhotoGroupAdapter;
import app.photo.gallery.view.base.AbstractPhotoView;

public class TwoColumnPhotoView extends AbstractPhotoView {
    public static int spanCount = 2;

    public TwoColumnPhotoView(Context context) {
        super(context);
    }

    @Override
    protected PhotoGroupAdapter createAdapter() {
        return new DaySectionAdapter();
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
                        // Only shrinking factors act: 0.92 asks for a section scroll, while 1.08
                        // or exactly 1.0 does nothing.
                        if (detector.getScaleFactor() < 1.0f) {//缩放手势
                            //当前显示的第一行
                            View view = recyclerView.getChildAt(0);
                            // An empty list has no child to anchor on, so the gesture is consumed
                            // and nothing is reported.
                            if (view == null) return true;
                            int position = recyclerView.getLayoutManager().getPosition(view);
                            // The cast depends on the adapter field holding the DaySectionAdapter
                            // returned by createAdapter; the adapter maps the item position to the
                            // index of the section that contains it.
                            int sectionPosition = ((DaySectionAdapter) adapter).getSectionIndex(position);//获取到当前section的index
                            if (listener != null) {
                                listener.scrollToSection(sectionPosition);
                            }
                        }
                        // True is returned even when nothing was reported, so every event resets
                        // the scale baseline.
                        return true;
                    }
                });
    }
}
