/*
 * Builds a transparent, cancelable dialog whose single image spins without end. All setup runs in
 * the constructor, so the dialog is ready as soon as it exists. The image sits in a vertical
 * layout pushed down by offset pixels, and the window is centered horizontally.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.skt.logii.widget.R

class LoadingSpinnerDialog(
    context: Context?,
    resourceIdOfImage: Int,
    offset: Int
) : Dialog(context!!, R.style.TransparentProgressDialog) {

    init {
        // The existing attributes are changed in place and set back so the window applies the new
        // gravity.
        window!!.setAttributes(window!!.getAttributes().apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })

        setCancelable(true)
        // Back press closes the dialog with no further cancel handling.
        setOnCancelListener(null)

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // offset is used as raw pixels, with no dp conversion.
            topMargin = offset
        }

        val view = ImageView(context).apply {
            setImageResource(resourceIdOfImage)
        }

        layout.addView(view, lp)

        // Endless spin around the image's own center
        val anim = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            // Linear timing at 1000 ms per turn gives a steady one revolution per second.
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 1000
        }

        view.setAnimation(anim)
        view.startAnimation(anim)

        // Separate fill-parent params without the margin, so the layout fills the dialog window.
        addContentView(
            layout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}
