/*
 * Callback for a click on a native ad's overlay.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

interface OnOverlayClickListener {
    fun onOverlayClick()
}
