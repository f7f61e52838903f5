package com.skt.logii.ui.activity

import u9.d_2
import u9.m_2
import app.local.Logger

class GoogleAdListener (private val activity: ParcelTalkActivity) : d_2() {

    override fun onAdFailedToLoad(loadAdError: m_2) {
        super.onAdFailedToLoad(loadAdError)
        Logger.logDebug("GOOGLEAD", "##### onAdFailedToLoad")
        // Throws if the adapter is still null. Only item 0 is refreshed after the switch.
        activity.adapter!!.enableGoogleReplace()
        activity.adapter!!.notifyItemChanged(0)
    }

}
