/*
 * Holds the tile server base with "/tms/" appended, set from SdkConfig.init.
 */
package app.sdk;

public class TmsPaths {

    private static String tmsUrl;
    public static void setBaseUrl(final String url) {
        tmsUrl = url + "/tms/";
    }
}
