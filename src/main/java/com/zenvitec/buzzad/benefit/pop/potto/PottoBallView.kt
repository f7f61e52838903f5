/*
 * Compound view that shows a ball icon with a title. setStatus maps each of the three sealed
 * states to a text, a text color and a drawable.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzresource.R

class PottoBallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Active and Disabled carry the title to display; Pending carries none and shows a fixed
     * exclamation mark.
     */
    sealed class PottoBallStatus {
        data class Active(val title: String): PottoBallStatus()
        data class Disabled(val title: String): PottoBallStatus()
        object Pending: PottoBallStatus()
    }

    /**
     * View.inflate with this view as the root attaches the layout and returns this view, so the
     * two lookups below search its own children.
     */
    private val rootView = View.inflate(context, com.zenvitec.buzzad.benefit.pop.R.layout.buzz_pop_view_pop_potto_ball, this)
    private val titleView = rootView.findViewById<TextView>(com.zenvitec.buzzad.benefit.pop.R.id.textView)
    private val iconView = rootView.findViewById<ImageView>(com.zenvitec.buzzad.benefit.pop.R.id.iconView)

    /**
     * Starts as Disabled with an empty title, but the views keep their layout defaults until
     * setStatus is first called.
     */
    private var status: PottoBallStatus = PottoBallStatus.Disabled("")

    fun setStatus(status: PottoBallStatus) {
        this.status = status

        when (status) {
            is PottoBallStatus.Active -> {
                titleView.text = status.title
                titleView.setTextColor(resources.getColor(R.color.zenvitec_phantombox_black_087))
                iconView.setImageDrawable(ContextCompat.getDrawable(context, com.zenvitec.buzzad.benefit.pop.R.drawable.buzz_pop_ic_potto_ball_active))
            }
            is PottoBallStatus.Disabled -> {
                titleView.text = status.title
                titleView.setTextColor(resources.getColor(R.color.zenvitec_phantombox_gray_light))
                iconView.setImageDrawable(ContextCompat.getDrawable(context, com.zenvitec.buzzad.benefit.pop.R.drawable.buzz_pop_ic_potto_ball_disabled))
            }
            // Only the text and icon change here, so the text color stays whatever the previous
            // status, or the layout, set.
            PottoBallStatus.Pending -> {
                titleView.text = "!"
                iconView.setImageDrawable(ContextCompat.getDrawable(context, com.zenvitec.buzzad.benefit.pop.R.drawable.buzz_pop_ic_potto_ball_pending))
            }
        }
    }

}
