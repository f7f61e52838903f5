/*
 * Keeps settings, login data, push state and cached ad links in one SharedPreferences file behind
 * the single instance returned by getInstance. initPreferences must run on that instance before
 * any other member, because preference is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. Most getters read a fixed key and return a default when
 * the key is absent. Setters open an editor and call apply, which updates the in-memory values at
 * once and writes to disk in the background. The generic getFlag, getInt and getString helpers can
 * read any key, including ones written by the typed setters.
 */
package app.local

import android.content.Context
import android.content.SharedPreferences
import app.model.AdItem
import org.json.JSONArray
import org.json.JSONException

/**
 * The private constructor leaves getInstance as the only way to create an instance.
 */
class PrefStore private constructor() {

  /**
   * Assigned only in initPreferences, and read by every other member.
   */
  private lateinit var preference: SharedPreferences

  val userName: String
    get() {
      return preference.getString("USER_NAME", "") ?: ""
    }
  var number: String
    get() {
      return preference.getString("NUMBER", "") ?: ""
    }
    set(number) {
      putPref("NUMBER", number)
    }
  val gcmToken: String
    get() {
      return preference.getString("GCM_TOKEN", "") ?: ""
    }
  val gcmEnabled: Boolean
    get() {
      // Defaults to true, the same value initPreferences seeds on first launch, so push stays on
      // until setGcm(false) is called.
      return preference.getBoolean("GCM", true)
    }
  val todayDelete: String
    get() {
      return preference.getString("TODAY_DELETE", "") ?: ""
    }
  val todayDeleteAdS: String?
    get() {
      // Unlike its neighbours this returns the platform String? with no elvis fallback, so callers
      // must handle null themselves.
      return preference.getString("TODAY_DELETE_AD_S", "")
    }
  var pushReceivedUrl: String
    get() {
      // Returns "-1" when no URL has been stored. The setter uses its own editor instead of
      // putPref, with the same result.
      return preference.getString("PUSH_RECEIVED_URL", "-1") ?: ""
    }
    set(value) {
      val editor = this.preference.edit()
      editor.putString("PUSH_RECEIVED_URL", value)
      editor.apply()
    }
  val pushSfinderReceivedStr: String
    get() {
      return preference.getString("PUSH_SFINDER_RECEIVED_STR", "-1") ?: ""
    }
  val isNeedUpdateToken: Boolean
    get() {
      return preference.getBoolean("NEED_UPDATE_TOKEN", false)
    }
  val isAutoLogin: Boolean
    get() {
      return preference.getBoolean("AUTO_LOGIN", false)
    }
  var pushReceivedOption: String
    get() {
      return preference.getString("PUSH_RECEIVED_OPTION", "") ?: ""
    }
    set(value) {
      putPref("PUSH_RECEIVED_OPTION", value)
    }

  /**
   * Rebuilds the ad list saved by setAdLinks. It returns null when the stored array is empty or is
   * not valid JSON.
   */
  val infos: Array<AdItem>?
    get() {
      var ret: Array<AdItem>? = null
      val adlinkStr = preference.getString("PREF_ADLINK", "[]")
      var adlinks: JSONArray? = null
      try {
        adlinks = JSONArray(adlinkStr)
        if (adlinks!!.length() > 0) {
          val length = adlinks.length()
          // The array is pre-filled with default AdItems, so if a JSONException stops the loop
          // early, the entries not yet reached stay default and the filled ones are still
          // returned. For example, if the second of three objects lacks ad_link, element one is
          // complete, element two has label, labelColor and imageUrl set, and element three is a
          // bare AdItem.
          ret = Array(length) { AdItem() }
          try {
            for (i in 0 until length) {
              // All five keys are required. getString throws JSONException when one is missing,
              // and the inner catch turns that into the partial result described above.
              val js = adlinks.getJSONObject(i)
              ret!![i] = AdItem()
              ret!![i].label = js.getString("ad_text")
              // "\\n" here is a literal backslash followed by n, turned into <br>. "&lt" and "&gt"
              // are matched without a trailing semicolon.
              ret!![i].label = ret!![i].label.replace("\\n", "<br>")
              // For example, a stored label "&ltb&gtSale" ends up as "<b>Sale".
              ret!![i].label = ret!![i].label.replace("&lt", "<")
              ret!![i].label = ret!![i].label.replace("&gt", ">")
              ret!![i].labelColor = js.getString("ad_text_color")
              ret!![i].imageUrl = js.getString("ad_image")
              ret!![i].urlTemplate = js.getString("ad_link")
              ret!![i].paramValue = js.getString("server_link")
            }
          } catch (e: JSONException) {
            e.printStackTrace()
          }

        }
      } catch (e: JSONException) {
        e.printStackTrace()
      }

      return ret
    }
  val loginId: String
    get() {
      return preference.getString("LOGIN_ID", "") ?: ""
    }
  val loginPwd: String
    get() {
      // Reads the LOGIN_PWD key written by saveLogin, not the LOGIN_PWD_ENC key written by
      // setLoginPwdEnc.
      return preference.getString("LOGIN_PWD", "") ?: ""
    }

  fun setLoadUrl(url: String?) {
    val editor = this.preference.edit()
    // A null url removes LOAD_URL, because putString with null acts as remove.
    editor.putString("LOAD_URL", url)
    editor.apply()
  }

  val lastLogin: Long
    get() {
      // Returns 0 until setLastLogin stores a value. lastLoaded and setLastLoaded work the same
      // way.
      return preference.getLong("LAST_LOGIN", 0)
    }
  val lastLoaded: Long
    get() {
      return preference.getLong("LAST_LOADED", 0)
    }
  val couriersVersion: String
    get() {
      // Returns a built-in default version string until setCouriersVersion stores one.
      return preference.getString("COURIERS_VERSION", "20190621") ?: ""
    }
  val userAuth: Boolean
    get() {
      return preference.getBoolean("USER_AUTH", false)
    }
  val pushReceivedStr: String
    get() {
      return preference.getString("PUSH_RECEIVED_STR", "-1") ?: ""
    }
  val appUpdateLater: Int
    get() {
      return preference.getInt("APP_UPDATE_LATER", 0)
    }
  val newAppVersion: String
    get() {
      return preference.getString("NEW_APP_VERSION", "") ?: ""
    }
  val newAppBuild: String
    get() {
      return preference.getString("NEW_APP_BUILD", "") ?: ""
    }
  val installedAppVersion: String
    get() {
      return preference.getString("INSTALLED_APP_VERSION", "") ?: ""
    }
  val popupNoticeCheck: String
    get() {
      return preference.getString("POPUPNOTICE_CHECK", "") ?: ""
    }
  val isFirstLaunch: Boolean
    get() {
      return preference.getBoolean("IS_FIRST_LAUNCH", false)
    }
  val mobileChangeUseYn: String
    get() {
      // Returns "N" when setMobileChangeUseYn has not stored a value.
      return preference.getString("MOBILE_CHANGE_USE_YN", "N") ?: ""
    }
  val memberMobilePhone: String
    get() {
      return preference.getString("MEMBER_MOBILE_PHONE", "") ?: ""
    }
  val isPrefMigrated: Boolean
    get() {
      return preference.getBoolean("PREF_MIGRATED", false)
    }

  /**
   * Shared string writer used by the number and pushReceivedOption setters and by setGcmToken and
   * setUserName.
   */
  private fun putPref(pref: String, value: String) {
    val editor = this.preference.edit()
    editor.putString(pref, value)
    editor.apply()
  }

  fun isScrapingAutoLogin(comp: String): Boolean {
    // Uses a per-company key, so comp "X" reads "X_SCRAPING_LOGIN_AUTOLOGIN". It returns true when
    // the key was never set.
    return preference.getBoolean("${comp}_SCRAPING_LOGIN_AUTOLOGIN", true)
  }

  fun setScrapingLoginAutologin(comp: String, value: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("${comp}_SCRAPING_LOGIN_AUTOLOGIN", value)
    editor.apply()
  }

  fun getScrapingLoginId(comp: String): String {
    var id: String = preference.getString("${comp}_SCRAPING_LOGIN_ID", "") ?: ""

    // Fall back to the legacy key shared by all companies and migrate it.
    if (id == "") {
      // The legacy key is read but not removed, so every company without its own id picks up the
      // same legacy value and gets its own copy of it.
      id = preference.getString("SCRAPING_LOGIN_ID", "") ?: ""
      if (id != "") {
        setScrapingLoginId(comp, id)
      }
    }

    return id
  }

  /**
   * A null loginId removes the per-company key, so the next getScrapingLoginId falls back to the
   * legacy key again.
   */
  fun setScrapingLoginId(comp: String, loginId: String?) {
    val editor = this.preference.edit()
    editor.putString("${comp}_SCRAPING_LOGIN_ID", loginId)
    editor.apply()
  }

  fun initPreferences(context: Context) {
    preference = context.getSharedPreferences(null as String?, Context.MODE_PRIVATE)
    // HAS_LAUNCH is absent on a fresh install and after clear(), so in both cases the next
    // initPreferences call reseeds it and turns GCM back on.
    if (!preference.getBoolean("HAS_LAUNCH", false)) {
      val editor = preference.edit()
      editor.putBoolean("HAS_LAUNCH", true)
      editor.putBoolean("GCM", true)
      editor.apply()
    }
  }

  fun setAutoLogin(login: Boolean?) {
    val editor = this.preference.edit()
    // login must not be null, because the !! throws NullPointerException otherwise.
    editor.putBoolean("AUTO_LOGIN", login!!)
    editor.apply()
  }

  fun setPushSfinderReceivedStr(value: String) {
    val editor = this.preference.edit()
    editor.putString("PUSH_SFINDER_RECEIVED_STR", value)
    editor.apply()
  }

  fun setTodayDelete(today: String) {
    val editor = this.preference.edit()
    editor.putString("TODAY_DELETE", today)
    editor.apply()
  }

  fun setTodayDeleteAdS(today: String?) {
    val editor = this.preference.edit()
    editor.putString("TODAY_DELETE_AD_S", today)
    editor.apply()
  }

  fun setFirstLaunch(firstLaunch: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("IS_FIRST_LAUNCH", firstLaunch)
    editor.apply()
  }

  /**
   * The generic accessors take any key: getFlag, getInt and getString return false, 0 and "" for a
   * missing key. Reading a key stored as another type throws ClassCastException, and putString
   * with a null value removes the key.
   */
  fun getFlag(attr: String?): Boolean {
    return preference.getBoolean(attr, false)
  }

  fun putFlag(attr: String?, flag: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean(attr, flag)
    editor.apply()
  }

  fun setCheckAutoLogin(flag: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("CHECK_AUTO_LOGIN", flag)
    // Logger methods have empty bodies, so only the editor calls here have an effect.
    Logger.logDebug("CHECK_AUTO_LOGIN : $flag")
    editor.apply()
  }

  fun getInt(attr: String?): Int {
    return preference.getInt(attr, 0)
  }

  fun putInt(attr: String?, v: Int) {
    val editor = this.preference.edit()
    editor.putInt(attr, v)
    editor.apply()
  }

  fun getString(attr: String?): String {
    return preference.getString(attr, "") ?: ""
  }

  fun putString(attr: String?, v: String?) {
    val editor = this.preference.edit()
    editor.putString(attr, v)
    editor.apply()
  }

  fun setAppUpdateLater(count: Int) {
    val editor = this.preference.edit()
    editor.putInt("APP_UPDATE_LATER", count)
    editor.apply()
  }

  fun setNeedUpdateToken(flag: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("NEED_UPDATE_TOKEN", flag)
    editor.apply()
  }

  fun setGcm(gcm: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("GCM", gcm)
    editor.apply()
  }

  fun setGcmToken(token: String) {
    putPref("GCM_TOKEN", token)
  }

  /**
   * A null array is stored as "[]", which infos then reads back as null.
   */
  fun setAdLinks(adlinks: JSONArray?) {
    val editor = this.preference.edit()
    if (adlinks != null) {
      editor.putString("PREF_ADLINK", adlinks.toString())
    } else {
      editor.putString("PREF_ADLINK", "[]")
    }
    editor.apply()
  }

  fun setUserName(name: String) {
    putPref("USER_NAME", name)
  }

  fun setLoginPwdEnc(encPassword: String?) {
    val editor = this.preference.edit()
    editor.putString("LOGIN_PWD_ENC", encPassword)
    editor.apply()
  }

  /**
   * Turns auto-login on and stores the id, writing "" for a null or empty id. encPassword goes
   * under LOGIN_PWD; a null value removes that key, so loginPwd then returns "".
   */
  fun saveLogin(id: String?, encPassword: String?) {
    val editor = this.preference.edit()
    editor.putBoolean("AUTO_LOGIN", true)
    if (id != null && id != "") {
      editor.putString("LOGIN_ID", id)
    } else {
      editor.putString("LOGIN_ID", "")
    }
    editor.putString("LOGIN_PWD", encPassword)
    editor.apply()
  }

  /**
   * Only turns AUTO_LOGIN off. LOGIN_ID and LOGIN_PWD stay stored.
   */
  fun clearAutoLogin() {
    val editor = this.preference.edit()
    editor.putBoolean("AUTO_LOGIN", false)
    editor.apply()
  }

  fun setLastLogin(time: Long) {
    val editor = this.preference.edit()
    editor.putLong("LAST_LOGIN", time)
    editor.apply()
  }

  fun clear() {
    val editor = this.preference.edit()
    // Removes every key in the file, including HAS_LAUNCH and the login data, so all getters
    // return their defaults afterwards.
    editor.clear()
    editor.apply()
  }

  fun setLastLoaded(time: Long) {
    val editor = this.preference.edit()
    editor.putLong("LAST_LOADED", time)
    editor.apply()
  }

  fun setCompanyLoaded(loaded: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("COMPANY_LOADED", loaded)
    editor.apply()
  }

  fun setCouriersVersion(str: String) {
    Logger.logDebug("JDOE setCourierVersion : $str")
    val editor = this.preference.edit()
    editor.putString("COURIERS_VERSION", str)
    editor.apply()
  }

  fun setUserAuth(auth: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("USER_AUTH", auth)
    editor.apply()
  }

  fun setNewAppBuild(build: String) {
    val editor = this.preference.edit()
    editor.putString("NEW_APP_BUILD", build)
    editor.apply()
  }

  fun setAppVersion(version: String) {
    val editor = this.preference.edit()
    editor.putString("NEW_APP_VERSION", version)
    editor.apply()
  }

  fun setPopupNoticeCheck(popupNoticeCheck: String) {
    val editor = this.preference.edit()
    editor.putString("POPUPNOTICE_CHECK", popupNoticeCheck)
    editor.apply()
  }

  fun setShowRenewal(renewal: String) {
    // Only the exact string "Y" stores true; "y", "N" and "" all store false.
    val flag = renewal == "Y"
    val editor = this.preference.edit()
    editor.putBoolean("SHOW_RENEWAL", flag)
    editor.apply()
  }

  fun setMobileChangeUseYn(mobileChangeUseYn: String) {
    val editor = this.preference.edit()
    editor.putString("MOBILE_CHANGE_USE_YN", mobileChangeUseYn)
    editor.apply()
  }

  fun setMemberMobilePhone(memberMobilePhone: String) {
    val editor = this.preference.edit()
    editor.putString("MEMBER_MOBILE_PHONE", memberMobilePhone)
    editor.apply()
  }

  fun setPrefMigrated(flag: Boolean) {
    val editor = this.preference.edit()
    editor.putBoolean("PREF_MIGRATED", flag)
    editor.apply()
  }

  fun setPushReceivedStr(value: String) {
    val editor = this.preference.edit()
    editor.putString("PUSH_RECEIVED_STR", value)
    editor.apply()
  }

  companion object {
    private var instance: PrefStore? = null

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both passed the outer check from each building one. The returned object cannot
     * be used until initPreferences has been called on it.
     */
    fun getInstance(): PrefStore {
      if (instance == null) {
        synchronized(PrefStore::class.java) {
          if (instance == null) {
            PrefStore.instance = PrefStore()
          }
        }
      }
      return PrefStore.instance!!
    }
  }
}
