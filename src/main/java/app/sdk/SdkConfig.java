/*
 * Loads SDK settings from a bundled properties asset and tracks whether the app key may be used.
 * init must run first, because saveAppKey and restoreAppKey dereference the stored context.
 * Verification state lives in two places: AppKeyStore in memory, and the "APP_KEY" preferences,
 * which hold the key, the date of the last verification and that day's count. appKeyReady becomes
 * true once the key is usable or no authentication applies.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class SdkConfig {

    public static String appKey;

    public static String version;

    public static boolean isOpType;

    public static boolean isPickatType;

    protected static boolean appKeyReady;

    private static boolean initialized;

    private static Context context;

    private static SharedPreferences prefs;

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Returns null when the asset is missing or cannot be read; close errors are only logged.
     */
    private static Properties loadConfigProperties(Context context) {
        Properties properties = null;
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open("properties/config.properties");
            properties = new Properties();
            properties.load(inputStream);
        } catch (IOException e) {
            Log.e("IOException occur", e.toString());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("IOException occur", e.toString());
                }
            }
        }
        return properties;
    }

    // Marks the current app key as verified and counts today's successful verifications.
    public static void saveAppKey() {
        try {
            AppKeyStore.getInstance(context.getApplicationContext()).setActive(true);
            AppKeyStore.getInstance(context.getApplicationContext()).setAppKey(appKey);

            if (prefs == null)
                prefs = context.getSharedPreferences("APP_KEY", Activity.MODE_PRIVATE);


            String appKeyDate = prefs.getString("appKeyDate", "");
            String appKeyCountString = prefs.getString("appKeyCount", "");

            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String currentDate = df.format(System.currentTimeMillis());
            int appKeyCount = 0;

            Editor edit = prefs.edit();
            // Same day: the stored count goes up by one, so "3" becomes "4", although an empty
            // count string on today's date writes "0". A different or missing date resets the
            // count to "1".
            if (appKeyDate.equals(currentDate)) {
                if (appKeyCountString != null && appKeyCountString.length() > 0)
                    appKeyCount = Integer.parseInt(appKeyCountString) + 1;
                edit.putString("appKey", appKey);
                edit.putString("appKeyDate", currentDate);
                edit.putString("appKeyCount", String.valueOf(appKeyCount));
            } else {
                edit.putString("appKey", appKey);
                edit.putString("appKeyDate", currentDate);
                edit.putString("appKeyCount", "1");
            }
            // commit writes synchronously, so the count is on disk before appKeyReady is set.
            edit.commit();
            appKeyReady = true;
        } catch (Exception e) {
            // Any failure, including a missing context, still marks the key ready.
            appKeyReady = true;
        }
    }

    // Reuses the stored app key if it is already active, or if it was verified more than 20 times today.
    public static boolean restoreAppKey() {
        boolean isValid = false;
        try {
            // An active in-memory key wins, is copied into the static appKey, and the preferences
            // are not read.
            if (AppKeyStore.getInstance(context.getApplicationContext()).isActive()) {
                appKeyReady = true;
                appKey = AppKeyStore.getInstance(context.getApplicationContext()).getAppKey();
                isValid = true;
            } else {
                if (prefs == null)
                    prefs = context.getSharedPreferences("APP_KEY", Activity.MODE_PRIVATE);

                // This local appKey shadows the static field, so a restored key reaches
                // AppKeyStore only and the static field keeps its value.
                String appKey = prefs.getString("appKey", "");
                String appKeyDate = prefs.getString("appKeyDate", "");
                String appKeyCountString = prefs.getString("appKeyCount", "");

                @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                String currentDate = df.format(System.currentTimeMillis());
                int appKeyCount = 0;
                if (appKeyDate.equals(currentDate)) {
                    if (appKeyCountString != null && appKeyCountString.length() > 0)
                        appKeyCount = Integer.parseInt(appKeyCountString);
                    // The limit is strict: a count of 20 returns false and 21 returns true. A
                    // non-numeric count throws NumberFormatException, which the outer catch turns
                    // into false.
                    if (appKeyCount > 20) {
                        try {
                            appKeyReady = true;
                            AppKeyStore.getInstance(context.getApplicationContext()).setActive(true);
                            AppKeyStore.getInstance(context.getApplicationContext()).setAppKey(appKey);
                        } catch (Exception e) {
                        }
                        isValid = true;
                    }
                }
            }
        } catch(Exception e) {

        }
        return isValid;

    }

    /**
     * The context is replaced on every call, but the setup below runs only once per process.
     */
    public static void init(Context context) {
        SdkConfig.context = context;

        if (!initialized) {
            initialized = true;
            Properties properties = loadConfigProperties(context);

            // Reads the keys tileUrl, restUrl, sdkType and version from the loaded properties.
            String tileUrl = properties.getProperty("tileUrl");
            String restUrl = properties.getProperty("restUrl");
            String sdkType = properties.getProperty("sdkType");
            String version = properties.getProperty("version");

            TmsPaths.setBaseUrl(tileUrl);
            ApiClient.setServerUrl(restUrl);
            SdkConfig.version = version;
            prefs = context.getSharedPreferences("APP_KEY", Activity.MODE_PRIVATE);

            // The match ignores case; any other sdkType needs no authentication, so the key is
            // ready at once.
            if ("OP".equalsIgnoreCase(sdkType))
                isOpType = true;
            else if ("Pickat".equalsIgnoreCase(sdkType))
                isPickatType = true;
            else
                appKeyReady = true;

            try {
                // For OP or Pickat, a key already made active earlier in this process is reused
                // immediately.
                if (!appKeyReady && AppKeyStore.getInstance(context.getApplicationContext()).isActive()) {
                    appKeyReady = true;
                    appKey = AppKeyStore.getInstance(context.getApplicationContext()).getAppKey();
                }
            } catch (Exception e) {
            }


        }
    }
}
