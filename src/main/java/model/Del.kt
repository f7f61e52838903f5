package model

/**
 * One TB_DEL row: a message (or a whole courier's room) the user deleted, on DEL_DATE. The talk
 * and room queries leave out what is listed here.
 */
class Del(
    var uid: Int = 0,
    var msgId: String = "",
    var courierCode: String? = "",
    var delDate: String? = "",
)
