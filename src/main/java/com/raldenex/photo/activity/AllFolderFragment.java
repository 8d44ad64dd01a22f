/*
 * Shows the device's photos in one of several grid layouts (by year, by month, by day, or by
 * folder) and swaps these layouts in and out of a single container that belongs to the host
 * activity. onViewCreated first creates a PhotoPresenter, then builds the layout views and hands
 * that presenter to most of them as their callback, and then attaches the folder view. The
 * presenter sends its results back through setFolders and setGroups. setGroups passes each map to
 * the view that matches the presenter's current view type. Options-menu picks change the type, and
 * the presenter is cleared when the fragment is destroyed.
 */
package com.raldenex.photo.activity;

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

public class AllFolderFragment extends Fragment implements FolderCallback {
    private YearView yearView;
    private FourColumnPhotoView monthView;
    private TwoColumnPhotoView dayView;
    private MonthView mediaView;
    /**
     * This view also serves as the lock that setFolders and setGroups hold while they push a map
     * into any of the views, including the year, month and day views.
     */
    private ThreeColumnPhotoView allFolderView;
    /**
     * The container is found in the host activity's layout, not in this fragment's own inflated
     * view, so it exists only once the activity's content view holds that id.
     */
    private ViewGroup contentContainer;
    private PhotoViewCallback presenter;

    /**
     * Each view is created once per onViewCreated, and showViewAt only reattaches these same
     * instances, so a view keeps its data when the user switches away and back. The presenter must
     * already exist here, because the month, day, media and folder views receive it as their
     * callback.
     */
    private void initViews() {
        contentContainer = (ViewGroup) getActivity().findViewById(R.id.content_container);
        yearView = new YearView(getContext());

        monthView = new FourColumnPhotoView(getContext());
        monthView.setCallback(presenter);

        dayView = new TwoColumnPhotoView(getContext());
        dayView.setCallback(presenter);

        mediaView = new MonthView(getContext());
        mediaView.setCallback(presenter);

        allFolderView = new ThreeColumnPhotoView(getContext());
        allFolderView.setCallback(presenter);
    }

    public void showView(PhotoDemoActivity.ViewType viewType) {
        showViewAt(viewType, 0);
    }

    /**
     * Nothing happens unless the container is empty or the requested type differs from the
     * presenter's current type, and nothing happens while a scale animation is running, so a
     * repeated or hurried pick is ignored. For example, going from DAY to MONTH with row 3
     * attaches the month view, scrolls it to row 3, scales it down, and asks for a refresh only if
     * that view is empty.
     */
    public void showViewAt(PhotoDemoActivity.ViewType viewType, int firstVisibleRow) {
        if (contentContainer.getChildCount() == 0 || presenter.getViewType() != viewType) {
            if (!ScaleAnimHelper.getInstance().isAnimating()) {
                // Only one layout is attached at a time. Removing the old one first keeps it from
                // staying under the new one.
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
                        // The direction of the animation depends on the type being left, which is
                        // read here before setViewType below replaces it. Coming from DAY scales
                        // down, coming from YEAR scales up, and coming from any other type gives
                        // no animation.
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
                // This is set after the switch so the branches above still see the previous type.
                // setGroups reads this value to decide which view receives the data that arrives
                // next.
                presenter.setViewType(viewType);
                // A view that already holds data is shown as it is. Only an empty view makes the
                // presenter load data again.
                if (needsRefresh) {
                    presenter.refresh();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before initViews because the views are given it as their
        // callback there.
        this.presenter = new PhotoPresenter(this, true);
        initViews();
        showView(PhotoDemoActivity.ViewType.ALLFOLDER);
    }

    @Override
    public synchronized void setFolders(List<ImageFolder> folders) {
        LinkedHashMap<String, List<PhotoItem>> groups = new LinkedHashMap<>();
        for (ImageFolder imageFolder : folders) {
            groups.put(imageFolder.getDir(), imageFolder.getList());
        }
        synchronized (allFolderView) {
            allFolderView.setData(groups);
        }
    }

    @Override
    public synchronized void setGroups(LinkedHashMap<String, List<PhotoItem>> groups) {
        switch (this.presenter.getViewType()) {
            case YEAR:
                synchronized (this.allFolderView) {
                    yearView.setData(groups);
                }
                return;
            case MONTH:
                synchronized (this.allFolderView) {
                    monthView.setData(groups);
                }
                return;
            case DAY:
                synchronized (this.allFolderView) {
                    dayView.setData(groups);
                }
                return;
            case ALLFOLDER:
                synchronized (this.allFolderView) {
                    allFolderView.setData(groups);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are never invoked
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items added by the activity or by a previous fragment are cleared, so only this
        // fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.photo_view_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released together with the fragment.
        presenter.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled or not, is reported as consumed by the return of true below.
        switch (item.getItemId()) {
            case R.id.action_videos_camera:
                // The camera item replaces this fragment with the home fragment through the
                // activity's own navigation. It does this only when the host is PhotoDemoActivity.
                if (getActivity() instanceof PhotoDemoActivity) {
                    ((PhotoDemoActivity) getActivity()).navigateTo(R.id.nav_1);
                    break;
                }
                break;
            case R.id.all_folder_view:
                showView(PhotoDemoActivity.ViewType.ALLFOLDER);
                break;
            case R.id.day_view:
                showView(PhotoDemoActivity.ViewType.DAY);
                break;
            case R.id.month_view:
                showView(PhotoDemoActivity.ViewType.MONTH);
                break;
            case R.id.year_view:
                showView(PhotoDemoActivity.ViewType.YEAR);
                break;
        }
        return true;
    }
}
