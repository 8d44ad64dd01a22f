/*
 * Checks ProVersionActivity against the pro flag stored in preferences. With billing created but
 * no store under Robolectric, the buy click only shows the failure toast and keeps the unpaid
 * views. With the flag written by VideoPreviewTest.setPro, the status view replaces the buy
 * button.
 */
package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.raldenex.video.wallpaper.util.BillingClientLifecycle;
import com.xappteam.parallax.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pro version screen and the billing path with no store. */
@RunWith(RobolectricTestRunner.class)
public class VideoProVersionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void buyingWithoutAStoreLeavesTheAppUnpaid() {
        BillingClientLifecycle.getInstance(app).create(); // what the home screen does at start
        // Idling lets anything the billing client posted to the main looper run before the pro
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ProVersionActivity.isProVersion(app));

        ProVersionActivity pro = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
        assertEquals(View.VISIBLE, pro.findViewById(R.id.pro_buy).getVisibility());
        pro.findViewById(R.id.pro_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure is reported with the video_pro_failed text, and neither the flag nor the two
        // views change.
        assertEquals(app.getString(R.string.video_pro_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ProVersionActivity.isProVersion(app));
        assertEquals(View.VISIBLE, pro.findViewById(R.id.pro_buy).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.pro_status).getVisibility());
    }

    @Test
    public void proUsersAreThanked() {
        // The flag is written before the activity is built, so it is already set during setup.
        VideoPreviewTest.setPro();
        assertTrue(ProVersionActivity.isProVersion(app));
        ProVersionActivity pro = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
        assertEquals(View.VISIBLE, pro.findViewById(R.id.pro_status).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.pro_buy).getVisibility());
    }
}
