package app.gallery.photo.presenter;

import android.os.Handler;
import android.os.Looper;

import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.bean.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.photo.callback.FolderCallback;
import app.photo.callback.PhotoViewCallback;
import app.photo.gallery.view.base.AbstractPhotoView;
import app.photo.loader.CameraFolderLoader;
import app.photo.loader.VideoFolderLoader;

/**
 * Drives a gallery fragment: loads the videos of its mode (all folders, or the camera's) off the
 * main thread and hands them back as folders (folder view) or groups (year / month / day view);
 * keeps the view type, the selection, the fast-scroll scales and titles, and turns pinches into
 * view switches.
 */
public class PhotoPresenter implements PhotoViewCallback, AbstractPhotoView.ScaleListener {
    /** One loading thread for all presenters: both loaders keep their results in static fields. */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /**
     * Load results are posted through this so the view is only touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FolderCallback view;
    private final boolean allFolders;
    private final List<PhotoItem> selection = new ArrayList<>();
    private PhotoDemoActivity.ViewType viewType;
    private List<Float> scales;
    private List<String> titles;
    /**
     * Set by clear() and never reset, so once cleared this presenter hands no more results to the
     * view.
     */
    private volatile boolean cleared;

    /**
     * @param allFolders true for every video folder ({@link VideoFolderLoader}), false for the
     *                   camera's videos only ({@link CameraFolderLoader})
     */
    public PhotoPresenter(FolderCallback view, boolean allFolders) {
        this.view = view;
        this.allFolders = allFolders;
    }

    @Override
    public void refresh() {
        // Captured before loading so the result can be checked against the view type current when
        // it arrives; a switch in between drops it.
        final PhotoDemoActivity.ViewType requested = viewType;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> folders;
                final LinkedHashMap<String, List<PhotoItem>> groups;
                if (allFolders) {
                    VideoFolderLoader.clearCache();
                    VideoFolderLoader.loadFolders();
                    // Copied on the loading thread, so the posted runnable holds its own
                    // collections rather than the loaders' static ones.
                    folders = new ArrayList<>(VideoFolderLoader.getFolders());
                    groups = new LinkedHashMap<>(VideoFolderLoader.getGroups(requested));
                } else {
                    CameraFolderLoader.clearCache();
                    CameraFolderLoader.loadFolders();
                    folders = new ArrayList<>(CameraFolderLoader.getFolders());
                    groups = new LinkedHashMap<>(CameraFolderLoader.getGroups(requested));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result for a view the user has left is dropped; that view reloads
                        // when it is shown again.
                        if (cleared || requested != viewType) {
                            return;
                        }
                        // Only the folder view takes folders; every other view type takes the
                        // groups.
                        if (requested == PhotoDemoActivity.ViewType.ALLFOLDER) {
                            view.setFolders(folders);
                        } else {
                            view.setGroups(groups);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void clear() {
        cleared = true;
        selection.clear();
    }

    @Override
    public void updateSelection(PhotoItem photoItem) {
        // Removing first keeps each item in the list at most once; a reselected item moves to the
        // end.
        selection.remove(photoItem);
        if (photoItem.isSelected()) {
            selection.add(photoItem);
        }
    }

    @Override
    public void setViewType(PhotoDemoActivity.ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public PhotoDemoActivity.ViewType getViewType() {
        return viewType;
    }

    @Override
    public void setScalesAndTitles(List<Float> scales, List<String> titles) {
        // Stored as given, not copied; the getters return these same lists.
        this.scales = scales;
        this.titles = titles;
    }

    @Override
    public List<Float> getScales() {
        return scales;
    }

    @Override
    public List<String> getTitles() {
        return titles;
    }

    /** Pinch out on the month view shows the day view, pinch in the year view. */
    @Override
    public void onScale(float scaleFactor) {
        // A factor of exactly 1 is no pinch. For example, 1.2 shows the day view and 0.8 the year
        // view, both at section 0; other view types ignore pinches.
        if (viewType == PhotoDemoActivity.ViewType.MONTH && scaleFactor != 1.0f) {
            view.showViewAt(scaleFactor > 1.0f ? PhotoDemoActivity.ViewType.DAY : PhotoDemoActivity.ViewType.YEAR, 0);
        }
    }

    @Override
    public void scrollToSection(int sectionIndex) {
        view.showViewAt(PhotoDemoActivity.ViewType.MONTH, sectionIndex);
    }
}
