/*
 * Stores wallpapers and categories per board number in SQLite and answers the boards' list,
 * search, favorite and category queries. replaceBoard swaps a board's rows wholesale. Favorites
 * sit in their own table keyed by url and are joined back in by url on each read, so a reload
 * keeps them. All wallpaper reads go through query, which builds one SELECT from the fixed column
 * and join text, the caller's WHERE and an ORDER BY chosen by a SORT_* value. One cached instance
 * is rebuilt only when a different application context arrives, and its public methods are
 * synchronized on it.
 */
package app.wallpaper.board.core.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dm.wallpaper.board.items.CategoryItem;
import com.dm.wallpaper.board.items.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The boards' wallpapers and categories as their JSON last delivered them, and the favorites,
 * which outlive reloads (they are kept by url). Every query takes its values as parameters.
 */
public class WallpaperDatabase extends SQLiteOpenHelper {

    /**
     * These are the sort orders read by query. LATEST sorts by added descending, OLDEST by added
     * ascending, NAME by name ignoring case, and RANDOM reshuffles on each call. Any other value
     * acts as LATEST.
     */
    public static final int SORT_LATEST = 0;
    public static final int SORT_OLDEST = 1;
    public static final int SORT_NAME = 2;
    public static final int SORT_RANDOM = 3;

    private static final String NAME = "wallpaper_board.db";
    /**
     * The last column is 1 when the left join found a favorites row for the url and 0 otherwise.
     * query reads the columns by these positions, so their order must match.
     */
    private static final String COLUMNS = "w.id, w.board, w.name, w.author, w.url, w.thumb_url, "
            + "w.category, w.added, f.url IS NOT NULL";
    private static final String FROM = " FROM wallpapers w LEFT JOIN favorites f ON f.url = w.url";

    private static WallpaperDatabase instance;

    private final Context context;

    private WallpaperDatabase(Context context) {
        // This is schema version 1. onCreate runs only when the database file does not yet exist.
        super(context, NAME, null, 1);
        this.context = context;
    }

    public static synchronized WallpaperDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new WallpaperDatabase(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wallpapers (id INTEGER PRIMARY KEY AUTOINCREMENT, board INTEGER NOT NULL, "
                + "name TEXT, author TEXT, url TEXT NOT NULL, thumb_url TEXT, category TEXT, added INTEGER)");
        // Categories have no key. Their rowid keeps insertion order, which getCategories uses to
        // return them in JSON order.
        db.execSQL("CREATE TABLE categories (board INTEGER NOT NULL, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE favorites (url TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces a board's categories and wallpapers in one transaction; null lists empty the board.
     */
    public synchronized void replaceBoard(int board, List<String> categories, List<WallpaperItem> wallpapers) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(board)};
        // If any step throws, endTransaction rolls back because success was never marked, leaving
        // the board's old rows in place. A row that breaks a constraint, such as a wallpaper with
        // a null url, does not throw: insert returns -1 and the loop goes on.
        db.beginTransaction();
        try {
            // Favorites are not touched here, so a wallpaper that comes back with the same url is
            // still a favorite.
            db.delete("wallpapers", "board = ?", args);
            db.delete("categories", "board = ?", args);
            if (categories != null) {
                for (String category : categories) {
                    ContentValues values = new ContentValues();
                    values.put("board", board);
                    values.put("name", category);
                    db.insert("categories", null, values);
                }
            }
            if (wallpapers != null) {
                for (WallpaperItem item : wallpapers) {
                    ContentValues values = new ContentValues();
                    values.put("board", board);
                    values.put("name", item.getName());
                    values.put("author", item.getAuthor());
                    values.put("url", item.getUrl());
                    values.put("thumb_url", item.getThumbUrl());
                    values.put("category", item.getCategory());
                    // The item's order is stored in added, the column that every date-style sort
                    // and the category thumbnail rely on.
                    values.put("added", item.getOrder());
                    db.insert("wallpapers", null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A board's wallpapers, optionally only those of one category and those whose name holds the
     * query (case does not matter), in the given SORT_* order.
     */
    public synchronized List<WallpaperItem> getWallpapers(int board, String category, String query, int sortBy) {
        StringBuilder where = new StringBuilder(" WHERE w.board = ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(board));
        if (category != null) {
            where.append(" AND w.category = ?");
            args.add(category);
        }
        if (query != null) {
            where.append(" AND w.name LIKE ? ESCAPE '\\'");
            // Backslash is escaped first so that the backslashes added for % and _ are not
            // doubled. The query 50%_a becomes %50\%\_a%, which matches that literal text anywhere
            // in the name.
            args.add("%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%");
        }
        return query(where.toString(), args.toArray(new String[0]), sortBy);
    }

    /** A board's favorite wallpapers, latest first. */
    public synchronized List<WallpaperItem> getFavorites(int board) {
        return query(" WHERE w.board = ? AND f.url IS NOT NULL", new String[]{String.valueOf(board)}, SORT_LATEST);
    }

    /** The first wallpaper (of any board) with this url, or null. */
    public synchronized WallpaperItem findWallpaper(String url) {
        // Sorts oldest first, so when several boards hold the url, the row with the smallest added
        // value is returned.
        List<WallpaperItem> items = query(" WHERE w.url = ?", new String[]{url}, SORT_OLDEST);
        return items.isEmpty() ? null : items.get(0);
    }

    public synchronized void setFavorite(String url, boolean favorite) {
        SQLiteDatabase db = getWritableDatabase();
        if (favorite) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            // Ignoring the conflict makes marking an existing favorite a no-op instead of an
            // error.
            db.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            db.delete("favorites", "url = ?", new String[]{url});
        }
    }

    /** A board's categories in JSON order, each with its wallpaper count and a thumbnail. */
    public synchronized List<CategoryItem> getCategories(int board) {
        List<CategoryItem> categories = new ArrayList<>();
        // For each category, correlated subqueries supply the wallpaper count and the thumbnail
        // with the highest added value. A category with no wallpapers gets 0 and a null thumbnail.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT c.name, "
                        + "(SELECT COUNT(*) FROM wallpapers w WHERE w.board = c.board AND w.category = c.name), "
                        + "(SELECT w.thumb_url FROM wallpapers w WHERE w.board = c.board AND w.category = c.name "
                        + "ORDER BY w.added DESC LIMIT 1) FROM categories c WHERE c.board = ? ORDER BY c.rowid",
                new String[]{String.valueOf(board)});
        try {
            while (cursor.moveToNext()) {
                categories.add(new CategoryItem(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return categories;
    }

    /** Closes the connection; the next call opens it again. */
    public synchronized void closeDatabase() {
        close();
    }

    private List<WallpaperItem> query(String where, String[] args, int sortBy) {
        String order;
        if (sortBy == SORT_OLDEST) order = " ORDER BY w.added ASC";
        else if (sortBy == SORT_NAME) order = " ORDER BY w.name COLLATE NOCASE ASC";
        else if (sortBy == SORT_RANDOM) order = " ORDER BY RANDOM()";
        else order = " ORDER BY w.added DESC";
        List<WallpaperItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMNS + FROM + where + order, args);
        try {
            while (cursor.moveToNext()) {
                WallpaperItem item = new WallpaperItem();
                item.setId(cursor.getLong(0));
                item.setBoard(cursor.getInt(1));
                item.setName(cursor.getString(2));
                item.setAuthor(cursor.getString(3));
                item.setUrl(cursor.getString(4));
                item.setThumbUrl(cursor.getString(5));
                item.setCategory(cursor.getString(6));
                item.setOrder(cursor.getInt(7));
                item.setFavorite(cursor.getInt(8) != 0);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
