package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstErrorViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView

/**
 * A ConstraintLayout that inflates the error layout as its child and shows a message in its text
 * view. As a ComponentView, renderView ignores the component, theme and listener, and always shows
 * the suggest-update message.
 */
internal class ErrorView : ConstraintLayout, ComponentView {
    private val layoutInflater: LayoutInflater
    private val binding: BstErrorViewBinding

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attributeSet, defStyleAttr) {
        this.layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is true, so the inflated layout is added under this view at construction.
        this.binding = BstErrorViewBinding.inflate(layoutInflater, this, true)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // layoutParams is passed through unchanged; View.setLayoutParams rejects null, so callers
        // must supply a value.
        setLayoutParams(layoutParams)
        setMessage(R.string.bst_suggest_update_message)
    }

    /**
     * Takes a string resource id; the overload below takes literal text.
     */
    fun setMessage(resId: Int) {
        binding.errorMessageTextView.setText(resId)
    }

    fun setMessage(message: String) {
        binding.errorMessageTextView.text = message
    }

}
