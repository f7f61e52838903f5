/*
 * Public video ad callbacks, the same seven as the internal VideoAdEventListener.
 */
package com.zenvitec.lib.covi

interface BuzzCoviVideoAdEventListener {
    fun onError()
    fun onLanding()
    fun onPause()
    fun onReplay()
    fun onResume()
    fun onVideoEnded()
    fun onVideoStarted(wasVideoEnded: Boolean)
}
