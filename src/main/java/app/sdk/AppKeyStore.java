/*
 * Holds the app key and its verified flag in memory for the whole process, as a single instance
 * that keeps the application context. Nothing here is persisted, so each new process starts with
 * an empty key that is not active.
 */
package app.sdk;

import android.content.Context;

public class AppKeyStore {
    private Context context;
    private String appKey = "";
    private boolean active = false;
    private static AppKeyStore instance;

    private AppKeyStore(Context context) {
        this.context = context;
    }

    public static AppKeyStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppKeyStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isActive() {
        return active;
    }

    public void setAppKey(String value) {
        this.appKey = value;
    }

    public void setActive(boolean value) {
        active = value;
    }
}
