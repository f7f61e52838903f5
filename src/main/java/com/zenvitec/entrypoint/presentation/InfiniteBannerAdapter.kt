/*
 * Supplies ViewPager pages for a list of entry point banners and makes more than one banner loop.
 * Each page is a rounded card holding an image or Lottie view. Pages are built fresh in
 * instantiateItem and mapped onto the list by position modulo item count. Clicks are tracked
 * through the injected session and then handed to the injected controller.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.zenvitec.buzzad.benefit.R
import com.zenvitec.buzzbenefit.ImageOrLottieView
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.lib.BuzzLog

internal class InfiniteBannerAdapter(
    private val context: Context
) : PagerAdapter() {

    private var items: List<EntryPointItem> = emptyList()

    // 컨트롤러와 세션 의존성 (외부에서 주입)
    private var entryPointController: EntryPointController? = null
    private var entryPointSession: EntryPointSession? = null

    fun setEntryPointController(controller: EntryPointController?) {
        entryPointController = controller
    }

    fun setEntryPointSession(session: EntryPointSession?) {
        entryPointSession = session
    }

    fun setItems(newItems: List<EntryPointItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    val realCount: Int get() = items.size

    override fun getCount(): Int {
        // With two or more items the pager gets a near-endless range to swipe through. A single
        // item gives a count of one and no looping.
        return if (items.size > 1) Int.MAX_VALUE else items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (realCount == 0) {
            BuzzLog.d(TAG, "Unable to instantiate item: no items available")
            return View(context)
        }

        // For example, with 3 items page 7 shows item 1.
        val realPosition = position % realCount
        val cardView = CardView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // 12dp 라운드와 무그림자
            radius = 12f * resources.displayMetrics.density
            cardElevation = 0f
            useCompatPadding = false
            preventCornerOverlap = false
        }

        val imageOrLottieView = ImageOrLottieView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setUrl(items[realPosition].imageUrl, R.drawable.buzz_entry_point_banner_empty)
        }
        cardView.addView(imageOrLottieView)

        container.addView(cardView)
        // The listener captures the real position, so a click reports the item at that index of
        // the list current at click time.
        cardView.setOnClickListener { onCardClick(realPosition, it) }
        return cardView
    }

    /**
     * Tracks the click before handling it, and skips either step if its dependency was not
     * injected.
     */
    private fun onCardClick(position: Int, view: View) {
        BuzzLog.d(TAG, "CardView clicked: $position")
        // 클릭 시 트래킹
        entryPointSession?.trackExternalEntryClick(items[position])
        // 클릭 핸들링 (랜딩 타입에 따른 이동)
        entryPointController?.handleClick(context, items[position])
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Pages are rebuilt after setItems so they never hold a position from an older list.
        return PagerAdapter.POSITION_NONE
    }

    companion object {
        private const val TAG = "InfiniteBannerAdapter"
    }
}
