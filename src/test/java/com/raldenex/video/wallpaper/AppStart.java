/*
 * Launches the app as a device would and reports its first screen. launch() builds the launcher
 * activity from the package's launch intent, answers the permission request that the launch
 * starts, and idles the main looper. start() then prints the visible items of the toolbar, bottom
 * navigation and drawer menus plus every visible text, and renders the decor view to a PNG file.
 * MainActivityTest reuses launch() with grant set true or false to reach the home screen in either
 * state.
 */
package com.raldenex.video.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.xappteam.parallax.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command, not a test (surefire's default includes do not pick it up): Robolectric
 * starts the launcher activity from the manifest, the user grants the storage permission, and the
 * home screen is printed and saved as target/start-screen.png. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity home = launch(true);
        System.out.println("== Screen: " + home.getTitle());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        printMenu("options menu", toolbar.getMenu());
        printMenu("bottom navigation", ((BottomNavigationView) home.findViewById(R.id.navigation)).getMenu());
        printMenu("drawer", ((NavigationView) home.findViewById(R.id.nav_view)).getMenu());
        System.out.println("visible texts:");
        printTexts(home.getWindow().getDecorView());
        View decor = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under the NATIVE graphics mode, drawing
        // into it produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Starts the launcher activity and answers the permission request that it makes, as a user
     * who taps allow (or deny); returns the launcher activity after the main looper settled.
     */
    static Activity launch(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity declared in the manifest, the same one a
        // home-screen tap would open.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // If the launch started another activity, that activity is taken to be the one asking for
        // permissions; with none, the app stays as launched.
        Intent request = shadowOf(app).getNextStartedActivity();
        if (request != null) {
            // Building it runs its permission request, which is then read back as the last one it
            // made.
            Activity dialog = Robolectric.buildActivity(activityClass(request), request).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(dialog).getLastRequestedPermission();
            int[] results = new int[asked.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // Granting in the shadow application as well keeps later permission checks in line
            // with the result delivered below; a denial leaves them ungranted.
            if (grant) {
                shadowOf(app).grantPermissions(asked.requestedPermissions);
            }
            // The answer goes straight to the requesting activity, the way the system delivers it
            // after the user chooses.
            dialog.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        // Two seconds of looper time let work posted after the answer run before the launcher
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its component explicitly, since the class is loaded by that
            // name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printMenu(String name, Menu menu) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.append(i > 0 ? " | " : "").append(menu.getItem(i).getTitle());
            }
        }
        System.out.println(name + ": " + items);
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, buttons included, is printed when its text is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
