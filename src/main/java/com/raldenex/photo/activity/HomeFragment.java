/*
 * Shows the camera/home photo listing with the same set of grid layouts as the all-folder
 * fragment. It opens on the day view, and when the presenter delivers no groups it adds an
 * empty-state layout with buttons for online videos and pictures. onViewCreated creates a
 * PhotoPresenter (with false, where the all-folder fragment passes true), builds the views with it
 * as their callback, and attaches the day view. The presenter then pushes folders and groups back,
 * and setGroups routes them by the presenter's current type. Menu items either switch the layout
 * or ask the host activity to switch to the all-folder fragment.
 */
package com.raldenex.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.bean.PhotoItem;
import com.raldenex.video.wallpaper.ActivityOnlineImage;
import com.raldenex.video.wallpaper.ActivityOnlineVideo;
import com.xappteam.parallax.wallpaper.R;

import app.photo.callback.FolderCallback;
import app.photo.callback.PhotoViewCallback;
import app.gallery.photo.presenter.PhotoPresenter;
import app.ui.animation.ScaleAnimHelper;
import app.gallery.view.FourColumnPhotoView;
import app.gallery.view.MonthView;
import app.gallery.view.ThreeColumnPhotoView;
import app.gallery.view.TwoColumnPhotoView;
import app.gallery.view.YearView;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeFragment extends Fragment implements FolderCallback {
    private YearView yearView;
    private FourColumnPhotoView monthView;
    private TwoColumnPhotoView dayView;
    private MonthView mediaView;
    /**
     * This folder view is filled by setFolders whatever type is current, and by setGroups only
     * while the type is ALLFOLDER.
     */
    private ThreeColumnPhotoView allFolderView;
    private ViewGroup contentContainer;
    private PhotoViewCallback presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter = new PhotoPresenter(this, false);
        initViews();
        // The fragment starts on the day view. The row argument is used only by the month view, so
        // 0 has no effect here.
        showViewAt(PhotoDemoActivity.ViewType.DAY, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void setFolders(List<ImageFolder> folders) {
        LinkedHashMap<String, List<PhotoItem>> groups = new LinkedHashMap<>();
        for (ImageFolder imageFolder : folders) {
            groups.put(imageFolder.getDir(), imageFolder.getList());
        }
        allFolderView.setData(groups);
    }

    @Override
    public synchronized void setGroups(LinkedHashMap<String, List<PhotoItem>> groups) {
        // An empty map is never passed to a view. The empty-state layout is added instead, and
        // each view keeps whatever data it already held.
        if (groups.isEmpty()) {
            showEmptyState();
            return;
        }
        // Data goes to the view matching the current type, which showViewAt sets. OTHER takes the
        // default branch and the map is discarded.
        switch (this.presenter.getViewType()) {
            case YEAR:
                this.yearView.setData(groups);
                return;
            case MONTH:
                this.monthView.setData(groups);
                return;
            case DAY:
                this.dayView.setData(groups);
                return;
            case ALLFOLDER:
                this.allFolderView.setData(groups);
                return;
            default:
                return;
        }
    }

    /**
     * These views are created once per onViewCreated and reused on every switch, so their data
     * survives switching away and back. The presenter must exist first, because the month, day,
     * media and folder views are given it here.
     */
    private void initViews() {
        contentContainer = (ViewGroup) getActivity().findViewById(R.id.content_container);
        this.yearView = new YearView(this.getContext());

        this.monthView = new FourColumnPhotoView(this.getContext());
        this.monthView.setCallback(this.presenter);

        this.dayView = new TwoColumnPhotoView(this.getContext());
        this.dayView.setCallback(this.presenter);

        this.mediaView = new MonthView(this.getContext());
        this.mediaView.setCallback(this.presenter);

        this.allFolderView = new ThreeColumnPhotoView(this.getContext());
        this.allFolderView.setCallback(this.presenter);
    }

    /**
     * When the fragment has no activity, or the activity has no container, nothing is shown. The
     * container field is looked up again here.
     */
    private void showEmptyState() {
        if (getActivity() != null && getActivity().findViewById(R.id.content_container) != null) {
            contentContainer = (ViewGroup) getActivity().findViewById(R.id.content_container);

            // Inflating with a root attaches the layout to the container and returns the container
            // itself. The two button lookups below therefore search the container, which now
            // includes the inflated layout.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.activity_video_empty, contentContainer);

            // Each click checks the activity again because it can come after the fragment has left
            // its activity, and startActivity needs one.
            view.findViewById(R.id.button_online_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), ActivityOnlineVideo.class));
                    }
                }
            });
            // This button opens the online picture screen under the same check for a present
            // activity.
            view.findViewById(R.id.button_online_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), ActivityOnlineImage.class));
                    }
                }
            });
        }
    }

    /**
     * Nothing happens when the requested type is already showing in a non-empty container, or
     * while a scale animation is running. For example, going from YEAR to MONTH scales the month
     * view up, whereas going from DAY to MONTH scales it down. Data is reloaded only when the view
     * being shown is empty.
     */
    public void showViewAt(PhotoDemoActivity.ViewType viewType, int firstVisibleRow) {
        if (contentContainer.getChildCount() == 0 || presenter.getViewType() != viewType) {
            if (!ScaleAnimHelper.getInstance().isAnimating()) {
                // Clearing the container also removes the empty-state layout if showEmptyState
                // added one.
                contentContainer.removeAllViews();

                boolean needsRefresh = true;
                switch (viewType) {
                    case YEAR:
                        contentContainer.addView(yearView.getView());
                        ScaleAnimHelper.getInstance().animateScaleDown(yearView.getView());
                        needsRefresh = yearView.hasNoItems();
                        break;
                    case MONTH:
                        contentContainer.addView(monthView.getView());
                        monthView.scrollToRow(firstVisibleRow);
                        // The presenter's type is still the previous one at this point, and that
                        // previous type is what chooses the animation direction.
                        if (presenter.getViewType() == PhotoDemoActivity.ViewType.DAY) {
                            ScaleAnimHelper.getInstance().animateScaleDown(monthView.getView());
                        } else if (presenter.getViewType() == PhotoDemoActivity.ViewType.YEAR) {
                            ScaleAnimHelper.getInstance().animateScaleUp(monthView.getView());
                        }
                        needsRefresh = monthView.isEmpty();
                        break;
                    case DAY:
                        contentContainer.addView(dayView.getView());
                        ScaleAnimHelper.getInstance().animateScaleUp(dayView.getView());
                        needsRefresh = dayView.isEmpty();
                        break;
                    case ALLFOLDER:
                        contentContainer.addView(allFolderView.getView());
                        ScaleAnimHelper.getInstance().animateScaleUp(allFolderView.getView());
                        needsRefresh = allFolderView.isEmpty();
                        break;
                }
                // The type is updated only after the switch, so the branches above compare against
                // the old type. setGroups uses the new value for the data that arrives next.
                presenter.setViewType(viewType);

                if (needsRefresh) {
                    presenter.refresh();
                }
            }
        }
    }

    public void showView(PhotoDemoActivity.ViewType viewType) {
        showViewAt(viewType, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        // This fragment uses the camera variant of the menu. It has its own item for switching to
        // all videos.
        inflater.inflate(R.menu.photo_view_menu_camera, menu);
    }

    /**
     * The layout inflated here is not where the grids go; they are added to the activity's content
     * container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    public void onDestroy() {
        super.onDestroy();
        this.presenter.clear();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This item swaps in the all-folder fragment through the host activity, and only when
            // the host is PhotoDemoActivity.
            case R.id.action_videos_all:
                if (getActivity() instanceof PhotoDemoActivity) {
                    ((PhotoDemoActivity) getActivity()).navigateTo(R.id.nav_2);
                    break;
                }
                break;
            case R.id.all_folder_view:
                showView(PhotoDemoActivity.ViewType.ALLFOLDER);
                break;
            case R.id.day_view:
                this.showView(PhotoDemoActivity.ViewType.DAY);
                break;
            case R.id.month_view:
                showView(PhotoDemoActivity.ViewType.MONTH);
                break;
            case R.id.year_view:
                showView(PhotoDemoActivity.ViewType.YEAR);
                break;
        }
        // Any item, handled or not, is reported as consumed.
        return true;
    }
}
