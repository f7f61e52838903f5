/*
 * Lets DiffUtil turn a talk-room reload into row inserts, removals, moves and changes. The
 * constructor takes the new list first, then the old one.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.dto.AlimListEntry

/** Compares the talk-room list before and after a reload: a room is its courier code. */
class AlimListDiffCallback(
    private val newList: List<AlimListEntry>,
    private val oldList: List<AlimListEntry>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].courierCode == newList[newItemPosition].courierCode

    /**
     * Only these six fields decide a redraw. A change in any other field, such as content or
     * iconUrl, leaves the row as it was first bound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.msgId == new.msgId && old.count == new.count && old.title == new.title && old.cate == new.cate &&
            old.sendDt == new.sendDt && old.sendTm == new.sendTm
    }
}
