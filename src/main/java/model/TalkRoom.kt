package model

/**
 * The no-argument constructor gives deleted "N", numbers 0 and other strings empty. All fields
 * stay mutable, so do not change an instance used as a hash key.
 */
class TalkRoom() {
    /**
     * 고유번호
     */
    var uid: Int = 0

    /**
     * 택배회사 코드
     */
    var courierCode: String = ""

    /**
     * 메시지 ID
     */
    var msgId: String = ""

    /**
     * 개수
     */
    var count: Int = 0

    /**
     * 제목
     */
    var title: String = ""

    /**
     * 카테고리 이름
     */
    var cateName: String? = ""

    /**
     * 아이콘 url
     */
    var iconUrl: String? = ""

    /**
     * 발송일
     */
    var sendDt: String? = ""

    /**
     * 발송시간
     */
    var sendTm: String? = ""

    /**
     * 링크 url
     */
    var linkUrl: String = ""

    /**
     * 링크 타겟
     */
    var linkTarget: String = ""

    /**
     * 삭제여부
     */
    var deleted: String = "N"

    /**
     * 옵션
     */
    var option: String = ""

    /**
     * reserved field 1
     */
    var rsvD1: String = ""

    /**
     * reserved field 2
     */
    var rsvD2: String = ""

    /**
     * reserved field 3
     */
    var rsvD3: String = ""

    /**
     * reserved field 4
     */
    var rsvD4: String = ""

    /**
     * reserved field 5
     */
    var rsvD5: String = ""

    /**
     * 카테고리
     */
    var cate: String = ""

    /**
     * TbTalkRooms constructor
     * @param uid 고유번호
     * @param courierCode 택배회사 코드
     * @param msgId 메시지 ID
     * @param count 개수
     * @param title 제목
     * @param cateName 카테고리 이름
     * @param iconUrl 아이콘 url
     * @param sendDt 발송일
     * @param sendTm 발송시간
     * @param linkUrl 링크 url
     * @param linkTarget 링크 타겟
     * @param deleted 삭제여부
     * @param option 옵션
     * @param rsvD1 reserved field 1
     * @param rsvD2 reserved field 2
     * @param rsvD3 reserved field 3
     * @param rsvD4 reserved field 4
     * @param rsvD5 reserved field 5
     * @param cate 카테고리
     */

    constructor(
            uid: Int,
            courierCode: String,
            msgId: String,
            count: Int,
            title: String,
            cateName: String?,
            iconUrl: String?,
            sendDt: String?,
            sendTm: String?,
            linkUrl: String,
            linkTarget: String,
            deleted: String,
            option: String,
            rsvD1: String,
            rsvD2: String,
            rsvD3: String,
            rsvD4: String,
            rsvD5: String,
            cate: String
    ) : this() {
            this.uid = uid
            this.courierCode = courierCode
            this.msgId = msgId
            this.count = count
            this.title = title
            // cateName, iconUrl, sendDt and sendTm are the only nullable fields. Kotlin callers
            // cannot pass null for the others.
            this.cateName = cateName
            this.iconUrl = iconUrl
            this.sendDt = sendDt
            this.sendTm = sendTm
            this.linkUrl = linkUrl
            this.linkTarget = linkTarget
            // deleted is stored exactly as passed. This constructor never checks it against the
            // "N" default or any other value.
            this.deleted = deleted
            this.option = option
            this.rsvD1 = rsvD1
            this.rsvD2 = rsvD2
            this.rsvD3 = rsvD3
            this.rsvD4 = rsvD4
            this.rsvD5 = rsvD5
            this.cate = cate
    }

    /**
     * The label reads TbTalkRooms rather than the class name, so searches over logged output must
     * use that label.
     */
    override fun toString(): String {
        return "TbTalkRooms(uid=$uid, courierCode=$courierCode, msgId=$msgId, count=$count, title=$title, cateName=$cateName, iconUrl=$iconUrl, sendDt=$sendDt, sendTm=$sendTm, linkUrl=$linkUrl, linkTarget=$linkTarget, deleted=$deleted, option=$option, rsvD1=$rsvD1, rsvD2=$rsvD2, rsvD3=$rsvD3, rsvD4=$rsvD4, rsvD5=$rsvD5, cate=$cate)"
    }

    /**
     * Equality covers all nineteen fields, including count and the five reserved ones. Two rooms
     * with the same uid but different counts are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalkRoom) return false
        if (uid != other.uid) return false
        if (courierCode != other.courierCode) return false
        if (msgId != other.msgId) return false
        if (count != other.count) return false
        if (title != other.title) return false
        if (cateName != other.cateName) return false
        if (iconUrl != other.iconUrl) return false
        if (sendDt != other.sendDt) return false
        if (sendTm != other.sendTm) return false
        if (linkUrl != other.linkUrl) return false
        if (linkTarget != other.linkTarget) return false
        if (deleted != other.deleted) return false
        if (option != other.option) return false
        if (rsvD1 != other.rsvD1) return false
        if (rsvD2 != other.rsvD2) return false
        if (rsvD3 != other.rsvD3) return false
        if (rsvD4 != other.rsvD4) return false
        if (rsvD5 != other.rsvD5) return false
        return cate == other.cate
    }

    /**
     * Mixes the same nineteen fields as equals, in declaration order, with 0 for a null field. Int
     * overflow wraps without error. Keep this in step with equals when fields change.
     */
    override fun hashCode(): Int {
        var result = uid
        result = (31 * result) + courierCode.hashCode()
        result = (31 * result) + msgId.hashCode()
        result = (31 * result) + count
        result = (31 * result) + title.hashCode()
        result = (31 * result) + (cateName?.hashCode() ?: 0)
        result = (31 * result) + (iconUrl?.hashCode() ?: 0)
        result = (31 * result) + (sendDt?.hashCode() ?: 0)
        result = (31 * result) + (sendTm?.hashCode() ?: 0)
        result = (31 * result) + linkUrl.hashCode()
        result = (31 * result) + linkTarget.hashCode()
        result = (31 * result) + deleted.hashCode()
        result = (31 * result) + option.hashCode()
        result = (31 * result) + rsvD1.hashCode()
        result = (31 * result) + rsvD2.hashCode()
        result = (31 * result) + rsvD3.hashCode()
        result = (31 * result) + rsvD4.hashCode()
        result = (31 * result) + rsvD5.hashCode()
        return (31*result) + cate.hashCode()
    }
}//class end
