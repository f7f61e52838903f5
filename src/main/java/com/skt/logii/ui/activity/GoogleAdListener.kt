/*
 * When a Google ad fails to load, puts the adapter into its replacement mode and redraws the item
 * at position 0.
 */
package com.skt.logii.ui.activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.local.Logger

class GoogleAdListener (private val activity: ParcelTalkActivity) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Logger.logDebug("GOOGLEAD", "##### onAdFailedToLoad")
        // Throws if the activity's adapter is still null when the failure arrives.
        activity.adapter!!.enableGoogleReplace()
        activity.adapter!!.notifyItemChanged(0)
    }

}
