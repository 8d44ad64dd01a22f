// Stand-in for Firebase's FirebaseApp (firebase is not served). It only keeps the application
// context: FirebaseAnalytics.getInstance(Context) initialises it, and FirebaseRemoteConfig, whose
// getInstance() takes no context, reads its XML defaults through it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static Context applicationContext;

    public static void initializeApp(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The context given to initializeApp, or null before it is called. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
