package model2

import kotlinx.serialization.Serializable
import model2.XmlModel.Annotations.XmlElementAnnotation
import model2.XmlModel.Annotations.XmlSerialNameAnnotation

/**
 * Every property has a default, so an element missing from the app XML decodes to that default
 * instead of failing. Element names must match the tags exactly, including their mixed case, such
 * as "LOGIN_FORCE" next to "bot_navi". Flags such as showRenewal ("N") and pushYn ("Y") are kept
 * as strings. The default pdEnd "07:00" is earlier than pdStart "23:50", so that span runs past
 * midnight. notiList defaults to null rather than "", which keeps an absent list apart from an
 * empty one. notoken is the only Int field.
 */
@Serializable
@XmlSerialNameAnnotation("app")
data class App(

    @XmlSerialNameAnnotation("cate_ver") @XmlElementAnnotation(true) val cateVer: String = "",
    @XmlSerialNameAnnotation("show_renewal") @XmlElementAnnotation(true) val showRenewal: String = "N",
    @XmlSerialNameAnnotation("popup_noti_id") @XmlElementAnnotation(true) val popupNotiId: String = "",
    @XmlSerialNameAnnotation("popup_noti_subject") @XmlElementAnnotation(true) val popupNotiSubject: String = "",
    @XmlSerialNameAnnotation("popup_noti_content") @XmlElementAnnotation(true) val popupNotiContent: String = "",
    @XmlSerialNameAnnotation("push_yn") @XmlElementAnnotation(true) val pushYn: String = "Y",
    @XmlSerialNameAnnotation("private_push") @XmlElementAnnotation(true) val privatePush: String = "",
    @XmlSerialNameAnnotation("push_disable_yn") @XmlElementAnnotation(true) val pushDisableYn: String = "",
    @XmlSerialNameAnnotation("pd_start") @XmlElementAnnotation(true) val pdStart: String = "23:50",
    @XmlSerialNameAnnotation("pd_end") @XmlElementAnnotation(true) val pdEnd: String = "07:00",
    @XmlSerialNameAnnotation("finder_type") @XmlElementAnnotation(true) val finderType: String = "",
    @XmlSerialNameAnnotation("model_name") @XmlElementAnnotation(true) val modelName: String = "",
    @XmlSerialNameAnnotation("finder_ver") @XmlElementAnnotation(true) val finderVer: String = "",
    @XmlSerialNameAnnotation("loadimg") @XmlElementAnnotation(true) val loadimg: String = "",
    @XmlSerialNameAnnotation("new_version") @XmlElementAnnotation(true) val newVersion: String = "",
    @XmlSerialNameAnnotation("new_build") @XmlElementAnnotation(true) val newBuild: String = "",
    @XmlSerialNameAnnotation("update_title") @XmlElementAnnotation(true) val updateTitle: String = "",
    @XmlSerialNameAnnotation("update_msg") @XmlElementAnnotation(true) val updateMsg: String = "",
    @XmlSerialNameAnnotation("update_force") @XmlElementAnnotation(true) val updateForce: String = "",
    @XmlSerialNameAnnotation("update_btn") @XmlElementAnnotation(true) val updateBtn: String = "",

    @XmlSerialNameAnnotation("LOADING_IMG_SCALETYPE") @XmlElementAnnotation(true) val loadingImgScaleType: String = "",
    @XmlSerialNameAnnotation("LOADING_IMG_BACKCOLOR") @XmlElementAnnotation(true) val loadingImgBackColor: String = "",
    @XmlSerialNameAnnotation("GLIDE_COURIER") @XmlElementAnnotation(true) val glideCourier: String = "",

    @XmlSerialNameAnnotation("GLIDE_AD") @XmlElementAnnotation(true) val glideAd: String = "",

    @XmlSerialNameAnnotation("GLIDE_ETC") @XmlElementAnnotation(true) val glideEtc: String = "",
    @XmlSerialNameAnnotation("LOGIN_FORCE") @XmlElementAnnotation(true) val loginForce: String = "",
    @XmlSerialNameAnnotation("bot_navi") @XmlElementAnnotation(true) val botNavi: String = "",
    @XmlSerialNameAnnotation("noti_list") @XmlElementAnnotation(true) val notiList: String? = null,
    @XmlSerialNameAnnotation("noti_new_count") @XmlElementAnnotation(true) val notiNewCount: String = "",
    @XmlSerialNameAnnotation("notoken") @XmlElementAnnotation(true) val notoken: Int = 0,
)
