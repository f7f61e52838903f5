package app.dto

/**
 * One talk (message) row as the screens use it; TbCompanyConverter maps it to and from the
 * TB_TALKS entity model.TbTalk.
 */
class TalkMessage {
    var uid: Int = 0
    var courierCode: String = ""
    var msgId: String = ""
    var content: String = ""
    var prodName: String = ""
    var iconUrl: String = ""
    var evtUrl: String = ""
    var sendDt: String = ""
    var sendTm: String = ""
    var read: String = "N"
    var valid: String = "N"
    var invNo: String = ""
    var deleted: String = "N"
    var type: String = "AF"
    var linkTarget: String = ""
    var msgSCate: String = ""
    var title: String = ""
    var adContent: String = ""
    var statusIdx: Int = -1
    var emoji: String = ""
    var allText: String = ""
    var cateName: String = ""

    /** Not stored: the list shows the date above this talk; the delivery answer kept with a
     * completed parcel; the size of the talk's ad image. */
    var isDate: Boolean = false
    var deliveryJson: String = ""
    var mImgWidth: Int = 0
    var mImgHeight: Int = 0
}
