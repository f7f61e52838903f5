/*
 * Calls the owning ViewabilityChecker's checkImpression when run; ViewabilityScrollListener posts
 * it for delayed checks.
 */
package ad.mraid;

public final class TimerCheckRunnable implements Runnable {
    public final ViewabilityChecker owner;

    public TimerCheckRunnable(ViewabilityChecker checker) {
        owner = checker;
    }

    @Override
    public final void run() {
        owner.checkImpression();
    }
}
