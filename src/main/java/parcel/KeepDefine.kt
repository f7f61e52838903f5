package parcel

/** Limits the talk screens keep to. */
object KeepDefine {
    /** The unread count a talk room shows at most. */
    const val MAX_TALK_CNT = 99
}
