/*
 * Displays an entry point group as an endlessly swipeable ViewPager banner with an "n / total"
 * page badge and timed auto-advance. show() checks the group, builds an EntryPointController that
 * it shares with InfiniteBannerAdapter, and hands the adapter the same EntryPointSession.
 * refreshBanner then loads the adapter, jumps to a central page and starts rolling. Pages map back
 * to real items with position % realCount, both for the badge and for view tracking through the
 * session. Auto-roll is one coroutine job on the main thread, and drags, window detach and each
 * restart cancel the old job before a new one starts.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.zenvitec.buzzresource.R
import com.zenvitec.entrypoint.BuzzEntryPointType
import com.zenvitec.entrypoint.domain.model.EntryPointGroup
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BuzzEntryPointBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private companion object {
        private const val TAG = "BuzzEntryPointBanner"

        private const val PAGE_INDICATOR_TEXT_SIZE = 14f
        /**
         * These paddings are in dp and are turned into pixels by dpToPx.
         */
        private const val PAGE_INDICATOR_PADDING_HORIZONTAL = 5
        private const val PAGE_INDICATOR_PADDING_VERTICAL = 3

        /**
         * Height is derived from width, so a width of 351px gives a height of 112px.
         * ConstraintLayout applies the ratio only because both ViewPager dimensions are 0.
         */
        private const val BANNER_ASPECT_RATIO = "H,351:112"

        private const val AUTO_SCROLL_DELAY_MS = 3_000L
    }

    private var pageIndicator: TextView? = null
    private var autoRollJob: Job? = null
    /**
     * Set only after a successful show, so later calls are ignored; a rejected group leaves it
     * false so a later call can retry.
     */
    private var isShown = false
    private var entryPointController: EntryPointController? = null

    /**
     * The Main dispatcher keeps ViewPager calls on the UI thread, and SupervisorJob keeps the
     * scope usable after individual roll jobs are cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val session = EntryPointSession(BuzzEntryPointType.BANNER)

    private val bannerAdapter = InfiniteBannerAdapter(context)
    private val viewPager = run {
        // Zero width and height mean match constraints, so the pager spans the parent width and
        // takes its height from the ratio.
        val lp = LayoutParams(0, 0).apply {
            width = 0
            height = 0
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = BANNER_ASPECT_RATIO
        }
        ViewPager(context).apply {
            // The generated id lets the page badge constrain itself to the pager's top and end.
            id = View.generateViewId()
            layoutParams = lp
            adapter = bannerAdapter
        }
    }

    /**
     * The pager is added before the badge, so the badge, as the later child, draws on top of it.
     */
    init {
        setupViewPager()
        createPageIndicator()
    }

    /**
     * The result is truncated, so 5dp at density 2.625 gives 13.125 and becomes 13px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * With zero or one real item nothing rolls, which also stops onAttachedToWindow from launching
     * a loop before any items are set.
     */
    private fun shouldAutoRoll(): Boolean {
        val count = bannerAdapter.realCount
        if (count <= 1) {
            BuzzLog.d(TAG, "No need to auto-roll: banner count is $count")
            return false
        }
        return true
    }

    /**
     * The first advance waits a full delay. Each smooth scroll moves the ViewPager through
     * SETTLING to IDLE, so the page listener cancels this job and launches a fresh one that begins
     * again with this delay.
     */
    private suspend fun scrollLoop() {
        delay(AUTO_SCROLL_DELAY_MS)

        while (true) {
            val nextItem = viewPager.currentItem + 1
            viewPager.setCurrentItem(nextItem, true)
            delay(AUTO_SCROLL_DELAY_MS)
        }
    }

    private fun createPageIndicator() {
        val pageIndicatorTextColor = ContextCompat.getColor(
            context,
            R.color.zenvitec_color_base_white,
        )
        pageIndicator = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val rightMargin = context.resources.getDimensionPixelSize(
                    R.dimen.zenvitec_spacing_m
                )

                topToTop = viewPager.id
                endToEnd = viewPager.id
                setMargins(0, rightMargin, rightMargin, 0)
            }
            setPadding(
                dpToPx(PAGE_INDICATOR_PADDING_HORIZONTAL),
                dpToPx(PAGE_INDICATOR_PADDING_VERTICAL),
                dpToPx(PAGE_INDICATOR_PADDING_HORIZONTAL),
                dpToPx(PAGE_INDICATOR_PADDING_VERTICAL)
            )
            setBackgroundResource(com.zenvitec.buzzad.benefit.R.drawable.buzz_entry_point_banner_indicator_background)
            setTextColor(pageIndicatorTextColor)
            // Stays hidden until updatePageIndicator sees more than one item.
            visibility = View.GONE
            // The size is given in pixels as 14 × density, so it scales like dp and ignores the
            // user's font scale setting.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                PAGE_INDICATOR_TEXT_SIZE * context.resources.displayMetrics.density
            )
        }

        addView(pageIndicator)
    }

    private fun setupViewPager() {
        addView(viewPager)
        addPageChangeListener()
    }

    private fun addPageChangeListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
                BuzzLog.d(TAG, "Page selected: $position")

                // Maps the virtual page to a real index, so page 301 with 3 items gives index 1.
                val actualPosition = position % bannerAdapter.realCount

                entryPointController?.canShowEntryPointGroup?.let { group ->
                    if (actualPosition < group.size) {
                        val item = group[actualPosition]
                        session.trackExternalEntryView(item)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A drag pauses rolling, and the next idle state restarts it with a full delay, so
                // the banner waits 3 seconds after a manual swipe.
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_SETTLING -> {
                        stopAutoRoll()
                    }

                    ViewPager.SCROLL_STATE_IDLE -> {
                        startAutoRoll()
                    }
                }
            }
        })
    }

    // Starts far from position 0 so the banner can be swiped in both directions
    private fun scrollToCenter() {
        // With 3 items this is 300, and 300 % 3 = 0, so the banner opens on the first item with
        // the badge reading "1 / 3".
        val centralPosition = bannerAdapter.realCount * 100
        viewPager.setCurrentItem(centralPosition, false)
    }

    private fun updatePageIndicator(position: Int) {
        val targetCount = bannerAdapter.realCount
        if (targetCount <= 1) {
            pageIndicator?.visibility = View.GONE
        } else {
            // Converts to a 1-based label: position 301 with 3 items gives 301 % 3 + 1 = 2, shown
            // as "2 / 3".
            val displayPosition = (position % targetCount) + 1
            pageIndicator?.let {
                it.text = "$displayPosition / $targetCount"
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun refreshBanner() {
        // Does nothing when the controller has no showable group.
        entryPointController?.canShowEntryPointGroup?.let { banners ->
            bannerAdapter.setItems(banners)
            // Captured before the jump so the check below can tell whether the current page
            // changed.
            val previousItem = viewPager.currentItem
            scrollToCenter()
            updatePageIndicator(viewPager.currentItem)

            val position = viewPager.currentItem % bannerAdapter.realCount
            // A changed item already fired onPageSelected, which logged this view.
            if (position < banners.size && viewPager.currentItem == previousItem) {
                session.trackExternalEntryView(banners[position])
            }

            // Started here because onAttachedToWindow may have run before any items existed, when
            // shouldAutoRoll returned false.
            startAutoRoll()
        }
    }

    /**
     * The adapter receives the same controller and session that the banner uses for view tracking.
     */
    private fun setupEntryPointController(entryPointGroup: EntryPointGroup) {
        entryPointController = EntryPointController(entryPointGroup)

        bannerAdapter.setEntryPointController(entryPointController)
        bannerAdapter.setEntryPointSession(session)
    }

    /**
     * Rejects an empty group before asking canShow().
     */
    private fun isShowable(entryPointGroup: EntryPointGroup): Boolean {
        if (entryPointGroup.entryPoints.isEmpty()) {
            BuzzLog.d(TAG, "EntryPointGroup is empty")
            return false
        }

        if (!entryPointGroup.canShow()) {
            BuzzLog.d(TAG, "Unable to show: $TAG canShow is false")
            return false
        }

        return true
    }

    private fun startAutoRoll() {
        // Cancelling first keeps at most one scroll loop running, even when the idle state and
        // refreshBanner both call this.
        stopAutoRoll()
        if (!shouldAutoRoll()) {
            return
        }

        autoRollJob = scope.launch { scrollLoop() }
        BuzzLog.d(TAG, "Auto-roll started with ${bannerAdapter.realCount} banners")
    }

    private fun stopAutoRoll() {
        autoRollJob?.cancel()
        autoRollJob = null

        BuzzLog.d(TAG, "Auto-roll stopped")
    }

    /**
     * Resumes rolling when the view returns to a window; with fewer than two items, shouldAutoRoll
     * prevents it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoRoll()
    }

    /**
     * Stopped before super so that no pending loop step runs after detach.
     */
    override fun onDetachedFromWindow() {
        stopAutoRoll()
        super.onDetachedFromWindow()
    }

    internal fun show(newEntryPointGroup: EntryPointGroup) {
        // Runs on every call, even when the banner is already shown and the rest is skipped.
        session.manageSession(context)
        if (isShown) {
            BuzzLog.d(TAG, "Banner is already shown")
            return
        }

        if (!isShowable(newEntryPointGroup)) return

        setupEntryPointController(newEntryPointGroup)
        refreshBanner()

        // Set last, so a rejected group leaves the banner free to accept a later one.
        isShown = true
    }
}
