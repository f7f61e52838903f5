package app.dto

/**
 * One talk room (a row of the alimbang list); TbCompanyConverter maps it to and from the
 * TB_TALK_ROOMS entity model.TalkRoom.
 */
class AlimListEntry {
    var uid: Int = 0
    var courierCode: String = ""
    var msgId: String = ""
    var count: Int = 0
    var title: String = ""
    var cateName: String = ""
    var cate: String = ""
    var iconUrl: String = ""
    var sendDt: String = ""
    var sendTm: String = ""
    var linkUrl: String = ""
    var linkTarget: String = ""
    var deleted: String = "N"
    var option: String = ""
    var rsvD1: String = ""
    var rsvD2: String = ""
    var rsvD3: String = ""
    var rsvD4: String = ""
    var rsvD5: String = ""

    // The last talk's text, delivery JSON, read mark and emoji, carried with the room; TB_TALK_ROOMS
    // has no column for them.
    var content: String = ""
    var allText: String = ""
    var read: String = "N"
    var emoji: String = ""
}
