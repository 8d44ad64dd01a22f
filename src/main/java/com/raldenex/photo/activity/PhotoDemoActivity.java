/*
 * Hosts a navigation drawer whose two main entries swap the home and all-folder fragments into one
 * container; the other entries open separate activities or show a dialog. onCreate reads the grid
 * column counts from resources and wires the drawer and toolbar. On API 23 and up it then asks for
 * storage access; once access is granted, or straight away on older versions, the all-folder
 * fragment is loaded after a short delay. Drawer picks and this default load share one Handler,
 * and each clears pending posts first, so only the latest request runs. navigateTo performs the
 * switch and is also called by the fragments to move between each other.
 */
package com.raldenex.photo.activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.raldenex.video.wallpaper.AboutActivity;
import com.raldenex.video.wallpaper.ActivityOnlineImage;
import com.raldenex.video.wallpaper.ActivityOnlineVIP;
import com.raldenex.video.wallpaper.ActivityOnlineVideo;
import com.raldenex.video.wallpaper.CopyrightActivity;
import com.raldenex.video.wallpaper.HelpActivity;
import com.raldenex.video.wallpaper.PrivacyActivity;
import com.raldenex.video.wallpaper.ProVersionActivity;
import com.raldenex.video.wallpaper.SettingsActivity;
import com.xappteam.parallax.wallpaper.R;

import app.util.ScreenUtils;
import app.gallery.view.FourColumnPhotoView;
import app.gallery.view.ThreeColumnPhotoView;
import app.gallery.view.TwoColumnPhotoView;
import permission.callback.PermissionCallback;
import permission.helper.PermissionHelper;

public class PhotoDemoActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The handler is shared by drawer picks and the default load, and onDestroy empties it.
     */
    private final Handler handler = new Handler();
    private DrawerLayout drawerLayout;
    /**
     * This holds the id picked in the drawer. The delayed post reads it, and it is written into
     * the saved state.
     */
    private int selectedItemId;
    /**
     * This is the last drawer entry that actually showed a fragment. Entries that open another
     * screen check this item again, so the drawer highlight goes back to the fragment still on
     * display.
     */
    private int selectedNavId;
    private NavigationView navigationView;

    /**
     * Loads the all-folder fragment 250 ms later and first drops any pending drawer pick or
     * earlier default load.
     */
    private void scheduleDefaultFragment(final Bundle savedInstanceState) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateTo(R.id.nav_2);
            }
        }, 250);
    }

    /**
     * The home button shows the launcher menu logo. Its clicks reach onOptionsItemSelected as
     * android.R.id.home, which opens the drawer.
     */
    private void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_launcher_menu_logo);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The cast holds only while the toolbar sits in an AppBarLayout. The two flags make the
        // toolbar scroll away with the content and come back on any scroll in the other direction.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);
        configureActionBar();
    }

    /**
     * The result is rounded up, so a fractional pixel count is never lost. At a density of 2.625,
     * for example, 4 dp gives 10.5 and returns 11. An input of 0 returns 0 before any rounding.
     */
    public int dpToPx(float dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        if (dp == 0) {
            return 0;
        }
        return (int) Math.ceil((density * dp));
    }

    /**
     * Only nav_1 and nav_2 create a fragment and record selectedNavId, and they also set the
     * title. The other listed ids start an activity or show a dialog and restore the check mark on
     * selectedNavId. An id not listed here does nothing.
     */
    public void navigateTo(int menuId) {
        Fragment fragment = null;
        switch (menuId) {
            case R.id.nav_1:
                selectedNavId = menuId;
                setTitle(R.string.drawer_home_title);
                fragment = new HomeFragment();
                break;
            case R.id.nav_2:
                selectedNavId = menuId;
                setTitle(R.string.drawer_all);
                fragment = new AllFolderFragment();
                break;
            case R.id.nav_2_1:
                Intent intentOnlineVideo = new Intent(this, ActivityOnlineVideo.class);
                startActivity(intentOnlineVideo);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            case R.id.nav_2_2:
                Intent intentOnlineImage = new Intent(this, ActivityOnlineImage.class);
                startActivity(intentOnlineImage);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            case R.id.nav_2_3:
                Intent intentOnlineVIP = new Intent(this, ActivityOnlineVIP.class);
                startActivity(intentOnlineVIP);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            // This entry shows a confirmation dialog. Cancel leaves the wallpaper and the activity
            // as they are.
            case R.id.nav_3:
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder dialogBuilder = new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this);
                dialogBuilder.setTitle(R.string.drawer_disable_wallpaper);
                dialogBuilder.setStyle(Style.HEADER_WITH_TITLE);
                dialogBuilder.setDescription(R.string.drawer_disable_wallpaper_des);
                dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            // Passing a null bitmap to setBitmap resets the system wallpaper; the
                            // activity finishes either way, telling the user when that call throws.
                            WallpaperManager.getInstance(PhotoDemoActivity.this).setBitmap(null);
                            finish();
                        } catch (Exception e) {
                            Toast.makeText(PhotoDemoActivity.this, R.string.disable_wallpaper_failed, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                });
                dialogBuilder.setPositiveText(android.R.string.ok);
                dialogBuilder.setNegativeText(android.R.string.cancel);
                dialogBuilder.show();
                break;
            case R.id.nav_4:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            case R.id.nav_21:
                intent = new Intent(this, ProVersionActivity.class);
                startActivity(intent);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            case R.id.nav_22:
                intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            case R.id.nav_help:
                intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            case R.id.nav_copyright:
                intent = new Intent(this, CopyrightActivity.class);
                startActivity(intent);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
            case R.id.nav_23:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                navigationView.getMenu().findItem(selectedNavId).setChecked(true);
                break;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(4));
        if (fragment != null) {
            // The new fragment replaces whatever is in the container, fading the old one out and
            // the new one in.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // A commit made after the activity's state was saved throws IllegalStateException.
            // That exception is caught here, so that one switch is simply skipped.
            try {
                transaction.replace(R.id.fl_container, fragment);
                transaction.commit();
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        menuItem.setChecked(true);
        selectedItemId = menuItem.getItemId();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateTo(selectedItemId);
            }
        }, 250);
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.clearCachedWidth(0);
        // These are static column counts taken from integer resources, so they can differ by
        // configuration. They are set before any fragment builds its grid views.
        TwoColumnPhotoView.spanCount = getResources().getInteger(R.integer.day_view_columm_num);
        FourColumnPhotoView.spanCount = getResources().getInteger(R.integer.month_view_columm_num);
        ThreeColumnPhotoView.spanCount = getResources().getInteger(R.integer.folder_view_columm_num);
        setContentView(R.layout.activity_g_photo);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        setupToolbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the default fragment is scheduled only after the storage group
            // is granted. On denial a non-cancelable dialog appears, the fragment container is
            // hidden and the info layout is shown instead, and no default fragment is scheduled.
            PermissionHelper.requestPermission(this, "android.permission-group.STORAGE", new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        scheduleDefaultFragment(savedInstanceState);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(PhotoDemoActivity.this).setTitle(R.string.app_name).setMessage(R.string.permission_not_grand).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                        findViewById(R.id.fl_container).setVisibility(View.GONE);
                        findViewById(R.id.info_parent).setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            scheduleDefaultFragment(savedInstanceState);
        }
        // Refuse to run under any other package name
        String pName = getPackageName();
        if (!pName.equals("com.xappteam.parallax.wallpaper")) {
            throw new RuntimeException();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer. Every other item goes on to the default
        // handling, which lets fragments handle their own menu items.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // a drawer pick still waiting its delay must not navigate a destroyed activity
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The drawer pick is saved under the key SELECTED_ITEM_ID.
        outState.putInt("SELECTED_ITEM_ID", selectedItemId);
    }

    /**
     * These are the layouts a fragment can show. OTHER has no branch in either fragment's
     * showViewAt, which for OTHER empties the container, records the type and asks for a refresh.
     * setGroups then drops the map it receives.
     */
    public enum ViewType {
        YEAR,
        MONTH,
        DAY,
        OTHER,
        ALLFOLDER
    }
}
