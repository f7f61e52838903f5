/*
 * Callbacks that ScrollVisibilityChecker invokes when a view becomes visible, becomes hidden or
 * changes its visible percent.
 */
package ad.mraid;

public interface VisibilityListener {
    void onVisible(final int contentSizePercent);
    void onHidden();
    void onPercentChanged(final  int contentSizePercent);
}
