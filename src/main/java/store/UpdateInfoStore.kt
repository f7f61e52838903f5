package store

import app.config.AppConfig
import app.local.PrefStore
import model2.GetUpdateInfoVO

/**
 * Keeps the last update info: the object itself (info), AppConfig's values, and the preference
 * keys the screens read (the page URLs under their ids, the image cache keys, the device record
 * and the member's mobile-change state).
 */
object UpdateInfoStore {
    var info: GetUpdateInfoVO? = null
        private set

    fun save(vo: GetUpdateInfoVO) {
        info = vo
        AppConfig.update(vo)
        val prefs = PrefStore.getInstance()
        vo.url.url.forEach { prefs.putString(it.id, it.value) }
        val app = vo.app
        prefs.putString("GLIDE_AD", app.glideAd)
        prefs.putString("GLIDE_ETC", app.glideEtc)
        prefs.putString("GLIDE_COURIER", app.glideCourier)
        prefs.putString("FINDER_VER", app.finderVer)
        prefs.putString("FINDER_TYPE", app.finderType)
        prefs.putString("MODEL_NAME", app.modelName)
        prefs.putString("bot_navi", app.botNavi)
        // the card scan reads its OCR settings under these keys
        prefs.putString("ocr_url", vo.ocr.ocrUrl)
        prefs.putString("ocr_res", vo.ocr.ocrRes)
        prefs.setAppVersion(app.newVersion)
        prefs.setNewAppBuild(app.newBuild)
        prefs.setShowRenewal(app.showRenewal)
        // the member id that the login stored stays unless the config names one
        if (vo.config.dbUserId.isNotEmpty()) prefs.putString("DB_user_id", vo.config.dbUserId)
        prefs.setMobileChangeUseYn(vo.config.memberDbMobileChangeUseYN)
        prefs.setMemberMobilePhone(vo.config.memberDbMobilePhone)
    }
}
