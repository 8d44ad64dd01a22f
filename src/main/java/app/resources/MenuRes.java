/*
 * Four named integer constants with consecutive values from 0x7f0d0001 to 0x7f0d0004, declared in
 * value order; the private constructor prevents instances.
 */
package app.resources;

public final class MenuRes {
    public static final int bottom_navigation = 0x7f0d0001;
    public static final int menu_navigation_view = 0x7f0d0002;
    public static final int menu_wallpaper_search = 0x7f0d0003;
    public static final int menu_wallpaper_search_sort = 0x7f0d0004;

    private MenuRes() {
    }
}
