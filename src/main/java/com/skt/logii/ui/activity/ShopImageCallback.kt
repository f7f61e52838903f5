/*
 * When the floating shop animation ends, replaces it with the static shop button image. The image
 * is widened to the float layout's measured width and given 10 pixels of padding on each side.
 */
package com.skt.logii.ui.activity

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.skt.logii.widget.R

class ShopImageCallback (private val activity: ParcelTalkActivity) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        // This cast throws if the parent of floatImgShop is not a RelativeLayout.
        val lp: RelativeLayout.LayoutParams = activity.binding.floatImgShop.layoutParams as RelativeLayout.LayoutParams
        lp.width = activity.binding.floatLayout.measuredWidth
        activity.binding.floatImgShop.setImageResource(R.drawable.btn_shop)
        // The layout params are assigned again after the width changes so that the new width takes
        // effect.
        activity.binding.floatImgShop.layoutParams = lp
        activity.binding.floatImgShop.setPadding(10, 10, 10, 10)
    }
}
