package model

/**
 * One TB_TALKS row; the fields follow the table's columns in order (TalkDaoImpl binds and reads
 * them by position). INVNO (invno) and INV_NO (invNo) are two columns; the lookups use INV_NO.
 */
class TbTalk(
    var uid: Int = 0,
    var courierCode: String = "",
    var msgId: String = "",
    var content: String = "",
    var prodName: String = "",
    var iconUrl: String? = "",
    var evtUrl: String = "",
    var sendDt: String? = "",
    var sendTm: String? = "",
    var read: String = "N",
    var valid: String = "N",
    var invno: String? = "",
    var deleted: String = "N",
    var type: String? = "AF",
    var linkTarget: String? = "",
    var msgScate: String? = "",
    var title: String = "",
    var adContent: String = "",
    var statusIdx: Int = -1,
    var emoji: String = "",
    var alltext: String = "",
    var invNo: String? = "",
    var cateName: String? = "",
)
