/*
 * Plays a loaded GIF exactly once by setting its loop count to 1 and then starting it. A failed
 * load is ignored. Both callbacks return false, so Glide still carries out its default handling of
 * the target.
 */
package com.skt.logii.ui.activity

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageListener : RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any,
        target: Target<GifDrawable>, isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: GifDrawable?, model: Any, target: Target<GifDrawable>,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // A NullPointerException raised while the GIF starts is printed and swallowed, and the
        // callback still returns false.
        try {
            resource?.let {
                resource.setLoopCount(1)
                resource.start()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return false
    }
}
