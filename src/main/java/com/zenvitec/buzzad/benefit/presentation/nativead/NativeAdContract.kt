/*
 * Presenter side of a native ad view, which reports its impression and its participation.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

interface NativeAdContract {
    interface View

    interface Presenter {
        fun onImpressed()

        fun onParticipated()
    }
}
