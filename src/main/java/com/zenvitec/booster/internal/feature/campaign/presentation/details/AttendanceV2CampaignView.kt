/*
 * Renders the second version of the attendance campaign screen from an
 * AttendanceCampaignComponentV2 and forwards user actions to a caller-supplied ActionListener.
 * renderView injects imageLoader, resolves the brand colors once, then fills each section in a
 * fixed order. The center image, main action, notice and calendar are always rendered. The secret
 * reward, bottom sheet, image banner, sharing button and ribbon banners depend on whether their
 * model part is present. Ribbon banners are built as new RibbonBannerView children of two
 * containers. The share button is styled as either a filled or an outlined button from the brand
 * color.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstAttendanceCampaignV2ViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponentV2
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.component.BottomSheetComponent
import com.zenvitec.booster.internal.feature.component.BottomSheetDialog
import com.zenvitec.booster.internal.feature.component.ComponentView.Action
import com.zenvitec.booster.internal.feature.component.ComponentView.ActionListener
import com.zenvitec.booster.internal.feature.component.ImageBannerComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerView
import com.zenvitec.booster.internal.feature.component.SecretRewardComponent
import com.zenvitec.booster.internal.feature.component.SharingButtonComponent
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.android.shareContent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt

import javax.inject.Inject

internal class AttendanceV2CampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with attachToParent true, so the layout's views are children of this view from
     * construction on.
     */
    private val binding = BstAttendanceCampaignV2ViewBinding.inflate(layoutInflater, this, true)

    /**
     * Set by the injection in renderView; reading it earlier throws because it is lateinit.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * action, notice and calendar are passed on without null checks, so the component must carry
     * all three; the other parts are optional.
     */
    fun renderView(
        component: AttendanceCampaignComponentV2,
        actionListener: ActionListener,
        brandColorTheme: BrandColorTheme,
    ) {
        // Injection comes first because renderCenterImage uses imageLoader when a URL is present.
        BuzzBooster.buzzBoosterComponent.inject(this)

        val primaryColor = brandColorTheme.getPrimaryColor(context)
        val secondaryColor = brandColorTheme.getSecondaryColor(context)
        renderCenterImage(component.imageUrl)
        renderAction(component.action, primaryColor, actionListener)
        renderNotice(component.notice)
        renderCalendar(component.calendar, primaryColor, secondaryColor)
        renderSecretReward(component.secretReward, actionListener, brandColorTheme)
        renderBottomSheet(component.bottomSheet, brandColorTheme)
        renderImageBanner(component.imageBanner, brandColorTheme)
        renderSharingButton(component.sharingButton, primaryColor)
        renderRibbonBanners(component.ribbonBanners, primaryColor)
    }

    private fun renderRibbonBanners(ribbonBanners: List<RibbonBannerComponent>?, color: Int) {
        // Only a non-empty list clears and rebuilds the two containers; a null or empty list
        // leaves banners from an earlier render in place.
        if (!ribbonBanners.isNullOrEmpty()) {
            // Clearing first keeps repeated renderView calls from stacking duplicate banners.
            binding.topRibbonBannerLayout.removeAllViews()
            binding.bottomRibbonBannerLayout.removeAllViews()

            // Each banner's count is read before that banner is added, so it equals the banner's
            // zero-based index in its own container. For positions TOP,
            // BOTTOM_OF_KEY_VISUAL_IMAGE, TOP the counts passed are 0, 0, 1.
            ribbonBanners.map { ribbonBanner ->
                val ribbonBannerView = RibbonBannerView(context)

                // Number of banners already placed at the same position
                val existRibbonCount = when (ribbonBanner.position) {
                    RibbonBannerComponent.Position.TOP -> binding.topRibbonBannerLayout.childCount
                    RibbonBannerComponent.Position.BOTTOM_OF_KEY_VISUAL_IMAGE -> binding.bottomRibbonBannerLayout.childCount
                    // UNKNOWN banners are rendered with index 0 but never attached to either
                    // container, so they do not appear.
                    RibbonBannerComponent.Position.UNKNOWN -> 0
                }
                ribbonBannerView.renderView(ribbonBanner, color, existRibbonCount)

                when (ribbonBanner.position) {
                    RibbonBannerComponent.Position.TOP -> binding.topRibbonBannerLayout.addView(ribbonBannerView)
                    RibbonBannerComponent.Position.BOTTOM_OF_KEY_VISUAL_IMAGE -> binding.bottomRibbonBannerLayout.addView(ribbonBannerView)
                    RibbonBannerComponent.Position.UNKNOWN -> null
                }
            }
        }
    }

    private fun renderCalendar(calendar: Calendar, primaryColor: Int, secondPrimaryColor: Int) {
        binding.calendarView.renderView(calendar, primaryColor, secondPrimaryColor)
        binding.calendarView.visibility = VISIBLE
    }

    private fun renderAction(
        campaignAction: CampaignAction,
        color: Int,
        actionListener: ActionListener,
    ) {
        // The click callback wraps this action's actionUrl in Action.FetchUrl, leaving handling of
        // the URL to the listener.
        binding.campaignActionView.renderView(
            campaignAction,
            color,
            UserEventType.ATTENDANCE_BUTTON_CLICK,
            { actionListener.onAction(Action.FetchUrl(campaignAction.actionUrl)) }
        )
    }

    private fun renderNotice(notice: Notice) {
        binding.noticeView.renderView(notice)
        binding.noticeView.visibility = VISIBLE
    }

    private fun renderBottomSheet(
        bottomSheetComponent: BottomSheetComponent?,
        brandColorTheme: BrandColorTheme,
    ) {
        bottomSheetComponent?.let {
            // A new dialog is created and shown on every render that carries a bottom sheet.
            BottomSheetDialog(context).show(it, brandColorTheme)
        }
    }

    private fun renderImageBanner(
        imageBannerComponent: ImageBannerComponent?,
        brandColorTheme: BrandColorTheme,
    ) {
        imageBannerComponent?.let {
            binding.imageBanners.renderView(it, null, brandColorTheme)
        }
    }

    private fun renderSecretReward(
        secretReward: SecretRewardComponent?,
        actionListener: ActionListener,
        brandColorTheme: BrandColorTheme,
    ) {
        // Visibility is set both ways here, unlike calendar and notice, so a later render without
        // a secret reward hides the view again.
        if (secretReward == null) {
            binding.secretReward.visibility = GONE
        } else {
            binding.secretReward.visibility = VISIBLE
            binding.secretReward.renderView(secretReward, null, brandColorTheme, actionListener)
        }
    }

    private fun renderSharingButton(
        sharing: SharingButtonComponent?,
        color: Int,
    ) {
        if (sharing == null) {
            binding.shareButton.visibility = GONE
        } else {
            binding.shareButton.visibility = VISIBLE
            binding.shareButton.text = sharing.buttonText
            // The listener captures this render's sharing component; a later render replaces it
            // with the new one.
            binding.shareButton.setOnClickListener {
                onShareButtonClick(this@AttendanceV2CampaignView, sharing, it)
            }

            // Filled style uses a brand-colored background tint, overlay-colored text and an
            // untinted icon; outlined style uses a transparent fill with a brand-colored stroke,
            // text and icon.
            if (sharing.isColorFilled) {
                ViewUtil.changeBackgroundTint(binding.shareButton, color)
                binding.shareButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
                // mutate() keeps this icon's bounds and tint from changing other drawables loaded
                // from the same resource. Bounds are set explicitly because setCompoundDrawables
                // draws with the drawable's own bounds, which are empty until set.
                binding.shareButton.setCompoundDrawables(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.bst_ic_share)?.mutate()?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    },
                    null,
                )
            } else {
                binding.shareButton.setTextColor(color)
                binding.shareButton.background = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    // The 1 and 8 are dp values converted to pixels for the current screen
                    // density, giving a thin stroke and rounded corners.
                    setStroke(1.toPxInt(context), color)
                    cornerRadius = 8.toPxFloat(context)
                }
                binding.shareButton.setCompoundDrawables(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.bst_ic_share)?.mutate()?.apply {
                        // The icon takes the brand color so it matches the outlined text and
                        // stroke.
                        setTint(color)
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    },
                    null,
                )
            }
        }
    }

    private fun onShareButtonClick(
        attendanceView: AttendanceV2CampaignView,
        component: SharingButtonComponent,
        view: View,
    ) {
        // The click is tracked before the share sheet is launched, so the event is recorded even
        // if sharing is cancelled.
        UserEventTracker.track(
            UserEventType.ATTENDANCE_SHARE_BUTTON_CLICK
        )
        // Shares component.shareMessage as plain text, using the context of the view passed in.
        shareContent(
            attendanceView.context,
            "text/plain",
            component.shareMessage
        )
    }

    private fun renderCenterImage(imageUrl: String?) {
        // Unlike the first version, this method leaves the layout params as declared and sets the
        // fallback icon directly, without imageLoader.
        if (imageUrl != null && imageUrl != "") {
            imageLoader.loadImageIntoAmbiguousSizeImage(binding.centerImageView, imageUrl)
        } else {
            binding.centerImageView.setImageResource(R.drawable.bst_ic_attendance)
        }
    }
}
