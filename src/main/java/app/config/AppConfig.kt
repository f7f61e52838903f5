package app.config

import android.content.Context
import model2.GetUpdateInfoVO
import model2.Scheme
import app.model.ShopItem
import support.BaseContextHelper

/**
 * The app's settings: the fixed keys, and what the update info brings (ad keys, chatbot, the
 * talk-list buttons, the scheme templates, the shop list), filled by UpdateInfoStore.save.
 * Until then the update-info values are empty.
 */
object AppConfig {
    /** The embedded reward SDK's app id (numeric: the SDK sends it as a number) and key. */
    const val buzzAppId = "100001"
    const val sdkKey = "logii"

    var isTmapApiKeyValid: Boolean = false

    /** LOGIN_FORCE from the update info: log in again whatever the time since the last login. */
    var forceLogin: Boolean = false
        private set

    /** The scheme templates (ACTION_SCHEME), by their idx. */
    var schemeMap: Map<String, Scheme> = emptyMap()
        private set

    private var info: GetUpdateInfoVO = GetUpdateInfoVO()
    private var actionButtons: Map<String, List<Scheme>> = emptyMap()

    fun update(vo: GetUpdateInfoVO) {
        info = vo
        forceLogin = vo.app.loginForce == "Y"
        schemeMap = vo.schemeList.associateBy { it.idx }
        actionButtons = vo.schemeList.filter { it.buttonId.isNotEmpty() }.groupBy { it.buttonId }
    }

    /** The buttons under a talk, by the talk's category (msgSCate). */
    fun getActionButtons(): Map<String, List<Scheme>> = actionButtons

    fun getShopItems(): List<ShopItem> = info.shopList

    fun getPopupId(): String = info.app.popupId
    fun getNativeAdKey(): String = info.app.nativeAdKey
    fun getBuzzAdKey(): String = info.app.buzzAdKey
    fun getAdUnitId(): String = info.app.adUnitId
    fun getChatbotUrl(): String = info.app.chatbotUrl
    fun getChatbotIconUrl(): String = info.app.chatbotIconUrl

    /** The ad shown where a native ad failed to load. */
    fun getFailIconUrl(): String = info.app.failIconUrl
    fun getFailHeadline(): String = info.app.failHeadline
    fun getFailBody(): String = info.app.failBody
    fun getFailLink(): String = info.app.failLink

    fun getContext(): Context = BaseContextHelper.context

    /** Preference keys of the push popup's sound and display settings. */
    fun soundSettingKey(): String = "PUSH_SOUND"
    fun displaySettingKey(): String = "PUSH_POPUP"

    /** The package the app's own broadcasts are limited to. */
    fun broadcastPackage(): String = "com.skt.logii.widget"
}
