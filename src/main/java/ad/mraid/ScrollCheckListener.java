/*
 * Forwards each scroll change of the observed view tree to
 * ScrollVisibilityChecker.checkVisibility. Once the checker's view has been cleared, it stops the
 * checker instead, which also marks it as not started.
 */
package ad.mraid;

import android.view.ViewTreeObserver;

import ad.log.Logger;

public final class ScrollCheckListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ScrollVisibilityChecker owner;

    public ScrollCheckListener(ScrollVisibilityChecker checker) {
        owner = checker;
    }

    @Override
    public final void onScrollChanged() {
        if (owner.view != null) {
            owner.checkVisibility();
        } else {
            Logger.info("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            owner.stop();
        }
    }
}
