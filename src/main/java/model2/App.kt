/*
 * Maps one XML element named app to a single immutable Kotlin value through kotlinx.serialization
 * and the xmlutil format, with one property per child element. Nothing here parses or writes XML
 * by itself: a format instance decodes or encodes this class, matching each child by its exact,
 * case-sensitive tag, so the upper-case tags must appear in upper case. Every property has a
 * default, so an app element that leaves out any child still decodes, and that property keeps its
 * default.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * XmlElement(true) makes each primitive property a child element rather than an attribute, which
 * xmlutil would otherwise use for primitives. Most defaults are empty strings, except pushYn "Y",
 * showRenewal "N", pdStart "23:50" and pdEnd "07:00". For example, decoding an app element that
 * holds only a push_yn child with text N gives pushYn "N", pdStart "23:50" and notiList null.
 * notoken is an Int, so its element text must parse as an integer or decoding fails. notiList is
 * the only nullable property.
 */
@Serializable
@XmlSerialName("app")
data class App(

    @XmlSerialName("cate_ver") @XmlElement(true) val cateVer: String = "",
    @XmlSerialName("show_renewal") @XmlElement(true) val showRenewal: String = "N",
    @XmlSerialName("popup_noti_id") @XmlElement(true) val popupNotiId: String = "",
    @XmlSerialName("popup_noti_subject") @XmlElement(true) val popupNotiSubject: String = "",
    @XmlSerialName("popup_noti_content") @XmlElement(true) val popupNotiContent: String = "",
    @XmlSerialName("push_yn") @XmlElement(true) val pushYn: String = "Y",
    @XmlSerialName("private_push") @XmlElement(true) val privatePush: String = "",
    @XmlSerialName("push_disable_yn") @XmlElement(true) val pushDisableYn: String = "",
    @XmlSerialName("pd_start") @XmlElement(true) val pdStart: String = "23:50",
    @XmlSerialName("pd_end") @XmlElement(true) val pdEnd: String = "07:00",
    @XmlSerialName("finder_type") @XmlElement(true) val finderType: String = "",
    @XmlSerialName("model_name") @XmlElement(true) val modelName: String = "",
    @XmlSerialName("finder_ver") @XmlElement(true) val finderVer: String = "",
    @XmlSerialName("loadimg") @XmlElement(true) val loadimg: String = "",
    @XmlSerialName("new_version") @XmlElement(true) val newVersion: String = "",
    @XmlSerialName("new_build") @XmlElement(true) val newBuild: String = "",
    @XmlSerialName("update_title") @XmlElement(true) val updateTitle: String = "",
    @XmlSerialName("update_msg") @XmlElement(true) val updateMsg: String = "",
    @XmlSerialName("update_force") @XmlElement(true) val updateForce: String = "",
    @XmlSerialName("update_btn") @XmlElement(true) val updateBtn: String = "",

    @XmlSerialName("LOADING_IMG_SCALETYPE") @XmlElement(true) val loadingImgScaleType: String = "",
    @XmlSerialName("LOADING_IMG_BACKCOLOR") @XmlElement(true) val loadingImgBackColor: String = "",
    @XmlSerialName("GLIDE_COURIER") @XmlElement(true) val glideCourier: String = "",

    @XmlSerialName("GLIDE_AD") @XmlElement(true) val glideAd: String = "",

    @XmlSerialName("GLIDE_ETC") @XmlElement(true) val glideEtc: String = "",
    @XmlSerialName("LOGIN_FORCE") @XmlElement(true) val loginForce: String = "",
    @XmlSerialName("bot_navi") @XmlElement(true) val botNavi: String = "",
    @XmlSerialName("noti_list") @XmlElement(true) val notiList: String? = null,
    @XmlSerialName("noti_new_count") @XmlElement(true) val notiNewCount: String = "",
    @XmlSerialName("notoken") @XmlElement(true) val notoken: Int = 0,
    @XmlSerialName("popup_id") @XmlElement(true) val popupId: String = "",
    @XmlSerialName("native_ad_key") @XmlElement(true) val nativeAdKey: String = "",
    @XmlSerialName("buzz_ad_key") @XmlElement(true) val buzzAdKey: String = "",
    @XmlSerialName("ad_unit_id") @XmlElement(true) val adUnitId: String = "",
    @XmlSerialName("chatbot_url") @XmlElement(true) val chatbotUrl: String = "",
    @XmlSerialName("chatbot_icon") @XmlElement(true) val chatbotIconUrl: String = "",
    @XmlSerialName("fail_icon") @XmlElement(true) val failIconUrl: String = "",
    @XmlSerialName("fail_headline") @XmlElement(true) val failHeadline: String = "",
    @XmlSerialName("fail_body") @XmlElement(true) val failBody: String = "",
    @XmlSerialName("fail_link") @XmlElement(true) val failLink: String = "",
)
