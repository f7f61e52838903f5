/*
 * Renders a referral campaign screen inside a ConstraintLayout: campaign info, the referral code
 * with its share button, a registration-progress box, an optional notice, an optional reward
 * dialog and a card that leads to the referral screen. renderView is the entry point; it fills the
 * inflated binding through the private render helpers in a fixed order, then starts a tracker. The
 * tracker reports the first time the navigate card lies fully inside the scroll view's visible
 * area. The share button sends the referral message through an ACTION_SEND intent and shows a
 * toast when no app can take it.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstReferralCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignReferral
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignRewardMessageDialog
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.ui.ViewUtil

internal class ReferralCampaignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this view
     * and every later render step works through this binding.
     */
    private val binding = BstReferralCampaignViewBinding.inflate(layoutInflater, this, true)

    /**
     * Created once with the view and reused for every reward message shown.
     */
    private val rewardMessageDialog = CampaignRewardMessageDialog(context)

    // Tracks the navigate view being shown, once it is visible inside the scroll view
    private val navigateViewTracker =
        ViewIsVisibleOnlyOnceOnScrollViewTracker(binding.navigateLayout, binding.scrollView) {
            UserEventTracker.track(UserEventType.REFERRAL_NAVIGATE_VIEW_SHOW)
        }

    /**
     * Delegates to the child view; the second argument is passed as false on every render.
     */
    private fun renderCampaignInfo(
        campaignInfo: CampaignInfo,
    ) {
        binding.campaignInfoView.renderView(campaignInfo, false)
    }

    private fun renderReferralInformation(
        referral: CampaignReferral,
        colorTheme: BrandColorTheme,
    ) {
        // Holds one row whose right side is the registration count. The denominator is filled only
        // when a limit exists: with 3 registrations and a limit of 10, both numbers use the same
        // unit string; with no limit it stays null.
        val boxedInformationList =
            mutableListOf(
                BoxedInformationComponent(
                    leftText = context.getString(R.string.bst_referral_current_situation_registered),
                    imageUrl = "",
                    rightText =
                        context.getString(
                            R.string.bst_referral_current_situation_registered_unit,
                            referral.effectiveRegistrations,
                        ),
                    rightDenominatorText =
                        referral.maxRegistered?.let {
                            context.getString(
                                R.string.bst_referral_current_situation_registered_unit,
                                it,
                            )
                        },
                ),
            )

        val boxedInformationListComponent =
            BoxedInformationListComponent(
                title = context.getString(R.string.bst_referral_current_situation),
                items = boxedInformationList,
            )

        // Passes the view's own current layout params back in, so rendering keeps the size set by
        // the layout.
        binding.referralBoxedInformationView.renderView(
            component = boxedInformationListComponent,
            layoutParams = binding.referralBoxedInformationView.layoutParams,
            brandColorTheme = colorTheme,
        )
    }

    private fun showRewardMessage(
        rewardMessage: CampaignRewardMessage?,
        brandColorTheme: BrandColorTheme,
    ) {
        // A null message shows no dialog; otherwise the dialog is shown in the theme's primary
        // color.
        rewardMessage?.let {
            rewardMessageDialog.showWithContent(it, brandColorTheme.getPrimaryColor(context))
        }
    }

    private fun renderNotice(notice: Notice?) {
        // Hidden with GONE rather than INVISIBLE, so a missing notice takes no space in the
        // layout.
        notice?.let {
            binding.noticeView.renderView(it)
            binding.noticeView.visibility = View.VISIBLE
        } ?: run {
            binding.noticeView.visibility = View.GONE
        }
    }

    /**
     * Opens the referral screen first, then records the click event.
     */
    private fun navigateToReferral(view: View) {
        ReferralActivity.startActivity(context)
        UserEventTracker.track(UserEventType.REFERRAL_NAVIGATE_VIEW_CLICK)
    }

    private fun onShareButtonClick(
        referral: CampaignReferral,
        view: View,
    ) {
        startShareIntent(referral.referralMessage)
        UserEventTracker.track(UserEventType.REFERRAL_SHARING_BUTTON_CLICK)
    }

    private fun startShareIntent(message: String) {
        // startActivity throws ActivityNotFoundException when no installed app accepts a
        // text/plain ACTION_SEND; catching it turns that into a toast instead of a crash.
        try {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }.also {
                context.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            CustomToast(this).show(R.string.bst_referral_share_failed_message)
        }
    }

    private fun renderReferralCode(
        referral: CampaignReferral,
        colorTheme: BrandColorTheme,
    ) {
        // Read once here and used further down for the navigate text color.
        val primaryColor = colorTheme.getPrimaryColor(context)
        binding.codeTextView.text = referral.code
        binding.descriptionTextView.text = referral.codeDescription

        // The done state applies only when a limit exists and has been reached. For example, a
        // limit of 5 with 5 effective registrations greys out the button, while a null limit
        // always keeps it active.
        if (referral.maxRegistered != null && referral.effectiveRegistrations >= referral.maxRegistered) {
            with(binding.shareButton) {
                text = this@ReferralCampaignView.context.getString(R.string.bst_referral_share_done_text)
                setTextColor(ContextCompat.getColor(this@ReferralCampaignView.context, R.color.bst_text_supportive))
                ViewUtil.changeBackgroundTint(
                    this,
                    ContextCompat.getColor(this@ReferralCampaignView.context, R.color.bst_background_moderate),
                )
                // No click listener is set in this branch, and the button is made non-clickable.
                isClickable = false
                val leftDrawable =
                    ContextCompat.getDrawable(this@ReferralCampaignView.context, R.drawable.bst_ic_share)
                        ?.mutate()
                leftDrawable?.setTint(
                    ContextCompat.getColor(this@ReferralCampaignView.context, R.color.bst_text_supportive),
                )
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic size first.
                leftDrawable?.setBounds(0, 0, leftDrawable.intrinsicWidth, leftDrawable.intrinsicHeight)
                // The drawable goes into the third slot, the right side of the button text.
                setCompoundDrawables(null, null, leftDrawable, null)
            }
            // The copy guide is hidden once the limit is reached, but its text is still set below.
            binding.copyMessageDescriptionTextView.visibility = View.GONE
        } else {
            with(binding.shareButton) {
                text = this@ReferralCampaignView.context.getString(R.string.bst_referral_share_text)
                setTextColor(ContextCompat.getColor(this@ReferralCampaignView.context, R.color.bst_text_overlay))
                ViewUtil.changeBackgroundTint(this, colorTheme.getSecondaryColor(this@ReferralCampaignView.context))
                setOnClickListener { view -> onShareButtonClick(referral, view) }
                val leftDrawable =
                    ContextCompat.getDrawable(this@ReferralCampaignView.context, R.drawable.bst_ic_share)
                        ?.mutate()
                leftDrawable?.setBounds(0, 0, leftDrawable.intrinsicWidth, leftDrawable.intrinsicHeight)
                setCompoundDrawables(null, null, leftDrawable, null)
            }
            binding.copyMessageDescriptionTextView.visibility = View.VISIBLE
        }
        // Set in both branches so a later render always shows the current guide text.
        binding.copyMessageDescriptionTextView.text = referral.copyButtonGuideText

        // Navigate
        val textDefaultColor = ContextCompat.getColor(context, R.color.bst_text_default)
        val backgroundSubtleColor = colorTheme.getSecondaryVariantColor(context)
        binding.navigateText.setTextColor(primaryColor)
        binding.navigateGuideMessageTextView.setTextColor(textDefaultColor)

        // When navigation is disabled, both the guide text and the card are removed from the
        // layout and no click listener is attached.
        if (!referral.navigateEnable) {
            binding.inputReferralCodeGuideTextView.visibility = View.GONE
            binding.navigateLayout.visibility = View.GONE
        } else {
            binding.inputReferralCodeGuideTextView.visibility = View.VISIBLE
            binding.navigateLayout.visibility = View.VISIBLE
            binding.navigateLayout.setCardBackgroundColor(backgroundSubtleColor)
            binding.navigateLayout.setOnClickListener { view -> navigateToReferral(view) }
        }
    }

    fun renderView(
        referralCampaignComponent: ReferralCampaignComponent,
        colorTheme: BrandColorTheme,
    ) {
        // Injection runs only when a user component exists; otherwise this step is skipped and
        // rendering goes on.
        BuzzBooster.userComponent?.inject(this)

        renderCampaignInfo(referralCampaignComponent.campaignInfo)
        renderReferralCode(referralCampaignComponent.campaignReferral, colorTheme)
        renderReferralInformation(referralCampaignComponent.campaignReferral, colorTheme)
        renderNotice(referralCampaignComponent.notice)
        showRewardMessage(referralCampaignComponent.rewardMessage, colorTheme)
        // Called last, after the navigate card's visibility has been set by the render steps
        // above.
        navigateViewTracker.startTracking()
    }

    /**
     * Fires a callback once, when the target view first appears fully inside the scroll view's
     * visible area, either at start or on a later scroll.
     */
    private class ViewIsVisibleOnlyOnceOnScrollViewTracker(
        private val targetView: View,
        private val scrollView: ScrollView,
        private val onViewIsVisible: () -> Unit,
    ) {
        /**
         * The listener removes itself before calling back, so one registration fires the callback
         * at most once.
         */
        private val onScrollChangedListener =
            object : ViewTreeObserver.OnScrollChangedListener {
                // Takes the listener as an argument because the call site passes this from inside
                // the object, the exact instance registered on the view tree observer.
                val trackNavigateLayoutIsVisibleOnlyOnce: (ViewTreeObserver.OnScrollChangedListener) -> Unit =
                    { listener ->
                        scrollView.viewTreeObserver.removeOnScrollChangedListener(listener)
                        onViewIsVisible()
                    }

                override fun onScrollChanged() {
                    if (isTargetViewVisible()) {
                        trackNavigateLayoutIsVisibleOnlyOnce(this)
                    }
                }
            }

        /**
         * Gets the scroll view's visible area from its drawing rect. The check is strict on both
         * edges: with a rect from 0 to 800, a view at y 500 with height 200 counts as visible (0 <
         * 500 and 800 > 700), but at y 700 it does not (800 > 900 fails).
         */
        private fun isTargetViewVisible(): Boolean {
            val rect = Rect()
            scrollView.getDrawingRect(rect)
            return rect.top < targetView.y && rect.bottom > (targetView.y + targetView.height)
        }

        /**
         * When the view is already visible, the callback runs at once and no scroll listener is
         * added; otherwise it waits for a scroll that brings the view fully into view.
         */
        fun startTracking() {
            if (isTargetViewVisible()) {
                onViewIsVisible()
            } else {
                scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
            }
        }
    }
}
