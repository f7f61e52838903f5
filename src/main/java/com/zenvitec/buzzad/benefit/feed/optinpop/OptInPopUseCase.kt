package com.zenvitec.buzzad.benefit.feed.optinpop

import android.content.Context
import android.content.Intent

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

    companion object {
        const val TAG = "OptInPopUseCase"
    }
}
