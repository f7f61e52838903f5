/*
 * Shows a campaign result: renderView fills the image, label, name, body text and an optional
 * notice from a CampaignResultComponent, and may open a pop-up dialog. The image loader is
 * field-injected at the start of renderView, so no image work can run before that call. The
 * loader's callback then settles the progress bar and error view that renderView switched on.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignResultViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

class CampaignResultView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with this layout as parent and attached at once, so every binding view exists as
     * soon as construction finishes.
     */
    private val binding = BstCampaignResultViewBinding.inflate(layoutInflater, this, true)

    /**
     * Created once per view and reused, so each renderView call that shows a pop-up goes through
     * this same dialog instance.
     */
    private val popUpDialog =
        PopUpDialog(context).apply {
            pageName = "campaign_result_pop_up_dialog"
        }

    /**
     * Filled by the inject call in renderView; since it is lateinit, reading it before that call
     * throws.
     */
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * A null notice leaves the notice view untouched instead of clearing it.
     */
    private fun showNotice(notice: Notice?) {
        notice?.let { binding.noticeView.renderView(it) }
    }

    private fun showPopUp(popUpComponent: PopUpComponent?) {
        popUpComponent?.let { popUpDialog.show(it) }
    }

    private fun showBodyText(bodyText: String?) {
        binding.bodyText.text = bodyText
    }

    private fun showCampaignLabelAndName(
        label: String?,
        name: String?,
    ) {
        binding.campaignLabel.text = label
        binding.campaignName.text = name
    }

    /**
     * renderView makes the progress bar visible before this call, and both callbacks hide it. Only
     * the error path shows the error view, with the no-image message.
     */
    private fun loadCampaignImage(imageUrl: String?) {
        imageLoader.loadImage(
            binding.campaignImageView,
            imageUrl,
            object : ImageLoader.Callback {
                override fun onSuccess() {
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.GONE
                }

                override fun onError(e: Exception) {
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                    binding.errorView.setMessage(R.string.bst_no_image_error)
                }
            },
        )
    }

    fun renderView(
        campaignComponent: CampaignResultComponent,
        wasEnteredPage: Boolean,
    ) {
        // Must come first, because loadCampaignImage reads imageLoader right after.
        BuzzBooster.buzzBoosterComponent.inject(this)

        binding.progressBar.visibility = View.VISIBLE
        loadCampaignImage(campaignComponent.imageUrl)
        showCampaignLabelAndName(
            campaignComponent.label,
            campaignComponent.name,
        )
        showBodyText(campaignComponent.body)

        showNotice(campaignComponent.notice)

        // The pop-up appears only on a fresh entry. For example, false with a non-null popUp shows
        // the dialog, true never does, and a null popUp is skipped either way.
        if (wasEnteredPage.not()) {
            showPopUp(campaignComponent.popUp)
        }
    }
}
