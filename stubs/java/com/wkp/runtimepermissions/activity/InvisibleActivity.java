// Stand-in for wkp's runtimepermissions InvisibleActivity (not served): a see-through activity
// that asks for the permissions in its "permission" extra (joined by ';', as PermissionHelper
// sends them), reports to PermissionHelper.getCallback() whether any was granted, and finishes.
package com.wkp.runtimepermissions.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import permission.callback.PermissionCallback;
import permission.helper.PermissionHelper;

public class InvisibleActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // the request is already on screen
        String permissions = getIntent().getStringExtra("permission");
        if (permissions == null || permissions.isEmpty()) {
            report(false);
            return;
        }
        ActivityCompat.requestPermissions(this, permissions.split(";"), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) granted = true;
        }
        report(granted);
    }

    private void report(boolean granted) {
        PermissionCallback callback = PermissionHelper.getCallback();
        if (callback != null) callback.onResult(granted);
        finish();
    }
}
