/*
 * Null-tolerant emptiness checks: a null list or map counts as empty, so callers need one test
 * before returning early.
 */
package app.util;

import java.util.List;
import java.util.Map;

public class CollectionUtils {
    public static boolean isListEmpty(List list) {
        if (list == null)
            return true;
        return list.isEmpty();
    }

    public static boolean isMapEmpty(Map map) {
        if (map == null)
            return true;
        return map.isEmpty();
    }
}
