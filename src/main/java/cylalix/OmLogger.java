/*
 * Appends tag then message to the given builder and logs the combined text; callers pass a fresh
 * builder each time.
 */
package cylalix;

import logging.Logger;

public abstract class OmLogger {
  public static void logMessage(StringBuilder stringBuilder,
                                String tag,
                                String message) {
    stringBuilder.append(tag);
    stringBuilder.append(message);
    Logger.log(stringBuilder.toString());
  }
}
