/*
 * Two process-wide mutable strings, empty until some code assigns them.
 */
package ad.mraid;

public abstract class AdStrings {
    public static String adid = "";
    public static String sid = "";
}
