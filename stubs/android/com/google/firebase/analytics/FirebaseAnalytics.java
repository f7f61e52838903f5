// Stand-in for Firebase Analytics (not the real SDK: that one needs a Firebase project and
// Google's servers). Only the members the app calls: each event is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + (params == null ? "{}" : params.toString()));
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }
}
