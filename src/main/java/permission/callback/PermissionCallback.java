/*
 * Reports the outcome of a permission request as one granted flag.
 */
package permission.callback;

public interface PermissionCallback {
    void onResult(boolean granted);
}
