/*
 * Shows one entry-point item as a full-screen dialog in either a bottom-sheet or popup layout,
 * chosen by DialogType. onCreate inflates the layout, finds its views through type-specific ids,
 * wires the click handlers, then loads the image and records a view event. Tapping the image
 * records a click, passes the item to the controller and dismisses. Tapping the close button or
 * the background also dismisses, but first tells the controller to hide the item for today if the
 * checkbox is ticked.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatCheckBox
import com.zenvitec.buzzad.benefit.R
import com.zenvitec.buzzbenefit.ImageOrLottieView
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.lib.BuzzLog

internal class BuzzEntryPointDialog(
    context: Context,
    targetEntryPointItem: EntryPointItem,
    private val entryPointController: EntryPointController,
    private val dialogType: DialogType,
) : AppCompatDialog(context) {
    private val entryPointItem: EntryPointItem = targetEntryPointItem
    private var rootLayout: ViewGroup? = null
    private var imageView: ImageOrLottieView? = null
    private var closeButton: View? = null
    private var doNotShowTodayCheckBox: AppCompatCheckBox? = null

    /**
     * Shared by the close button and the background tap. The checkbox is read only here, so an
     * image tap dismisses without recording "do not show today" even when it is ticked.
     */
    private fun closeDialog() {
        if (doNotShowTodayCheckBox?.isChecked == true) {
            BuzzLog.d("BuzzEntryPointDialog", "BuzzEntryPoint doNotShowToday")
            entryPointController.doNotShowToday(entryPointItem.id)
        }
        dismiss()
    }

    private fun onCloseButtonClick(view: View) {
        closeDialog()
    }

    private val closeButtonId: Int
        get() =
            when (dialogType) {
                DialogType.BOTTOM_SHEET -> R.id.buttonBottomSheetClose
                DialogType.POPUP -> R.id.buttonPopupDialogClose
            }

    private fun onImageClick(view: View) {
        BuzzLog.d("BuzzEntryPointDialog", "BuzzEntryPoint click")
        EntryPointTracker.trackExternalEntryClick(entryPointItem)
        entryPointController.handleClick(context, entryPointItem)
        dismiss()
    }

    private val emptyImageResId: Int
        get() =
            when (dialogType) {
                DialogType.BOTTOM_SHEET -> R.drawable.buzz_entry_point_bottom_sheet_empty
                DialogType.POPUP -> R.drawable.buzz_entry_point_popup_empty
            }

    private fun onRootClick(view: View) {
        closeDialog()
    }

    private val imageViewId: Int
        get() =
            when (dialogType) {
                DialogType.BOTTOM_SHEET -> R.id.imageBottomSheet
                DialogType.POPUP -> R.id.imagePopupDialog
            }

    /**
     * The layout must contain the ids returned by imageViewId and closeButtonId for the same type.
     * If one is missing, findViewById returns null and the ?. calls in onCreate skip that listener
     * without any error.
     */
    private val layoutResId: Int
        get() =
            when (dialogType) {
                DialogType.BOTTOM_SHEET -> R.layout.buzz_entry_point_bottom_sheet_default
                DialogType.POPUP -> R.layout.buzz_entry_point_popup_dialog_default
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // The full-size window with a transparent background lets layoutRoot cover the whole
            // screen, so a tap outside the image reaches onRootClick.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            )
        }
        // A back press cancels the dialog directly rather than through closeDialog, so the
        // checkbox is not honoured in that case.
        setCancelable(true)
        setContentView(layoutResId)
        BuzzLog.d("BuzzEntryPointDialog", "BuzzEntryPoint show targetEntryPoint = $entryPointItem")
        rootLayout = findViewById(R.id.layoutRoot)
        imageView = findViewById(imageViewId)
        closeButton = findViewById(closeButtonId)
        doNotShowTodayCheckBox = findViewById(R.id.checkDoNotShowToday)
        closeButton?.setOnClickListener { v -> onCloseButtonClick(v) }
        imageView?.setOnClickListener { v -> onImageClick(v) }
        rootLayout?.setOnClickListener { v -> onRootClick(v) }
        // The view is tracked only if setUrl returns normally. On an exception the error is logged
        // and the dialog stays open with its listeners in place.
        try {
            BuzzLog.d("BuzzEntryPointDialog", "BuzzEntryPoint show imageUrl = ${entryPointItem.imageUrl}")
            imageView?.setUrl(entryPointItem.imageUrl, emptyImageResId)
            EntryPointTracker.trackExternalEntryView(entryPointItem)
        } catch (e: Exception) {
            BuzzLog.e("BuzzEntryPointDialog", "Error loading image: ${e.message}")
        }
    }

    companion object {
    }

    /**
     * Selects the layout, the image and close view ids, and the empty drawable through the getters
     * above.
     */
    enum class DialogType {
        BOTTOM_SHEET,
        POPUP,
    }
}
