package com.skt.logii.ui.activity

import com.bumptech.glide.load.engine.GlideException
import d5.f_2
import e5.k_2
import m4.a_2
import y4.c_2

class GlideImageListener : f_2<c_2> {

    override fun onLoadFailed(
        e: GlideException?, model: Any,
        target: k_2<c_2>, isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: c_2?, model: Any, target: k_2<c_2>,
        dataSource: a_2, isFirstResource: Boolean
    ): Boolean {
        // A NullPointerException from starting the resource is printed, not rethrown.
        try {
            resource?.let {
                resource.n(1)
                resource.start()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // Both callbacks return false, so this listener never claims the event.
        return false
    }
}
