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

        // A zero delay runs the check at once. Otherwise each scroll posts a new
        // TimerCheckRunnable, and only the latest one is kept in timerRunnable. With no handler,
        // the delayed check is skipped.
        long delay = owner.delay;
        if (delay == 0L) {
            owner.checkImpression();
        } else {
            Handler handler = owner.handler;
            if (handler != null) {
                owner.timerRunnable = new TimerCheckRunnable(owner);
                handler.postDelayed(owner.timerRunnable, delay);
            }
        }
    }
}
