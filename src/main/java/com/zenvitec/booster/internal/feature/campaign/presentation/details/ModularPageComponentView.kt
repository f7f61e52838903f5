/*
 * Builds a vertical, scrollable page from a ModularPageComponent. Each known component type maps
 * to its own view, gets width-matching layout params plus margins or gravity for its type, is
 * rendered with the brand theme and is appended to one inner LinearLayout. After that, the page's
 * dialogs are shown. createView clears and rebuilds every child, while updateView re-renders the
 * existing children by position and falls back to createView on any exception. The reward-message
 * listener is read when a dialog is created, so it must be set before either call for those
 * dialogs to use it.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.get
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.component.BlankComponentView
import com.zenvitec.booster.internal.feature.component.BoxedInformationListView
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.ImageComponent
import com.zenvitec.booster.internal.feature.component.ImageComponentView
import com.zenvitec.booster.internal.feature.component.PageEntryView
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.feature.component.RouletteComponentView
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponentView
import com.zenvitec.booster.internal.feature.component.WebComponentView
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.ui.toPxInt

@SuppressLint("ViewConstructor")
internal class ModularPageComponentView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {
    /**
     * This is the only child of the scroll view; component views are added here in component
     * order, which updateView relies on to match children to components by index.
     */
    private val contentLayout: LinearLayout = LinearLayout(context)
    var rewardMessageDialogListener: CampaignRewardMessageDialog.CampaignRewardMessageDialogListener? =
        null

    init {
        // Lets the content stretch to the viewport height, which gives the last component's
        // MATCH_PARENT height room to fill the rest of the screen.
        isFillViewport = true
        contentLayout.orientation = LinearLayout.VERTICAL
        addView(contentLayout)
        requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Shows the dialogs in list order, building a fresh dialog, popup or toast for each entry, so
     * calling this again, as updateView does, shows them again; entries of any other type are only
     * logged.
     */
    private fun showDialogs(dialogs: List<DialogComponent>, brandColorTheme: BrandColorTheme) {
        dialogs.forEach { dialog ->
            when (dialog) {
                is CampaignRewardMessage -> {
                    // The listener is copied when the dialog is built, so a later change to
                    // rewardMessageDialogListener does not reach a dialog already shown.
                    CampaignRewardMessageDialog(context).apply {
                        this.listener = rewardMessageDialogListener
                    }.show(dialog, brandColorTheme)
                }
                is ToastComponent -> {
                    // The toast is anchored to the inner layout rather than to the scroll view
                    // itself.
                    CustomToast(contentLayout).show(dialog)
                }
                is PopUpComponent -> {
                    PopUpDialog(context).show(dialog)
                }
                else -> {
                    BuzzLog.w("BuzzBooster", "Unknown dialog $dialog. Need update")
                }
            }
        }
    }

    fun createView(
        modularPageComponent: ModularPageComponent,
        actionListener: ComponentView.ActionListener,
        brandColorTheme: BrandColorTheme
    ) {
        // Clearing first makes this a full rebuild, so calling it twice does not duplicate
        // children.
        contentLayout.removeAllViews()

        // A new params object is built per component, so margins and gravity set for one type
        // never carry over to the next.
        modularPageComponent.components.forEach { component ->
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The check uses equality, not position: the last component, and any earlier one equal
            // to it, takes MATCH_PARENT height. With an empty list forEach never runs, so last()
            // is never reached, and if the last entry is an UnknownCampaignComponent no added view
            // stretches.
            if (modularPageComponent.components.last() == component) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            val componentView = when (component) {
                is CampaignInfo -> {
                    CampaignInfoView(context).apply {
                        // Margins and gravity are set on the same params object that renderView
                        // receives, so they must be assigned before that call; this type gets only
                        // a left margin of 24 converted by toPxInt.
                        layoutParams.leftMargin = 24.toPxInt(context)
                        this.renderView(component, layoutParams, brandColorTheme)
                    }
                }
                is RouletteComponent -> {
                    RouletteComponentView(context).apply {
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                        this.renderView(component, layoutParams, brandColorTheme, actionListener)
                    }
                }
                is Notice -> {
                    CampaignNoticeView(context).apply {
                        this.renderView(component, layoutParams, brandColorTheme)
                    }
                }
                is CampaignAction -> {
                    CampaignActionView(context).apply {
                        this.renderView(component, layoutParams, brandColorTheme, actionListener)
                        // The tag sets this child apart from the untagged children around it.
                        tag = "action"
                    }
                }
                is BlankComponent -> {
                    BlankComponentView(context).apply {
                        this.renderView(component, layoutParams, brandColorTheme)
                    }
                }
                is PageEntryViewComponent -> {
                    PageEntryView(context).apply {
                        layoutParams.leftMargin = 24.toPxInt(context)
                        layoutParams.rightMargin = 24.toPxInt(context)
                        this.renderView(component, layoutParams, brandColorTheme)
                    }
                }
                is ImageComponent -> {
                    ImageComponentView(context).apply {
                        this.renderView(component, layoutParams, brandColorTheme)
                    }
                }
                is ScratchLotteryComponent -> {
                    ScratchLotteryComponentView(context).apply {
                        // This type gets 20 on both sides, narrower than the 24 used for the info,
                        // page-entry and boxed-list views.
                        layoutParams.leftMargin =
                            20.toPxInt(context)
                        layoutParams.rightMargin =
                            20.toPxInt(context)
                        this.renderView(component, layoutParams, brandColorTheme, actionListener)
                    }
                }
                is BoxedInformationListComponent -> {
                    BoxedInformationListView(context).apply {
                        layoutParams.leftMargin = 24.toPxInt(context)
                        layoutParams.rightMargin = 24.toPxInt(context)
                        this.renderView(component, layoutParams, brandColorTheme)
                        this.tag = "boxedInformationList"
                    }
                }
                is WebComponent -> {
                    WebComponentView(context).apply {
                        this.renderView(component, layoutParams, brandColorTheme, actionListener)
                    }
                }
                is UnknownCampaignComponent -> {
                    // unknown components are not shown
                    null
                }
                else -> {
                    TODO("Need Implementation $component")
                }
            }
            // A null result for an unknown component adds nothing, so the child count can be
            // smaller than the component count.
            componentView?.let {
                contentLayout.addView(componentView)
            }
        }
        // Dialogs are shown only after every component view has been added.
        showDialogs(modularPageComponent.dialogs, brandColorTheme)
    }

    /**
     * Re-renders the existing children in place. This assumes child i still belongs to the i-th
     * known component.
     */
    fun updateView(
        modularPageComponent: ModularPageComponent,
        actionListener: ComponentView.ActionListener,
        brandColorTheme: BrandColorTheme
    ) {
        // Any exception in the loop or in showDialogs, such as a missing child or a child that is
        // not a ComponentView, is answered with a full rebuild by createView.
        try {
            var index = 0
            // Example: for components [A, Unknown, B] with children [viewA, viewB], A renders into
            // child 0, Unknown is skipped without advancing the index, and B renders into child 1;
            // each child keeps the layoutParams it got in createView.
            modularPageComponent.components.forEach { component ->
                if (component is UnknownCampaignComponent) {
                    return@forEach
                }
                // Unknown components have no child, so only known components advance the index.
                // Throws IndexOutOfBoundsException when there are fewer children than components.
                // That is caught below.
                val componentView = contentLayout[index++]
                (componentView as ComponentView).renderView(
                    component,
                    componentView.layoutParams,
                    brandColorTheme,
                    actionListener
                )
            }
            // This line is reached only when every known component found a child, and the dialogs
            // are then shown again in full.
            showDialogs(modularPageComponent.dialogs, brandColorTheme)
        } catch (e: Exception) {
            // The rebuild clears all children, re-adds them and shows the dialogs itself.
            createView(modularPageComponent, actionListener, brandColorTheme)
        }
    }

    /**
     * Never intercepting means touch streams always go to the child under the finger, and the
     * scroll view only handles touches that no child consumes.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false
}
