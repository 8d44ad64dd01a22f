/*
 * Shows a mixed list of CategoryItem and WallpaperItem entries in one grid of item_wallpaper
 * cells, deciding each cell's kind by the item's type when it is bound. A category cell shows its
 * name and count, and opens the browser for that category through startActivityForResult on the
 * owning fragment, so the result returns to that fragment under REQUEST_BROWSE. A wallpaper cell
 * toggles its favorite mark in both the item and WallpaperDatabase. It also hands its url and
 * loaded thumbnail to preview, which picks the target by the activity's class. The static helpers
 * browse, preview and showSortMenu are shared with the fragments that host these grids.
 */
package com.dm.wallpaper.board.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dm.wallpaper.board.activities.WallpaperBoardActivity4;
import com.dm.wallpaper.board.activities.WallpaperBoardActivityVIP;
import com.dm.wallpaper.board.activities.WallpaperBoardBrowserActivity;
import com.dm.wallpaper.board.items.CategoryItem;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.xappteam.parallax.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * The grid of a board's wallpapers (each with its favorite toggle) or of its categories.
 * Tapping a wallpaper hands it to the board's preview entry; tapping a category opens it in
 * WallpaperBoardBrowserActivity.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {

    /** The request code under which the browser hands a chosen wallpaper's url back. */
    public static final int REQUEST_BROWSE = 11;

    /**
     * The fragment starts the browser for result so that onActivityResult fires on it; it is also
     * where preview gets its activity from.
     */
    private final Fragment fragment;
    /**
     * Only CategoryItem and WallpaperItem are expected here, because onBindViewHolder casts
     * anything that is not a CategoryItem to WallpaperItem.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Optional, and null means no one is told. FavoritesFragment sets it to reload its list, so an
     * unmarked wallpaper drops off at once.
     */
    private Runnable onFavoriteChanged;

    public WallpaperAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies the given entries into the adapter's own list and redraws every cell. An empty list
     * leaves an empty grid.
     */
    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Called after a wallpaper's favorite mark changed. */
    public void setOnFavoriteChanged(Runnable onFavoriteChanged) {
        this.onFavoriteChanged = onFavoriteChanged;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof CategoryItem) {
            CategoryItem category = (CategoryItem) item;
            // For example, a category named Nature with 12 wallpapers reads "Nature (12)".
            holder.name.setText(category.getName() + " (" + category.getCount() + ")");
            // Cells are recycled, so the star hidden here must be shown again in the wallpaper
            // branch below.
            holder.favorite.setVisibility(View.GONE);
            Glide.with(holder.image).load(category.getThumbUrl()).into(holder.image);
            // Opens the browser in its category mode (fragmentId 0) and passes the category's name
            // and count as extras.
            holder.itemView.setOnClickListener(v -> fragment.startActivityForResult(
                    browse(fragment.getActivity(), 0).putExtra("category", category.getName())
                            .putExtra("count", category.getCount()), REQUEST_BROWSE));
            return;
        }
        WallpaperItem wallpaper = (WallpaperItem) item;
        holder.name.setText(wallpaper.getName());
        // This undoes a GONE left by a category that was bound to this recycled cell earlier.
        holder.favorite.setVisibility(View.VISIBLE);
        holder.favorite.setImageResource(wallpaper.isFavorite()
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        Glide.with(holder.image).load(wallpaper.getThumbUrl()).into(holder.image);
        holder.favorite.setOnClickListener(v -> {
            // The in-memory item is flipped first, then the new value is stored under the
            // wallpaper's url, so the toast, the redrawn star and the stored mark all agree.
            wallpaper.setFavorite(!wallpaper.isFavorite());
            WallpaperDatabase.getInstance(v.getContext()).setFavorite(wallpaper.getUrl(), wallpaper.isFavorite());
            Toast.makeText(v.getContext(), wallpaper.isFavorite() ? R.string.wallpaper_favorite_added
                    : R.string.wallpaper_favorite_removed, Toast.LENGTH_SHORT).show();
            // The position is read at click time instead of being captured at bind time, since the
            // cell may have moved since then.
            notifyItemChanged(holder.getAdapterPosition());
            if (onFavoriteChanged != null) onFavoriteChanged.run();
        });
        holder.itemView.setOnClickListener(v -> {
            // The loaded thumbnail is reused as the transition bitmap when the image holds a
            // BitmapDrawable; otherwise the preview receives null.
            Drawable drawable = holder.image.getDrawable();
            Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            preview(fragment.getActivity(), holder.image, bitmap, wallpaper.getUrl());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** An intent for WallpaperBoardBrowserActivity: fragmentId 0 a category, 1 search. */
    public static Intent browse(Activity activity, int fragmentId) {
        // Also passes the calling activity's board number, so the browser works on the same
        // board's data.
        return new Intent(activity, WallpaperBoardBrowserActivity.class).putExtra("fragmentId", fragmentId)
                .putExtra("board", CategoryLoader.boardOf(activity));
    }

    /**
     * Hands a wallpaper to the preview entry of the board the activity is; the browser instead
     * returns the url to the board that opened it (REQUEST_BROWSE) and closes.
     */
    public static void preview(Activity activity, View view, Bitmap bitmap, String url) {
        // VIP is tested before WallpaperBoardActivity4, so an activity matching both would use
        // previewWallpaper. A null activity, such as a detached fragment's, falls through and
        // nothing happens.
        if (activity instanceof WallpaperBoardActivityVIP) {
            ((WallpaperBoardActivityVIP) activity).previewWallpaper(view, bitmap, url);
        } else if (activity instanceof WallpaperBoardActivity4) { // also the 4K and live video boards
            ((WallpaperBoardActivity4) activity).preparePreview(view, bitmap, url);
        } else if (activity != null) {
            // Any other activity returns the url with RESULT_OK and closes.
            // BaseCollectionFragment's onActivityResult then calls preview again from the board.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("url", url));
            activity.finish();
        }
    }

    /** Shows the sort orders (menu_wallpaper_search_sort); a choice is stored, then onSorted runs. */
    public static void showSortMenu(View anchor, Runnable onSorted) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.inflate(R.menu.menu_wallpaper_search_sort);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            // Maps the chosen item to a WallpaperDatabase sort constant. Any item not named here
            // falls back to SORT_LATEST.
            int sortBy = id == R.id.menu_sort_oldest ? WallpaperDatabase.SORT_OLDEST
                    : id == R.id.menu_sort_name ? WallpaperDatabase.SORT_NAME
                    : id == R.id.menu_sort_random ? WallpaperDatabase.SORT_RANDOM : WallpaperDatabase.SORT_LATEST;
            // The choice is stored before onSorted runs, because the callers re-query and read the
            // sort order back from AppPreferences.
            AppPreferences.getInstance(anchor.getContext()).setSortBy(sortBy);
            onSorted.run();
            return true;
        });
        popup.show();
    }

    /**
     * Looks up the three views once per cell, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final ImageView favorite;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            favorite = view.findViewById(R.id.favorite);
        }
    }
}
