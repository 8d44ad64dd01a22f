/*
 * Expands an Android permission group name into a semicolon-joined list of permission names and
 * reports success at once if any one of them is already granted. Otherwise it starts
 * InvisibleActivity with that list in the "permission" extra. The callback is stored in a static
 * field before either branch, so the activity can read it later through getCallback; each new
 * request overwrites it, and only the latest caller's callback is reachable.
 */
package permission.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.wkp.runtimepermissions.activity.InvisibleActivity;

import permission.callback.PermissionCallback;

/**
 * @Describe:辅助请求权限的类
 */
public class PermissionHelper {
    /**
     * A single shared slot, not per request, which each call to requestPermission replaces.
     */
    private static PermissionCallback callback;

    public static void requestPermission(Context context, String permissionGroup,
                                         PermissionCallback cb) {
        callback = cb;
        // One granted permission is enough: if only READ_EXTERNAL_STORAGE is held, a STORAGE
        // request calls back true without asking for WRITE_EXTERNAL_STORAGE.
        if (hasAnyPermission(context, expandPermissionGroup(permissionGroup))) {
            // The result arrives synchronously here and no activity is started.
            callback.onResult(true);
        } else {
            Intent intent = new Intent(context, InvisibleActivity.class);
            // The extra carries the expanded semicolon list, not the group name, so the activity
            // receives permission names.
            intent.putExtra("permission", expandPermissionGroup(permissionGroup));
            context.startActivity(intent);
        }
    }

    public static PermissionCallback getCallback() {
        return callback;
    }

    /**
     * Maps each listed group name to its permissions joined with ';'; any other name yields null.
     */
    private static String expandPermissionGroup(String permissionGroup) {
        String permissionString;
        switch (permissionGroup) {
            case "android.permission-group.STORAGE":
                permissionString =
                        "android.permission.READ_EXTERNAL_STORAGE;android.permission.WRITE_EXTERNAL_STORAGE";
                break;
            case "android.permission-group.CONTACTS":
                permissionString =
                        "android.permission.READ_CONTACTS;android.permission.WRITE_CONTACTS;android.permission.GET_ACCOUNTS";
                break;
            case "android.permission-group.MICROPHONE":
                permissionString = "android.permission.RECORD_AUDIO";
                break;
            case "android.permission-group.PHONE":
                permissionString =
                        "android.permission.READ_PHONE_STATE;android.permission.CALL_PHONE;android.permission.READ_CALL_LOG;android.permission.WRITE_CALL_LOG;com.android.voicemail.permission.ADD_VOICEMAIL;android.permission.USE_SIP;android.permission.PROCESS_OUTGOING_CALLS";
                break;
            case "android.permission-group.SMS":
                permissionString =
                        "android.permission.READ_SMS;android.permission.RECEIVE_SMS;android.permission.SEND_SMS;android.permission.RECEIVE_WAP_PUSH;android.permission.RECEIVE_MMS";
                break;
            case "android.permission-group.CAMERA":
                permissionString = "android.permission.CAMERA";
                break;
            case "android.permission-group.CALENDAR":
                permissionString = "android.permission.READ_CALENDAR;android.permission.WRITE_CALENDAR";
                break;
            case "android.permission-group.SENSORS":
                permissionString = "android.permission.BODY_SENSORS";
                break;
            case "android.permission-group.LOCATION":
                permissionString =
                        "android.permission.ACCESS_FINE_LOCATION;android.permission.ACCESS_COARSE_LOCATION";
                break;

            default:
                permissionString = null;
                break;
        }
        return permissionString;
    }

    private static boolean hasAnyPermission(Context context, String permissionString) {
        // Splitting on ';' turns the LOCATION string into two names, checked in the order written.
        String[] permissions = permissionString.split(";");
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                // Returns on the first grant, so later names in the list are not checked.
                return true;
            }
        }
        return false;
    }
}
