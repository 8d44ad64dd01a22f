// Stand-in for danimahardhika's LicenseHelper, a licence-server check (not served). There is no
// licence server here, so the check ALWAYS refuses: the listener is told "not licensed" on the
// main looper. Nothing can make it pass.
package com.danimahardhika.android.helpers.license;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseHelper {

    public interface Listener {
        void onLicenseChecked(boolean licensed);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LicenseHelper(Context context) {
    }

    public void checkLicense(String licenseKey, byte[] salt, final Listener listener) {
        handler.post(() -> listener.onLicenseChecked(false));
    }

    /** Drops a result not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
