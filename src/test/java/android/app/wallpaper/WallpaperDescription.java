package android.app.wallpaper;

/**
 * Test-only stand-in for the API 36 framework class that Robolectric 4.18.1's ShadowWallpaperManager
 * names in its fields; the SDK 35 android-all jar lacks it, so without this WallpaperManager fails to
 * load in tests (NoClassDefFoundError). Robolectric's sandbox finds it on the test class path.
 */
public final class WallpaperDescription {
}
