/*
 * Declares a string-keyed store of bitmaps with lookup, boolean-returning insertion, removal and
 * key listing.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * A keyed store of bitmaps.
 */
public interface ImageCache {
    Bitmap get(String key);

    Collection<String> keys();

    Bitmap remove(String key);

    boolean put(String key, Bitmap value);
}
