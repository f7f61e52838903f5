/*
 * Custom top-bar view inflated from bst_toolbar. Callers set the title from text or a string
 * resource and a listener for the back button. A ToolbarComponent sets the title and the share
 * button together.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.library.android.shareContent

/** The top bar of the booster screens: a back button, the title and, for a campaign, a share button. */
class Toolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Must come before the view properties below: Kotlin runs initializers in source order, and
     * findViewById needs the layout already inflated.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.bst_toolbar, this, true)
    }

    private val backButton: ImageView = findViewById(R.id.toolbarBackButton)
    private val titleTextView: TextView = findViewById(R.id.toolbarTitleTextView)
    private val sharingButton: ImageView = findViewById(R.id.sharingButton)

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setTitle(titleRes: Int) {
        titleTextView.setText(titleRes)
    }

    fun setIconOnClickListener(listener: OnClickListener) {
        backButton.setOnClickListener(listener)
    }

    fun setToolbarComponent(toolbar: ToolbarComponent) {
        setTitle(toolbar.text)
        val sharing = toolbar.sharing
        sharingButton.visibility = if (sharing == null) View.GONE else View.VISIBLE
        // The listener uses the captured sharing value, so when it is null a tap does nothing.
        // Otherwise shareContent gets the context and the sharing type and content.
        sharingButton.setOnClickListener { sharing?.let { shareContent(context, it.type, it.content) } }
    }
}
