package com.zenvitec.buzzad.benefit.feed.optinpop

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * A null command means the pop is not integrated, which getPopState reports apart from a disabled
 * one.
 */
internal class OptInPopUseCase(private val optInAndShowPopCommand: OptInAndShowCommand?) {

    fun getOptInPopActivityIntent(context: Context): Intent? {
        return optInAndShowPopCommand?.getOptInPopActivityIntent(context)
    }

    fun getPopState(): PopState {
        return if (optInAndShowPopCommand == null) PopState.UNINTEGRATED else {
            if (optInAndShowPopCommand.isEnabled) PopState.ACTIVATED else PopState.DEACTIVATED
        }
    }

    fun isPopActivated(): Boolean {
        // Both UNINTEGRATED and DEACTIVATED read as false here.
        return optInAndShowPopCommand?.isEnabled ?: false
    }

    // The native hub offers to turn Pop on: only when its remote config allows it, after the user
    // took part in an ad, while Pop is off, and once per opening of the hub.
    private var optInPopEnabled = false
    private var userInteractedWithAd = false
    private var doNotShowDialog = false

    fun setOptInPopEnabled(enabled: Boolean) {
        optInPopEnabled = enabled
    }

    fun setUserInteractedWithAd() {
        userInteractedWithAd = true
    }

    fun setDoNotShowDialogUntilRestartBenefitHub() {
        doNotShowDialog = true
    }

    fun shouldShowOptInAndShowPopDialog(): Boolean =
        optInPopEnabled && userInteractedWithAd && !doNotShowDialog && getPopState() == PopState.DEACTIVATED

    /**
     * Starts the pop's opt-in screen; false when Pop is not integrated.
     */
    fun tryEnablePop(view: View): Boolean {
        val intent = getOptInPopActivityIntent(view.context) ?: return false
        view.context.startActivity(intent)
        return true
    }

    companion object {
        const val TAG = "OptInPopUseCase"
    }
}
