/*
 * Caches bitmaps by string key and tracks their combined byte size, evicting least recently used
 * entries after each put until the total is within maxSize. The map is built in access order, so
 * each get or put moves its key to the tail and the head is always the next to evict. Every read
 * or write of map and size happens under the instance lock, and trimming takes that lock again for
 * each single eviction.
 */
package image.cache.lru;

import android.graphics.Bitmap;

import image.cache.ImageCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmap cache that evicts the least recently used entries once the total byte size exceeds the limit
 */
public class BitmapLruCache implements ImageCache {

    /**
     * Max size of Lru cache
     */
    private final int maxSize;

    /**
     * Bitmaps by key, in access order
     */
    private final LinkedHashMap<String, Bitmap> map;

    /**
     * Current size of bitmaps in bytes
     */
    private int size;

    /**
     * Create new instance of Lru cache
     *
     * @param maxSize Max size of Lru cache
     */
    public BitmapLruCache(int maxSize) {
        // Zero or negative limits are rejected, so trimming always has a positive target.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // The third argument, true, orders iteration by access rather than by insertion, which is
        // what makes the head the least recently used entry.
        this.map = new LinkedHashMap<String, Bitmap>(0, 0.75f, true);
    }

    private int sizeOf(String key, Bitmap value) {
        // Cost is row stride times row count; a bitmap with 400 row bytes and 50 rows counts as
        // 20000. The running size stays right only if this returns the same value when a bitmap is
        // added and when it is removed.
        return value.getRowBytes() * value.getHeight();
    }

    private void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                // A negative total, or a nonzero total with no entries, means sizeOf gave
                // different values for the same bitmap on add and remove.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                }
                // The loop stops at size <= maxSize, so a cache holding exactly maxSize bytes
                // evicts nothing.
                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                Map.Entry<String, Bitmap> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }
                final String key = toEvict.getKey();
                final Bitmap value = toEvict.getValue();
                map.remove(key);
                size -= sizeOf(key, value);
            }
        }
    }

    @Override
    public final Bitmap get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            return map.get(key);
        }
    }

    @Override
    public Collection<String> keys() {
        synchronized (this) {
            // Returns a copy, so callers can iterate without holding the lock while the cache
            // changes.
            return new HashSet<>(map.keySet());
        }
    }

    @Override
    public final Bitmap remove(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            final Bitmap previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
            return previous;
        }
    }

    @Override
    public final boolean put(String key, Bitmap value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }

        Bitmap previous;
        synchronized (this) {
            // The new bitmap is added and any bitmap it replaces is subtracted, so overwriting a
            // key changes size only by the difference.
            size += sizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
        }

        // Runs after the lock is released; a single bitmap larger than maxSize ends up evicting
        // every entry, itself included, yet put still returns true.
        trimToSize(maxSize);
        return true;
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", maxSize);
    }
}
