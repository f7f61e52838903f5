package com.zenvitec.booster.external

/** Tells the host how the banner carousel loads. */
interface BannerFragmentListener {
    fun onLoading()

    fun onSuccess()

    fun onError()
}

interface UserEventListener {
    fun onUserEvent(userEvent: UserEvent)
}

/** Called when a booster page opens and closes. */
interface BuzzBoosterPageSessionListener {
    fun onStart()

    fun onEnd()
}
