/*
 * Shows a daily reward's detail bottom sheet in the benefit hub fragment: it binds a DailyReward
 * into a stamp row, description, notice list and tooltip, and handles closing and back presses.
 * Construction subscribes to the view model's banner placement id and configures the banner view
 * on the main thread, with the subscription held in the fragment's CompositeDisposable.
 * showDailyRewardDetailBottomSheet binds everything, resumes the banner and animates the sheet in.
 * Closing cancels the tooltip animators, hides the notice, pauses the banner and notifies the view
 * model. Three ObjectAnimators chain the tooltip's fade-in, hold and fade-out through their end
 * listeners.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.zenvitec.buzzresource.R
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.R as FeedR
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardThemeHelper
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog

import java.util.Locale

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Keeps no reward data between binds; each bind reads the DailyReward passed in, and the only
 * state kept is the three tooltip animators.
 */
class BenefitHubDailyRewardDetailPageViewHelper(
    private val layoutInflater: LayoutInflater,
    private val fragmentCompositeDisposable: CompositeDisposable,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val viewModel: BenefitHubFragmentViewModel,
    private val detailPageBinding: ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding,
) {
    /**
     * Null until the first bindTooltipAndButtons call, then reassigned on every bind, so listeners
     * always start whichever animator the field holds at that moment.
     */
    private var fadeOutAnimator: ObjectAnimator? = null
    private var holdAnimator: ObjectAnimator? = null
    private var fadeInAnimator: ObjectAnimator? = null

    /**
     * The placement id may arrive before or after the sheet is first shown; either way the config
     * goes straight onto the banner view.
     */
    init {
        loadBannerPlacementId()
    }

    /**
     * Ignored unless the view model state is ShowDailyRewardDetailPage; the first press closes
     * only the notice overlay, the next one closes the page.
     */
    fun onBackPressed() {
        val currentState = viewModel.state.value
        if (currentState !is BenefitHubState.ShowDailyRewardDetailPage) {
            return
        }
        if (detailPageBinding.noticeLayout.isVisible) {
            hideNotice()
        } else {
            hideDetailPage()
        }
    }

    /**
     * Only the banner is released here; the placement id subscription is disposed with the
     * fragment's CompositeDisposable.
     */
    fun onDestroy() {
        detailPageBinding.buzzBannerView.onDestroy()
    }

    /**
     * Cancelling an Android animator also fires onAnimationEnd, so a running fade-in starts hold,
     * a cancelled hold starts fade-out, and the last cancel ends fade-out, which hides the
     * tooltip. The order matters: cancelling fade-out earlier would let hold's end listener start
     * it again afterwards.
     */
    private fun cancelAnimators() {
        fadeInAnimator?.cancel()
        holdAnimator?.cancel()
        fadeOutAnimator?.cancel()
    }

    /**
     * On error the banner is left without a config and the error is only logged.
     */
    private fun loadBannerPlacementId() {
        val disposable =
            viewModel.dailyRewardDetailBannerPlacementId
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { placementId ->
                        applyBannerConfig(placementId)
                    },
                    { error ->
                        logBannerError(error)
                    },
                )

        fragmentCompositeDisposable.add(disposable)
    }

    private fun showNotice() {
        // Stops any tooltip sequence and hides the tooltip before the notice overlay appears.
        cancelAnimators()
        detailPageBinding.noticeLayout.isVisible = true
    }

    private fun startFadeIn() {
        // A missing animator counts as running, so nothing starts until all three exist and are idle.
        val areAnimatorsRunning =
            fadeInAnimator?.isRunning ?: true ||
                holdAnimator?.isRunning ?: true ||
                fadeOutAnimator?.isRunning ?: true
        // A tap while any phase is still playing is ignored rather than restarting the sequence.
        if (!areAnimatorsRunning) {
            fadeInAnimator?.start()
        }
    }

    private fun toPx(dp: Int): Int {
        val scale = appContext().resources.displayMetrics.density
        // Rounds to the nearest pixel, e.g. 12 dp at density 2.625 gives 31.5 + 0.5 = 32 px.
        return (dp * scale + 0.5f).toInt()
    }

    private fun hideDetailPage() {
        cancelAnimators()
        // Hiding the notice here means the next show opens on the main page, not on the notice
        // overlay.
        hideNotice()
        detailPageBinding.buzzBannerView.onPause()
        viewModel.onDailyRewardDetailPageCloseButtonClicked()
    }

    private fun bindNotice(dailyReward: DailyReward) {
        // Cleared first so rebinding does not duplicate items; an empty notice list leaves the
        // container empty.
        detailPageBinding.noticeList.removeAllViews()
        dailyReward.details.notice.forEach { notice ->
            val noticeItem = layoutInflater.inflate(FeedR.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_notice_item, null)
            noticeItem
                .findViewById<TextView>(FeedR.id.noticeItemText)
                .text = notice

            detailPageBinding.noticeList.addView(noticeItem)
        }

        // Reassigned on every bind, so only one back listener is ever attached.
        detailPageBinding.noticeBackButton.setOnClickListener {
            hideNotice()
        }
    }

    private fun applyBannerConfig(placementId: String) {
        // The banner size is fixed at 320x50 whatever the placement id.
        val buzzBannerConfig =
            BuzzBannerConfig.Builder()
                .bannerSize(BuzzBanner.BannerSize.W320XH50)
                .placementId(placementId)
                .build()
        detailPageBinding.buzzBannerView.setBuzzBannerConfig(buzzBannerConfig)
    }

    private fun logBannerError(error: Throwable) {
        BuzzLog.d(TAG, "getDailyRewardDetailBannerPlacementId error: $error")
    }

    /**
     * Marks the first numberOfStamp entries as attended, which includes the gift stamp when
     * numberOfStamp equals the list size. numberOfStamp must not exceed stampList.size; bindStamps
     * ensures this.
     */
    private fun tintActiveStamps(
        stampList: ArrayList<View>,
        numberOfStamp: Int,
    ) {
        for (index in 0 until numberOfStamp) {
            val stampBackground = stampList[index].findViewById<View>(FeedR.id.stampBackground)
            stampBackground.setBackgroundResource(FeedR.drawable.zenvitec_feed_daily_reward_stamp_background_active)
            DailyRewardThemeHelper.setTint(stampBackground.context, stampBackground.background, R.color.zenvitec_benefit_hub_brand_primary)
            stampList[index]
                .findViewById<TextView>(FeedR.id.pointText)
                .setTextColor(ContextCompat.getColor(appContext(), R.color.zenvitec_benefit_hub_text_overlay))
        }
    }

    /**
     * Appends numberOfStamp identical stamps with the same point text; weight 1 makes every stamp
     * take an equal share of the row.
     */
    private fun addInactiveStamps(
        stampList: ArrayList<View>,
        numberOfStamp: Int,
        text: String,
    ) {
        for (index in 0 until numberOfStamp) {
            val stampItem = layoutInflater.inflate(FeedR.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item, null)
            stampItem.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            val stampBackground = stampItem.findViewById<View>(FeedR.id.stampBackground)
            stampBackground.setBackgroundResource(FeedR.drawable.zenvitec_feed_daily_reward_stamp_background_inactive)
            DailyRewardThemeHelper.setTint(stampBackground.context, stampBackground.background, R.color.zenvitec_benefit_hub_brand_primary_light)

            val pointText = stampItem.findViewById<TextView>(FeedR.id.pointText)
            pointText.text = text
            pointText.setTextColor(ContextCompat.getColor(pointText.context, R.color.zenvitec_benefit_hub_brand_primary))
            stampList.add(stampItem)
        }
    }

    /**
     * Appends the final stamp, which shows the gift icon instead of point text; the open-gift
     * image is set only when the last day is attended, otherwise the layout's own icon stays.
     */
    private fun addGiftStamp(
        stampList: ArrayList<View>,
        isLastDay: Boolean,
    ) {
        val giftStampItem = layoutInflater.inflate(FeedR.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item, null)
        giftStampItem.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        val stampBackground = giftStampItem.findViewById<View>(FeedR.id.stampBackground)
        stampBackground.setBackgroundResource(FeedR.drawable.zenvitec_feed_daily_reward_stamp_background_inactive)
        DailyRewardThemeHelper.setTint(stampBackground.context, stampBackground.background, R.color.zenvitec_benefit_hub_brand_primary_light)

        giftStampItem.findViewById<TextView>(FeedR.id.pointText).isVisible = false
        giftStampItem.findViewById<ImageView>(FeedR.id.giftIcon).isVisible = true

        if (isLastDay) {
            giftStampItem.findViewById<ImageView>(FeedR.id.giftIcon).setImageResource(FeedR.drawable.zenvitec_feed_daily_reward_ic_gift_open)
        }
        stampList.add(giftStampItem)
    }

    private fun appContext(): Context = BuzzAdBenefitBase.getInstance().core.applicationContext

    private fun bindStamps(dailyReward: DailyReward) {
        detailPageBinding.stampListLayout.removeAllViews()
        // Example: maxAttendableDays 7 and attendedDays 3 give six point stamps plus the gift.
        // Indices 0 to 2 are tinted active, the tomorrow bubble goes on index 3, and dividers
        // follow the first six stamps only. With attendedDays 7 every stamp is active, the gift is
        // open and no bubble shows.
        val attendedDays = dailyReward.details.attendedDays
        val maxAttendableDays = dailyReward.details.maxAttendableDays
        // Rejects 0 attended days or more than the maximum, and guarantees maxAttendableDays is at
        // least 1, so stampList.last() below always has an element. When rejected the row stays
        // empty because removeAllViews already ran.
        if (attendedDays in 1..maxAttendableDays) {
            val stampList = ArrayList<View>(maxAttendableDays)
            // Locale.US keeps the number format the same whatever the device locale.
            val pointText =
                String.format(
                    Locale.US,
                    appContext().getString(FeedR.string.zenvitec_feed_daily_reward_detail_page_stamp_point),
                    dailyReward.details.rewardPointAmount,
                )
            addInactiveStamps(stampList, maxAttendableDays - 1, pointText)
            addGiftStamp(stampList, isLastDay = attendedDays == maxAttendableDays)
            tintActiveStamps(stampList, attendedDays)
            showTomorrowBubble(stampList, attendedDays)
            // The gift stamp is added on its own so no divider trails the last stamp; with one
            // attendable day the sublist is empty.
            detailPageBinding.stampListLayout.addViewsWithDividers(stampList.subList(0, stampList.lastIndex))
            detailPageBinding.stampListLayout.addView(stampList.last())
        } else {
            BuzzLog.d(TAG, "addStamp: invalid attendedDays($attendedDays) or maxAttendableDays($maxAttendableDays)")
        }
    }

    /**
     * index is attendedDays, which as a zero-based index points at the first stamp not yet
     * attended, i.e. tomorrow's stamp.
     */
    private fun showTomorrowBubble(
        stampList: ArrayList<View>,
        index: Int,
    ) {
        if (index < stampList.size) {
            stampList[index].findViewById<View>(FeedR.id.tomorrowBubble).isVisible = true
        }
    }

    /**
     * Inserts a 12 dp wide view with zero height in the params after each child.
     */
    private fun LinearLayout.addViewsWithDividers(childList: List<View>) {
        childList.forEach { child ->
            addView(child)
            addView(
                View(context).apply {
                    layoutParams = LinearLayout.LayoutParams(toPx(12), 0)
                    setBackgroundColor(
                        ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_brand_primary),
                    )
                },
            )
        }
    }

    private fun bindTooltipAndButtons(dailyReward: DailyReward) {
        // Tapping the sheet's background closes the page.
        detailPageBinding.root.setOnClickListener {
            hideDetailPage()
        }
        detailPageBinding.closeButton.setOnClickListener {
            hideDetailPage()
        }
        // The empty listener makes the notice overlay consume taps, so they do not reach the
        // root's close listener.
        detailPageBinding.noticeLayout.setOnClickListener {
        }

        // The tooltip fades in, stays for three seconds, then fades out.
        val fadeOutAnimation =
            ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 1f, 0f).apply {
                // 100 ms for each fade, 3000 ms hold, about 3.2 s from tap to hidden.
                duration = 100
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Hidden at the end, so the fully transparent tooltip does not stay
                            // visible in the layout.
                            detailPageBinding.tooltipMessage.isVisible = false
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    },
                )
            }
        fadeOutAnimator = fadeOutAnimation

        val holdAnimation =
            ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 1f, 1f).apply {
                duration = 3000
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            fadeOutAnimator?.start()
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    },
                )
            }
        holdAnimator = holdAnimation

        val fadeInAnimation =
            ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 0f, 1f).apply {
                duration = 100
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Made visible when the fade starts because a previous fade-out left
                            // it hidden.
                            detailPageBinding.tooltipMessage.isVisible = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            holdAnimator?.start()
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    },
                )
            }
        fadeInAnimator = fadeInAnimation

        // A null description falls back to the format string filled with attendedDays.
        detailPageBinding.description.text =
            dailyReward.details.description
                ?: String.format(
                    Locale.US,
                    appContext().getString(FeedR.string.zenvitec_feed_daily_reward_detail_page_description),
                    dailyReward.details.attendedDays,
                )
        detailPageBinding.tooltipMessage.text = dailyReward.details.tooltipMessage
        bindStamps(dailyReward)
        bindNotice(dailyReward)
        detailPageBinding.tooltipButton.setOnClickListener {
            startFadeIn()
        }
        detailPageBinding.noticeButton.setOnClickListener {
            showNotice()
        }
    }

    private fun hideNotice() {
        detailPageBinding.noticeLayout.isVisible = false
    }

    /**
     * Public entry point; every call rebinds all views and listeners and replaces the three
     * animators before the sheet animates in.
     */
    fun showDailyRewardDetailBottomSheet(dailyReward: DailyReward) {
        bindTooltipAndButtons(dailyReward)
        detailPageBinding.buzzBannerView.onResume()
        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(
            fragmentBinding,
            detailPageBinding.root,
        )
    }

    companion object {
        private const val TAG = "BenefitHubDailyRewardDetailPageViewHelper"
    }
}
