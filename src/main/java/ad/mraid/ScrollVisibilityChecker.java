/*
 * Tracks how much of one view is visible and reports changes to a VisibilityListener. start
 * attaches a ScrollCheckListener to the view's tree observer and runs checkVisibility at once;
 * each scroll runs it again until stop removes the listener. status holds "statusnone", "visible"
 * or "hide", and lastPercent holds the last reported percent, or -1 when hidden or never measured.
 * Together they make onVisible and onHidden fire on transitions and onPercentChanged fire when the
 * percent changes. callback must be set before start, since checkVisibility calls it without a
 * null check.
 */
package ad.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import ad.log.Logger;

public final class ScrollVisibilityChecker {

    public String status = "statusnone";
    public final Context context;
    public int lastPercent;
    public ViewTreeObserver viewTreeObserver;
    public ScrollCheckListener scrollListener;
    public View view;
    public VisibilityListener callback;
    public boolean started = false;
    /**
     * start sets enabled to true; while it is false, checkVisibility reports hidden on every call.
     */
    public boolean enabled = true;

    public ScrollVisibilityChecker(Context mContext) {
        context = mContext;
        lastPercent = -1;

        Logger.debug("MraidScrollcheck init");
    }

    public final void start(View checkview) {
        Logger.debug("MraidScrollcheck request");
        // Switching to a null view first detaches the listener from the previous view while that
        // view is still referenced.
        if (checkview == null && view != null) {
            stop();
        }
        view = checkview;
        enabled = true;
        Logger.debug("MraidScrollcheck check");
        started = true;

        // A null view leads to stop, which clears started again, so start(null) leaves the checker
        // inactive.
        if (view != null) {
            checkVisibility();
        } else {
            Logger.info("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            stop();
        }

        // The listener is registered only while none is held, so repeated start calls on an active
        // checker do not add a second one; stop clears both fields again.
        if (viewTreeObserver == null && view != null) {
            Logger.debug("MraidScrollcheck viewTreeObserver OnScrollChangedListener");
            viewTreeObserver = view.getViewTreeObserver();
            scrollListener = new ScrollCheckListener(this);
            viewTreeObserver.addOnScrollChangedListener(scrollListener);
        }
    }

    public final void stop() {
        Logger.debug("MraidScrollcheck stop");
        started = false;
        // With no view nothing is detached, and stop never clears view itself.
        if (view != null) {
            viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.removeOnScrollChangedListener(scrollListener);
            Logger.debug("MraidScrollcheck viewTreeObserver removeOnScrollChangedListener");
            scrollListener = null;
            viewTreeObserver = null;
        }
    }

    public final void checkVisibility() {
        // Calls before start, or after stop, do nothing.
        if (!started) {
            Logger.info("MraidScrollcheck ---> isStart is false");
            return;
        }

        // When the app is in the background or enabled is false, onHidden and onPercentChanged(0)
        // fire on every call, not only on a change.
        if (!AdUtils.isAppInBackground(context, "1") && enabled) {
            if (view != null) {
                Rect checkviewAr = new Rect();
                // With no parent nothing is reported, and status and lastPercent keep their
                // values.
                if (view.getParent() != null) {
                    ((View) view.getParent()).getHitRect(checkviewAr);
                    // getLocalVisibleRect overwrites the rectangle and returns false when no part
                    // of the view is visible, which counts as hidden.
                    if (view.getLocalVisibleRect(checkviewAr)) {
                        if (view.isShown()) {
                            Rect windowAr = new Rect();
                            view.getGlobalVisibleRect(windowAr);
                            // The percent is the global visible area over the full view area,
                            // truncated: a 200×100 view showing a 200×50 strip gives 10000 × 100 /
                            // 20000 = 50.
                            double viewVisibleArea = windowAr.width() * windowAr.height();
                            double totalViewArea = view.getWidth() * view.getHeight();
                            int per = (int) ((viewVisibleArea * 100) / totalViewArea);
                            Logger.info("MraidScrollcheck -> SHOW!!! [ VIEW : " + viewVisibleArea + " / TOTAL" + totalViewArea + " ] / ( PER : " + per + "% )");
                            Logger.info("MraidScrollcheck status---> " + status);
                            if (per >= 0) {
                                // onVisible fires once per transition into visible; later changes
                                // reach the listener only through onPercentChanged.
                                if (!status.equals("visible")) {
                                    callback.onVisible(per);
                                    status = "visible";
                                }
                            } else {
                                if (!status.equals("hide")) {
                                    callback.onHidden();
                                    callback.onPercentChanged(0);
                                    status = "hide";
                                }
                            }
                            // lastPercent is -1 after any hide, so the first measurement after
                            // becoming visible is always reported, right after onVisible.
                            if (lastPercent != per) {
                                callback.onPercentChanged(per);
                            }
                            lastPercent = per;
                        } else {
                            Logger.info("MraidScrollcheck ---> checkView no show");
                            if (!"hide".equals(status)) {
                                Logger.info("MraidScrollcheck ---> HIDE");
                                callback.onHidden();
                                callback.onPercentChanged(0);
                            }
                            status = "hide";
                            lastPercent = -1;
                        }
                    } else {
                        if (!"hide".equals(status)) {
                            callback.onHidden();
                            callback.onPercentChanged(0);
                        }
                        status = "hide";
                        lastPercent = -1;
                    }
                } else {
                    Logger.info("MraidScrollcheck ---> checkviewParent is null");
                }
            } else {
                Logger.info("MraidScrollcheck ---> checkview is null");
            }

        } else {
            Logger.info("MraidScrollcheck ---> checkView no show");
            Logger.info("MraidScrollcheck ---> HIDE");
            callback.onHidden();
            callback.onPercentChanged(0);
            status = "hide";
            lastPercent = -1;
        }
    }
}
