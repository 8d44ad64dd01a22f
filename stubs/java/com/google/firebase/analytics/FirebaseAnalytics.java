// Stand-in for Firebase Analytics: records nothing and sends nothing. getInstance also
// initialises the FirebaseApp stand-in with the application context (see FirebaseApp).
package com.google.firebase.analytics;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
