/*
 * Callbacks for visibility changes; ImpressionCheckRunnable calls onEnd once an impression check
 * passes.
 */
package ad.mraid;

public interface ImpressionListener {
    void onVisible(final int contentSizePercent);
    void onHidden();
    void onEnd();
}
