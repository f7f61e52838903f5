package ad.mraid;

import android.os.Handler;
import android.view.ViewTreeObserver;

import ad.log.Logger;

public final class ViewabilityScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ViewabilityChecker owner;

    public ViewabilityScrollListener(ViewabilityChecker checker) {
        owner = checker;
    }

    @Override
    public final void onScrollChanged() {
        if (owner.view == null) {
            Logger.info("va visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            owner.stop();
            return;
        }

        // A zero delay runs the check at once. Otherwise each scroll removes the pending
        // TimerCheckRunnable and posts a new one, kept in timerRunnable. With no handler, the
        // delayed check is skipped.
        long delay = owner.delay;
        if (delay == 0L) {
            owner.checkImpression();
        } else {
            Handler handler = owner.handler;
            if (handler != null) {
                if (owner.timerRunnable != null) {
                    handler.removeCallbacks(owner.timerRunnable);
                }
                owner.timerRunnable = new TimerCheckRunnable(owner);
                handler.postDelayed(owner.timerRunnable, delay);
            }
        }
    }
}
