/*
 * Shows an opt-in marketing campaign made of an image loaded with a progress bar and an error
 * view, an optional notice, and a move button. The button's look and click handling come from the
 * component's action in renderView, and they can later be switched by enable events received over
 * RxBus. The view subscribes to those events from construction until onDestroy disposes the
 * subscription. renderView must run before any image loads, because it injects imageLoader and
 * stores the brand color that an enabled button uses as its background.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstOptInMarketingCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.rxbus.OptInMarketingMoveButtonEnabledEvent
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@SuppressLint("ViewConstructor")
internal class OptInMarketingCampaignView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with attachToParent set to true, so the layout's views are children of this
     * ConstraintLayout from construction on.
     */
    private val binding: BstOptInMarketingCampaignViewBinding =
        BstOptInMarketingCampaignViewBinding.inflate(layoutInflater, this, true)

    @Inject
    lateinit var imageLoader: ImageLoader

    private val disposables = CompositeDisposable()

    /**
     * Holds the brand primary color saved by updateMoveButton; while it is null, enabling the
     * button changes its text color and click listener but leaves the background as it was.
     */
    var colorMoveButton: Int? = null

    init {
        // Subscribing here means enable events are handled even before renderView has run, but
        // they only change colors and the click listener, never text or visibility.
        subscribeToMoveButtonEvents()
    }

    private fun setMoveButtonStatus(isEnabled: Boolean) {
        BuzzLog.d("OptInMarketingCampaignView", "setMoveButtonStatus: $isEnabled")

        // Both branches set the text color and either set or clear the click listener, so the last
        // call alone decides whether taps do anything.
        if (isEnabled) {
            val customTextColor = ContextCompat.getColor(this.context, R.color.bst_text_overlay)
            binding.moveButton.setTextColor(customTextColor)

            colorMoveButton?.let { color ->
                binding.moveButton.setBackgroundColor(color)
            }

            // Each tap calls the campaign-wide click listener if one is set and records a user
            // event.
            binding.moveButton.setOnClickListener {
                BuzzBoosterCampaign.optInMarketingCampaignMoveButtonClickListener?.onClick()
                UserEventTracker.track(
                    UserEventType.OPT_IN_MARKETING_MOVE_BUTTON_CLICK
                )
            }
        } else {
            val backgroundColor = ContextCompat.getColor(
                this.context,
                R.color.bst_background_moderate
            )
            val textColor = ContextCompat.getColor(this.context, R.color.bst_text_supportive)

            binding.moveButton.apply {
                setBackgroundColor(backgroundColor)
                setTextColor(textColor)
                // Clearing the listener makes a disabled button ignore taps even though it stays
                // visible.
                setOnClickListener(null)
            }
        }
    }

    private fun subscribeToMoveButtonEvents() {
        RxBus.register(OptInMarketingMoveButtonEnabledEvent::class.java)
            .subscribe(
                {
                    // The event's enabled flag drives the same path as the component's enable
                    // field, so whichever arrives last decides the button state.
                    setMoveButtonStatus(it.enabled)
                },
                { error ->
                    error.printStackTrace()
                }
            ).addTo(disposables)
    }

    private fun updateMoveButton(campaignAction: CampaignAction, color: Int) {
        // The color is stored before setMoveButtonStatus runs, so an enabled button picks it up at
        // once.
        colorMoveButton = color
        if (campaignAction.visibility) {
            setMoveButtonStatus(campaignAction.enable)
            binding.moveButton.text = campaignAction.text
            binding.moveButton.visibility = VISIBLE
        } else {
            // A hidden action skips setMoveButtonStatus, so the button keeps its previous colors
            // and listener while it is gone.
            binding.moveButton.visibility = GONE
        }
    }

    private fun renderNotice(notice: Notice?) {
        // A null notice leaves the notice view untouched; this method only makes it visible and
        // never hides it.
        notice?.let {
            binding.noticeView.renderView(it)
            binding.noticeView.visibility = VISIBLE
        }
    }

    private fun loadCampaignImage(imageUrl: String) {
        imageLoader.loadImage(binding.campaignImageView,
            imageUrl,
            object : ImageLoader.Callback {
                override fun onSuccess() {
                    // Both outcomes hide the progress bar that renderView showed, and only an
                    // error shows the error view with a message.
                    binding.progressBar.visibility = GONE
                    binding.errorView.visibility = GONE
                }

                override fun onError(e: Exception) {
                    binding.progressBar.visibility = GONE
                    binding.errorView.visibility = VISIBLE
                    binding.errorView.setMessage(R.string.bst_no_image_error)
                }
            })
    }

    private fun disposeAll() {
        // Once disposed, the composite cannot be reused, so the view stops reacting to enable
        // events for good.
        disposables.dispose()
    }

    fun onDestroy() {
        disposeAll()
    }

    fun renderView(
        campaignComponent: OptInMarketingCampaignComponent,
        brandColorTheme: BrandColorTheme
    ) {
        // Injection is repeated on every call and has to come before loadCampaignImage, which
        // reads the lateinit imageLoader.
        BuzzBooster.buzzBoosterComponent.inject(this)
        binding.progressBar.visibility = View.VISIBLE

        loadCampaignImage(campaignComponent.imageUrl)
        renderNotice(campaignComponent.notice)

        val moveButton = campaignComponent.action
        // The action's enable field sets the first state, and a later RxBus event can override it.
        updateMoveButton(moveButton, brandColorTheme.getPrimaryColor(context))
    }
}
