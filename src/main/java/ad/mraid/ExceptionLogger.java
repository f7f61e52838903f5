/*
 * Appends an exception's stack trace to the caller's prefix builder and logs the combined text at
 * info level.
 */
package ad.mraid;

import android.util.Log;

import ad.log.Logger;

public abstract class ExceptionLogger {
    public static void log(Exception e, StringBuilder sb) {
        sb.append(Log.getStackTraceString(e));
        Logger.info(sb.toString());
    }
}
