/*
 * Converts field by field in both directions. Entities are built positionally, so each argument
 * list must follow the entity constructor's parameter order, while DTOs are filled with apply on a
 * fresh instance. Only the fields given an elvis fallback turn null into ""; the rest are copied
 * as they are.
 */
package app.talk.converter

import app.dto.AlimListEntry
import app.dto.CourierCompany
import app.dto.TalkMessage
import model.CompanyInfo
import model.TalkRoom
import model.TbTalk

/**
 * Maps the Room entities (model.*) to the DTOs the screens use and back. A NULL column reads as "".
 * A talk's invoice number goes to both invoice columns of TB_TALKS.
 */
object TbCompanyConverter {

    /**
     * The uid is 0 so that CompanyDaoImpl's insert binds it as NULL.
     */
    fun toCompanyInfo(dto: CourierCompany): CompanyInfo = CompanyInfo(
        0, dto.courierCode, dto.logo, dto.banner, dto.home, dto.phone, dto.courierName,
        dto.orderIndex, dto.boxUrl, dto.searchUrl, dto.isInv, dto.isInvNum
    )

    fun toCourierCompany(entity: CompanyInfo): CourierCompany = CourierCompany().apply {
        courierCode = entity.courierCode ?: ""
        logo = entity.logo ?: ""
        banner = entity.banner ?: ""
        home = entity.home ?: ""
        phone = entity.phone ?: ""
        courierName = entity.courierName ?: ""
        orderIndex = entity.orderIndex
        boxUrl = entity.boxUrl ?: ""
        searchUrl = entity.searchUrl ?: ""
        isInv = entity.isInv
        isInvNum = entity.isInvNum
    }

    /**
     * Every AlimListEntry field passes through, including the five reserve fields and cate, which
     * is the last argument here.
     */
    fun toTalkRoom(dto: AlimListEntry): TalkRoom = TalkRoom(
        dto.uid, dto.courierCode, dto.msgId, dto.count, dto.title, dto.cateName, dto.iconUrl,
        dto.sendDt, dto.sendTm, dto.linkUrl, dto.linkTarget, dto.deleted, dto.option,
        dto.rsvD1, dto.rsvD2, dto.rsvD3, dto.rsvD4, dto.rsvD5, dto.cate
    )

    fun toDto(entity: TalkRoom): AlimListEntry = AlimListEntry().apply {
        uid = entity.uid
        courierCode = entity.courierCode
        msgId = entity.msgId
        count = entity.count
        title = entity.title
        // Only cateName, iconUrl, sendDt and sendTm get "" for null; linkUrl, option and the
        // reserve fields keep whatever the entity holds.
        cateName = entity.cateName ?: ""
        cate = entity.cate
        iconUrl = entity.iconUrl ?: ""
        sendDt = entity.sendDt ?: ""
        sendTm = entity.sendTm ?: ""
        linkUrl = entity.linkUrl
        linkTarget = entity.linkTarget
        deleted = entity.deleted
        option = entity.option
        rsvD1 = entity.rsvD1
        rsvD2 = entity.rsvD2
        rsvD3 = entity.rsvD3
        rsvD4 = entity.rsvD4
        rsvD5 = entity.rsvD5
    }

    fun toTalkMessage(entity: TbTalk): TalkMessage = TalkMessage().apply {
        uid = entity.uid
        courierCode = entity.courierCode
        msgId = entity.msgId
        content = entity.content
        prodName = entity.prodName
        iconUrl = entity.iconUrl ?: ""
        evtUrl = entity.evtUrl
        sendDt = entity.sendDt ?: ""
        sendTm = entity.sendTm ?: ""
        read = entity.read
        valid = entity.valid
        // invNo is tried first and invno second: a row with invNo null and invno "123" gives
        // "123", and with both null it gives "".
        invNo = entity.invNo ?: entity.invno ?: ""
        deleted = entity.deleted
        type = entity.type ?: ""
        linkTarget = entity.linkTarget ?: ""
        msgSCate = entity.msgScate ?: ""
        title = entity.title
        adContent = entity.adContent
        statusIdx = entity.statusIdx
        emoji = entity.emoji
        allText = entity.alltext
        cateName = entity.cateName ?: ""
    }

    /**
     * Argument order must match the TbTalk constructor. An iconUrl, sendDt or sendTm that
     * toTalkMessage turned from null into "" is written back as "" rather than null.
     */
    fun toTbTalk(dto: TalkMessage): TbTalk = TbTalk(
        dto.uid, dto.courierCode, dto.msgId, dto.content, dto.prodName, dto.iconUrl, dto.evtUrl,
        dto.sendDt, dto.sendTm, dto.read, dto.valid, dto.invNo, dto.deleted, dto.type,
        dto.linkTarget, dto.msgSCate, dto.title, dto.adContent, dto.statusIdx, dto.emoji,
        dto.allText, dto.invNo, dto.cateName
    )
}
