/*
 * Renders an attendance campaign screen from an AttendanceCampaignComponent. It hands each section
 * to a child view in the inflated binding and shows reward messages in a dialog. A caller invokes
 * renderView, which first injects imageLoader. It then works out the brand colors once and passes
 * them to the action, calendar and reward-message steps. A section whose model part is null is
 * skipped, so its child view keeps whatever state the layout gave it.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstAttendanceCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

import javax.inject.Inject

internal class AttendanceCampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout as soon as it is constructed.
     */
    private val binding = BstAttendanceCampaignViewBinding.inflate(layoutInflater, this, true)

    /**
     * Filled by the injection at the top of renderView; because it is lateinit, reading it before
     * renderView runs throws.
     */
    @Inject internal lateinit var imageLoader: ImageLoader

    /**
     * Created once with the view and reused by showRewardMessage on every render.
     */
    private val rewardMessageDialog = CampaignRewardMessageDialog(context)

    fun renderView(
        component: AttendanceCampaignComponent,
        colorTheme: BrandColorTheme,
        action: () -> Unit,
    ) {
        // Must run before renderCenterImage, which is the first step that touches imageLoader.
        BuzzBooster.buzzBoosterComponent.inject(this)

        val primaryColor = colorTheme.getPrimaryColor(context)
        val secondaryColor = colorTheme.getSecondaryColor(context)
        renderCampaignInfo(component.campaignInfo)
        renderCenterImage(component.imageUrl)
        renderAction(component.action, primaryColor, action)
        renderNotice(component.notice)
        renderCalendar(component.calendar, primaryColor, secondaryColor)
        showRewardMessage(component.rewardMessage, primaryColor)
    }

    private fun renderCalendar(calendar: Calendar?, primaryColor: Int, secondPrimaryColor: Int) {
        calendar?.let {
            binding.calendarView.renderView(it, primaryColor, secondPrimaryColor)
            // Visibility is only ever set to VISIBLE here; a null calendar leaves the view as the
            // layout declares it, and renderNotice follows the same rule.
            binding.calendarView.visibility = VISIBLE
        }
    }

    private fun renderAction(campaignAction: CampaignAction?, color: Int, action: () -> Unit) {
        campaignAction?.let {
            binding.campaignActionView.renderView(it, color, UserEventType.ATTENDANCE_BUTTON_CLICK, action)
        }
    }

    private fun renderCampaignInfo(campaignInfo: CampaignInfo?) {
        campaignInfo?.let { binding.campaignInfoView.renderView(it, true) }
    }

    private fun showRewardMessage(rewardMessage: CampaignRewardMessage?, color: Int) {
        // Shown only when the component carries a reward message, tinted with the primary brand
        // color.
        rewardMessage?.let { rewardMessageDialog.showWithContent(it, color) }
    }

    private fun renderNotice(notice: Notice?) {
        notice?.let {
            binding.noticeView.renderView(it)
            binding.noticeView.visibility = VISIBLE
        }
    }

    private fun renderCenterImage(imageUrl: String?) {
        // Both branches below use the same top margin; only the image size differs.
        val margin = resources.getDimension(R.dimen.bst_attendance_campaign_view_margin).toInt()
        // A null URL and an empty string both fall through to the default icon branch.
        if (imageUrl != null && imageUrl != "") {
            // New LinearLayout params replace the existing ones, so the margin and horizontal
            // gravity act as child-of-LinearLayout settings. Width fills the parent and height
            // follows the loaded image.
            binding.centerImageView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = margin
                gravity = Gravity.CENTER_HORIZONTAL
            }
            imageLoader.loadImageIntoAmbiguousSizeImage(binding.centerImageView, imageUrl)
        } else {
            // Without an image URL, the default icon is shown at a fixed size
            val size = resources.getDimension(R.dimen.bst_attendance_campaign_default_image_size).toInt()
            binding.centerImageView.layoutParams = LinearLayout.LayoutParams(
                size,
                size,
            ).apply {
                topMargin = margin
                gravity = Gravity.CENTER_HORIZONTAL
            }
            // The default drawable goes through the same loader method as a URL rather than
            // setImageResource.
            imageLoader.loadImageIntoAmbiguousSizeImage(binding.centerImageView, R.drawable.bst_ic_attendance)
        }
    }
}
