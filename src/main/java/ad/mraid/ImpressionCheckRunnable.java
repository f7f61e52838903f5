/*
 * Runs one impression attempt for a ViewabilityChecker. When a listener is set, checking is
 * allowed, the screen is interactive and the app's package is in the foreground, it calls the
 * listener's onEnd. Every path that returns ends with exactly one scheduleNextCheck call on the
 * owner, so checks repeat for as long as the owner keeps scheduling them. With no listener set, a
 * run only reschedules.
 */
package ad.mraid;

import ad.log.Logger;

public final class ImpressionCheckRunnable implements Runnable {
    public final ViewabilityChecker owner;

    public ImpressionCheckRunnable(ViewabilityChecker checker) {
        owner = checker;
    }

    @Override
    public final void run() {
        Logger.info("va ------> IMP TRY CURRENT TIME " + ViewabilityChecker.currentTime());

        if (owner.impressionListener != null) {
            if (owner.allowed) {
                if (AdUtils.isScreenOn(owner.context)) {
                    Logger.debug("화면 켜짐 상태 : 정상");
                    if (!AdUtils.isAppInBackground(owner.context, "1")) {
                        Logger.debug("포그라운드 상태 : 정상");

                        Logger.info("va -----------> IMP SHOUT CURRENT TIME " + ViewabilityChecker.currentTime());

                        owner.impressionListener.onEnd();
                        owner.scheduleNextCheck();
                        return;
                    } else {
                        Logger.debug("백그라운드 상태 : 비정상");
                    }

                } else {
                    Logger.debug("화면 꺼짐 상태 : 비정상");
                }

                Logger.info("va -----------> BACKROUND CURRENT TIME " + ViewabilityChecker.currentTime());
            } else {
                Logger.info("va -----------> IMP FAIL CURRENT TIME " + ViewabilityChecker.currentTime());
            }
        }

        owner.scheduleNextCheck();
    }
}
