/*
 * Click listener built with a label, adapter, h0_2 value, button model, message and three strings;
 * on each click it passes them and the clicked view to
 * ParcelAdapter.ParcelViewHolder.bindTextButton.
 */
package app.parcel.adapter

import android.view.View
import android.widget.TextView
import app.dto.TalkMessage
import app.model.ActionButton
import kotlin.jvm.internal.h0_2

class ActionClickListener(
    private val label: TextView,
    private val action: ParcelAdapter,
    private val screen: h0_2,
    private val item: ActionButton,
    private val callback: TalkMessage,
    private val title: String,
    private val subtitle: String,
    private val detail: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ParcelAdapter.ParcelViewHolder.bindTextButton(label, action, screen, item, callback, title, subtitle, detail, v)
    }
}
