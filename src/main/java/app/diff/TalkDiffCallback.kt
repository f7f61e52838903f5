/*
 * Feeds DiffUtil for a courier's talk list, so a reload updates only the rows that differ. The
 * constructor takes the new list first, then the old one.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.dto.TalkMessage

/** Compares a courier's talk list before and after a reload: a talk is its message id. */
class TalkDiffCallback(
    private val newList: List<TalkMessage>,
    private val oldList: List<TalkMessage>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].msgId == newList[newItemPosition].msgId

    /**
     * isDate counts too, so a talk that gains or loses its date header is rebound even when its
     * text is unchanged. Fields such as sendDt are not compared.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.content == new.content && old.title == new.title && old.msgSCate == new.msgSCate &&
            old.read == new.read && old.adContent == new.adContent && old.isDate == new.isDate
    }
}
