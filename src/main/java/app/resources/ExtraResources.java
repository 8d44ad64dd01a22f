/*
 * Exposes each id as a public static final int on a final class with a private constructor, so
 * callers only read fields. Values rise in declaration order, but the two numbers between
 * parallax_wallpaper and standalone_badge belong to no field.
 */
package app.resources;

/**
 * Array and XML resource ids.
 */
public final class ExtraResources {

    private ExtraResources() {
    }

    public static final int contributors;

    public static final int dashboard_contributors;

    public static final int dashboard_translator;

    public static final int file_provider_paths = 2132017155;

    public static final int image_share_filepaths = 2132017156;

    public static final int parallax_wallpaper = 2132017157;

    public static final int standalone_badge = 2132017160;

    public static final int standalone_badge_gravity_bottom_end = 2132017161;

    public static final int standalone_badge_gravity_bottom_start = 2132017162;

    public static final int standalone_badge_gravity_top_start = 2132017163;

    public static final int standalone_badge_offset = 2132017164;

    public static final int video_wallpaper = 2132017165;

    static {
        // These three are assigned here rather than inline, so they are not constant expressions:
        // reading one initializes the class, and none can label a switch case.
        contributors = 2132017152;
        dashboard_contributors = 2132017153;
        dashboard_translator = 2132017154;
    }

}
