/*
 * Adds the same bottom gap below every item in the benefit hub list, the last item included, and
 * leaves the top and sides at zero. The gap size is read from the application's resources each
 * time offsets are computed.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzresource.R

class BenefitHubListDivider : RecyclerView.ItemDecoration() {
    /**
     * Uses the SDK's shared application context, so this decoration needs no context of its own
     * when it is constructed.
     */
    private fun getApplicationContext(): Context = BuzzAdBenefitBase.getInstance().core.applicationContext

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = getApplicationContext().resources.getDimension(
            R.dimen.zenvitec_spacing_l
        ).toInt()
    }
}
