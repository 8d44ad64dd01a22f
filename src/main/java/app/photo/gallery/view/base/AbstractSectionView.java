package app.photo.gallery.view.base;

import android.content.Context;
import android.view.View;

import app.photo.callback.PhotoViewCallback;

/**
 * One of the gallery's switchable views: its view is made on first use, and each setData shows
 * the new data.
 */
public abstract class AbstractSectionView<T> {
    protected Context context;
    protected T data;
    protected PhotoViewCallback callback;
    private View view;

    public AbstractSectionView(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public abstract void refreshData();

    public View getView() {
        // Made on first use and reused after that.
        if (view == null) {
            view = createView();
        }
        return view;
    }

    public void setData(T data) {
        this.data = data;
        // The view is made first because refreshData uses what createView sets up.
        getView();
        refreshData();
    }

    public void setCallback(PhotoViewCallback callback) {
        this.callback = callback;
    }
}
