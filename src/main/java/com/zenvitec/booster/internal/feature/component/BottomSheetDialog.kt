/*
 * Shows a bottom-anchored dialog built from a BottomSheetComponent and the brand colour theme, and
 * records show and item-click user events. Dependencies are injected in onCreate, which Dialog
 * runs on the first call to super.show(). So show() calls super.show() before it binds any content
 * that needs the image loader. Each show() inflates a fresh binding and replaces the content view.
 * Tapping an item navigates through ActivityNavigator using the item's destination map.
 */
package com.zenvitec.booster.internal.feature.component

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstBottomSheetDialogBinding
import com.zenvitec.booster.databinding.BstBottomSheetDialogItemBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.DividerView
import com.zenvitec.booster.internal.library.ui.UpperCornerRoundDrawable
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt

internal class BottomSheetDialog(
    private val context: Context
) : Dialog(context, R.style.bst_bottom_sheet_dialog_style) {

    lateinit var imageLoader: ImageLoader
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Injection runs before super.onCreate, so imageLoader and activityNavigator are set before
     * any later code reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BuzzBooster.buzzBoosterComponent.inject(this)
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        window?.setBackgroundDrawableResource(R.color.bst_dimmer_base)
        window?.setWindowAnimations(R.style.bst_bottom_sheet_dialog_animation)
    }

    /**
     * Content is bound only after the dialog is shown, so onCreate has already injected the
     * lateinit dependencies; binding first would read them uninitialised.
     */
    fun show(
        bottomSheetComponent: BottomSheetComponent,
        brandColorTheme: BrandColorTheme,
    ) {
        super.show()

        val layoutParams = WindowManager.LayoutParams().apply {
            // Copying the current window attributes keeps the dialog style's settings. Only the
            // width and gravity are overridden, so the sheet spans the screen and sits at the
            // bottom.
            copyFrom(window?.attributes)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
        window?.apply {
            attributes = layoutParams
        }

        val binding = BstBottomSheetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindContent(
            binding,
            bottomSheetComponent,
            brandColorTheme,
        )

        bindClickListeners(binding)
        UserEventTracker.track(UserEventType.BOTTOM_SHEET_SHOW)
    }

    private fun bindClickListeners(binding: BstBottomSheetDialogBinding) {
        binding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun bindContent(
        binding: BstBottomSheetDialogBinding,
        bottomSheetComponent: BottomSheetComponent,
        brandColorTheme: BrandColorTheme,
    ) {
        binding.apply {
            label.text = bottomSheetComponent.label
            title.text = bottomSheetComponent.title
            confirmButton.text = bottomSheetComponent.buttonText
            confirmButton.background = GradientDrawable().apply {
                cornerRadius = 8.toPxFloat(context)
                setColor(brandColorTheme.getPrimaryColor(context))
            }
            bottomSheetLayout.background = UpperCornerRoundDrawable(
                backgroundColor = ContextCompat.getColor(context, R.color.bst_background_default_container),
                cornerRadiusPx = 8.toPxFloat(context),
            )

            imageLoader.loadAnimatedGifWithLoopCount(imageView, bottomSheetComponent.imageResourceId, 1)

            // With items, the sheet shows the item list and a close button. Without items, only
            // the confirm button remains and the empty container is hidden.
            if (bottomSheetComponent.items.isNotEmpty()) {
                closeButton.visibility = View.VISIBLE
                confirmButton.visibility = View.GONE
            } else {
                closeButton.visibility = View.GONE
                confirmButton.visibility = View.VISIBLE
                itemContainer.visibility = View.GONE
            }

            bottomSheetComponent.items.forEach { item: BottomSheetComponent.Item ->
                // Separate consecutive items with a divider
                if (itemContainer.childCount != 0) {
                    val divider = DividerView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.toPxInt(context)
                        ).apply {
                            leftMargin = 20.toPxInt(context)
                            rightMargin = 20.toPxInt(context)
                            topMargin = 4.toPxInt(context)
                            bottomMargin = 4.toPxInt(context)
                        }
                    }

                    itemContainer.addView(divider)
                }

                val itemBinding = BstBottomSheetDialogItemBinding.inflate(layoutInflater)
                itemBinding.apply {
                    this.label.text = item.label
                    title.text = item.title
                    button.text = item.buttonText
                    ViewUtil.changeBackgroundTint(button, brandColorTheme.getPrimaryColor(context))

                    imageLoader.loadImage(icon, item.iconUrl)
                    (icon.background as LayerDrawable)
                        .findDrawableByLayerId(R.id.shape_circle)
                        .let { it as GradientDrawable }
                        .setColor(ContextCompat.getColor(context, R.color.bst_background_subtle))

                    root.setOnClickListener {
                        onItemClicked(
                            bottomSheetComponent = bottomSheetComponent,
                            item = item,
                            view = it,
                        )
                    }

                }
                itemContainer.addView(itemBinding.root)
            }

            // An empty label is hidden so it takes no space. Each show() uses a fresh binding, so
            // no earlier GONE state carries over.
            if (bottomSheetComponent.label.isEmpty()) {
                label.visibility = View.GONE
            }
        }
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The same destinationMap lookup lambda drives both the navigation and the target recorded in
     * the event. The index comes from indexOf, so items that are equal as data classes all report
     * the first matching position.
     */
    private fun onItemClicked(
        bottomSheetComponent: BottomSheetComponent,
        item: BottomSheetComponent.Item,
        view: View,
    ) {
        activityNavigator.navigate(context, { item.destinationMap[it] })
        UserEventTracker.track(
            userEventType = UserEventType.BOTTOM_SHEET_ITEM_CLICK,
            userEventValues = mapOf(
                UserEventValueKey.INDEX to bottomSheetComponent.items.indexOf(item),
                UserEventValueKey.TARGET to activityNavigator.getTarget { item.destinationMap[it] },
            ),
        )
    }

    companion object
}
