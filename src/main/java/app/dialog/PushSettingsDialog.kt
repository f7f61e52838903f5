/*
 * Shows a full-height dialog of push notification settings, keeps each choice as a "Y"/"N" string
 * in PrefStore, and draws each row as an on/off icon with an enabled or greyed state. On creation
 * it fills in missing defaults and wires one click handler per row. The master push, ad and
 * quiet-time changes show a spinner where needed, call Listener.applySettings, and finish in a
 * completion callback that updates Firebase topic subscriptions, the icons and a message. Sound
 * and vibrate depend on the popup row, and the popup, sound, vibrate, quiet-time and ad rows
 * depend on the master push row. SMS capture stands alone. The nested DisturbListener receives the
 * quiet-time dialog's result and reaches into this dialog's private state.
 */
package app.dialog

import androidx.appcompat.content.res.AppCompatResources
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.skt.logii.widget.R
import app.binding.DialogPushConfigBinding
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import app.local.PrefStore

/**
 * PushSettingsDialog
 *
 * 설정 항목:
 *   - config01: 푸시 ON/OFF (토픽 구독/해지, 하위 토글 활성/비활성 제어)
 *   - configPushAd: 광고 알림
 *   - config02: 방해금지(무음) 설정 (시간 설정 다이얼로그 표시)
 *   - config03: 사운드
 *   - config04: 진동
 *   - config06: 알림 표시 (팝업) — SOUND/VIBRATE 활성/비활성 제어
 *   - config05: SMS 캡처
 *   - 시작/종료 시간 (방해금지 시간)
 */
class PushSettingsDialog(context: Context) : BaseDialog(context, R.style.FullHeightDialog) {

    // -------------------------------------------------------------------------
    // 리스너 인터페이스
    // -------------------------------------------------------------------------

    interface Listener {
        /** 닫기 버튼 클릭 */
        fun onClosed()
        /** 사용자에게 보여줄 간단한 메시지 */
        fun showMessage(msg: String)
        /**
         * 설정 변경 적용 요청, 처리 후 onResult 호출
         * @param usePrivatePush  "N" 또는 빈 문자열
         * @param isPushDisable   "Y", "N" 또는 빈 문자열
         * @param pdStart         시작 시간 "HH:mm" 또는 빈 문자열
         * @param pdEnd           종료 시간 "HH:mm" 또는 빈 문자열
         */
        fun applySettings(usePrivatePush: String, isPushDisable: String,
                          pdStart: String, pdEnd: String, onResult: () -> Unit)
    }

    // -------------------------------------------------------------------------
    // 멤버 변수
    // -------------------------------------------------------------------------

    /** 방해금지(무음) 모드 ON 여부 */
    private var disturbOn = false

    /**
     * Kept for colours, drawables, the spinner dialogs and the TimeSettingDialog; DisturbListener
     * also reads it for text colours.
     */
    private val appContext = context

    /** 푸시 설정 변경 콜백 */
    var listener: Listener? = null

    // 방해금지 시작/종료 시간
    private var startTime = ""
    /**
     * startTime and endTime hold in-memory copies of PD_START and PD_END, so onSetTime can tell
     * whether the user changed a time.
     */
    private var endTime  = ""

    /**
     * Inflated when the object is built, not in onCreate, so the rows already exist for refreshUi
     * and the handlers; onCreate only attaches binding.root.
     */
    private val binding = DialogPushConfigBinding.inflate(layoutInflater)

    // 프로그래스 다이얼로그
    private var progressDialog: Dialog? = null

    // 애널리틱스 이벤트 파라미터 키
    private val valueKey = "setting_value"

    // 사운드/팝업 설정값
    private var soundSetting = ""
    /**
     * Written only by refreshUi, which normalises an empty stored value to "Y" before keeping it
     * here.
     */
    private var popupSetting = ""

    /**
     * Assigned in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analytics: FirebaseAnalytics
    /**
     * The same singleton that DisturbListener reaches as pushDialog.store; a nested Kotlin class
     * may read the outer class's private members.
     */
    private val store = PrefStore.getInstance()

    // -------------------------------------------------------------------------
    // 생명주기
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is set before defaults are written, and the handlers are attached last, so a
        // click always finds the PD_START, PD_END, PUSH_DISABLE and SMS_CAPTURE keys filled.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analytics = FirebaseAnalytics.getInstance(appContext)

        initSettings()
        bindClickListeners()
    }

    // -------------------------------------------------------------------------
    // 초기화
    // -------------------------------------------------------------------------

    /**
     * 설정 초기화: 저장값이 없으면 기본값을 저장한다
     */
    private fun initSettings() {
        // 방해금지 설정 초기화
        var disturb = store.getString("PUSH_DISABLE")
        // An empty string counts as never set. On a first run PUSH_DISABLE reads "" and is stored
        // as "N", and disturbOn becomes false.
        if (disturb.isEmpty()) {
            store.putString("PUSH_DISABLE", "N")
            disturb = "N"
        }
        disturbOn = disturb == "Y"

        // 시작/종료 시간 초기화
        startTime = store.getString("PD_START")
        // The default window runs from 23:50 to 07:00, so the start lies later in the day than the
        // end.
        if (startTime.isEmpty()) {
            startTime = "23:50"
            store.putString("PD_START", startTime)
        }

        endTime = store.getString("PD_END")
        if (endTime.isEmpty()) {
            endTime = "07:00"
            store.putString("PD_END", endTime)
        }

        // SMS 캡처 설정 초기화
        val sms = store.getString("SMS_CAPTURE")
        // Only the stored value is defaulted here; the SMS icon is drawn from it later by
        // refreshUi or by a toggle.
        if (sms.isEmpty()) {
            store.putString("SMS_CAPTURE", "Y")
        }
    }

    /**
     * Each row gets its own handler. A disabled row does not deliver clicks, so the sound and
     * vibrate handlers run only while their rows are enabled.
     */
    private fun bindClickListeners() {
        // 푸시 ON/OFF
        binding.config01.setOnClickListener { onPushClick(it) }

        // 광고 알림
        binding.configPushAd.setOnClickListener { onPushAdClick(it) }

        // 방해금지 (시간 설정 다이얼로그)
        binding.config02.setOnClickListener { onDisturbClick(it) }

        // 알림표시(팝업)
        binding.config06.setOnClickListener { onPopupClick(it) }

        // 사운드
        binding.config03.setOnClickListener { onSoundClick(it) }

        // 진동
        binding.config04.setOnClickListener { onVibrateClick(it) }

        // SMS 캡처
        binding.config05.setOnClickListener { onSmsCaptureClick(it) }

        // 닫기
        binding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    // -------------------------------------------------------------------------
    // 이벤트 핸들러
    // -------------------------------------------------------------------------

    /**
     * SMS 캡처 ON/OFF 토글
     */
    private fun onSmsCaptureClick(view: View) {
        // Only "Y" counts as on, so an empty or unknown value makes the first tap store "Y". This
        // row never calls the listener and never shows a spinner.
        val sms = store.getString("SMS_CAPTURE")
        if (sms == "Y") {
            store.putString("SMS_CAPTURE", "N")
            applyIconState(binding.config05, false)
        } else {
            store.putString("SMS_CAPTURE", "Y")
            applyIconState(binding.config05, true)
        }
    }

    /**
     * 닫기 버튼 클릭
     * dismiss() + listener.onClosed() 호출
     */
    private fun onCloseClick(view: View) {
        // The dialog is dismissed before the listener hears of it, so the listener sees it already
        // closed.
        dismiss()
        listener?.onClosed()
    }

    /**
     * 푸시 ON/OFF 토글
     *
     * ON 흐름:  setGcm(true), 하위 항목 활성화 및 기본값 'Y' 저장
     * OFF 흐름: 하위 항목 모두 비활성화, setGcm(false), 기본값 'N' 저장
     */
    private fun onPushClick(view: View) {
        Logger.logInfo(" CLICKED")
        // The state is read once, and both branches test this captured value. The first branch
        // turns push on with setGcm(true), so the second test must not re-read the store, or the
        // same tap would turn push back off.
        val flag = store.gcmEnabled

        if (!flag) {
            // OFF 상태 -> 푸시 켜기
            try {
                // Spinner creation failures are swallowed, so the toggle goes on without a
                // spinner. The field is cleared again in the completion callback.
                val progressBar = ProgressBar(appContext)
                progressDialog = Dialog(appContext, R.style.CustomDialog)
                progressDialog!!.addContentView(progressBar,
                    WindowManager.LayoutParams(-2, -2))
                progressDialog!!.show()
            } catch (e: Exception) {}

            // Push is marked on before the server call; onPushOnCompleted may set it back to false
            // when no token is stored.
            store.setGcm(true)

            // 광고 알림 기본 'Y'
            store.putString("PUSH_AD", "Y")
            binding.configPushAd.setEnabled(true)

            // 방해금지/사운드/진동/팝업 활성화
            binding.config02.setEnabled(true)
            binding.config02.setTextColor(appContext.getColor(R.color.default_text))
            applyIconState(binding.config02, true)
            // Turning push on also stores PUSH_DISABLE "Y" and sets disturbOn, so the quiet-time
            // icon at the next line shows on and TimeSettingDialog later opens with quiet time on.
            store.putString("PUSH_DISABLE", "Y")
            disturbOn = true

            binding.config03.setEnabled(true)
            binding.config03.setTextColor(appContext.getColor(R.color.default_text))
            applyIconState(binding.config03, true)  // 사운드 기본 ON
            store.putString("PUSH_SOUND", "Y")

            binding.config04.setEnabled(true)
            binding.config04.setTextColor(appContext.getColor(R.color.default_text))
            applyIconState(binding.config04, true)  // 진동 기본 ON
            store.putString("PUSH_VIBRATE", "Y")

            binding.config06.setEnabled(true)
            binding.config06.setTextColor(appContext.getColor(R.color.default_text))
            applyIconState(binding.config06, true)
            store.putString("PUSH_POPUP", "Y")

            applyIconState(binding.config01, true)

            // PUSH_AD 현재 값에 따라 아이콘 갱신
            if (store.getString("PUSH_AD") == "Y") {
                applyIconState(binding.configPushAd, true)
            } else {
                applyIconState(binding.configPushAd, false)
            }

            // The ON and OFF branches pass the same arguments ("N" and three empty strings); only
            // the completion callback tells them apart.
            listener?.applySettings("N", "", "", "") { onPushOnCompleted() }
        }

        if (flag) {
            // ON 상태 -> 푸시 끄기
            try {
                val progressBar = ProgressBar(appContext)
                progressDialog = Dialog(appContext, R.style.CustomDialog)
                progressDialog!!.addContentView(progressBar,
                    WindowManager.LayoutParams(-2, -2))
                progressDialog!!.show()
            } catch (e: Exception) {}

            // 광고 알림 + 방해금지/사운드/진동/팝업 모두 비활성화, 아이콘 OFF
            binding.configPushAd.setEnabled(false)
            // Everything under push is greyed and drawn off. SMS capture is left enabled and
            // redrawn from its own stored value.
            binding.config02.setEnabled(false)
            binding.config02.setTextColor(Color.LTGRAY)
            binding.config03.setEnabled(false)
            binding.config03.setTextColor(Color.LTGRAY)
            binding.config04.setEnabled(false)
            binding.config04.setTextColor(Color.LTGRAY)
            binding.config06.setEnabled(false)
            binding.config06.setTextColor(Color.LTGRAY)
            applyIconState(binding.configPushAd, false)
            applyIconState(binding.config01, false)
            applyIconState(binding.config02, false)
            applyIconState(binding.config03, false)
            applyIconState(binding.config04, false)
            applyIconState(binding.config05, store.getString("SMS_CAPTURE") == "Y")
            applyIconState(binding.config06, false)

            // Push is stored as off before the listener is called, so the store already reads off
            // while the request is pending.
            store.setGcm(false)

            disturbOn = false

            // 하위 설정 모두 'N' 저장
            store.putString("PUSH_AD", "N")
            store.putString("PUSH_DISABLE", "N")
            store.putString("PUSH_SOUND", "N")
            store.putString("PUSH_VIBRATE", "N")
            store.putString("PUSH_POPUP", "N")

            listener?.applySettings("N", "", "", "") { onPushOffCompleted() }
        }
    }

    /**
     * 푸시 ON 적용 완료 후 처리
     * isGcmEnabled() 상태에 맞게 토픽 구독과 UI 갱신
     */
    private fun onPushOnCompleted() {
        // Nulling the field after dismiss keeps a later completion from dismissing the same
        // spinner again.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        // 토큰이 없으면 푸시 사용 해제
        if (store.gcmToken.isEmpty()) {
            store.setGcm(false)
        }

        // Firebase 토픽 구독 갱신
        if (store.gcmEnabled) {
            // Both the notice and ad topics are subscribed, and the ad choice is reset to "Y"
            // whatever it was before.
            FirebaseMessaging.getInstance().subscribeToTopic("notice")
            FirebaseMessaging.getInstance().subscribeToTopic("ad")
            store.putString("PUSH_AD", "Y")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("notice")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ad")
            store.putString("PUSH_AD", "N")
            // 하위 항목 비활성화
            binding.config02.setEnabled(false)
            binding.config02.setTextColor(Color.LTGRAY)
            binding.config03.setEnabled(false)
            binding.config03.setTextColor(Color.LTGRAY)
            binding.config04.setEnabled(false)
            binding.config04.setTextColor(Color.LTGRAY)
        }

        // Drawn from the re-read flag, not from the tap, so the icons reflect the token check
        // above.
        applyIconState(binding.config01, store.gcmEnabled)
        applyIconState(binding.configPushAd, store.gcmEnabled)
        // 텍스트 색상도 isGcmEnabled() 기준으로 설정
        binding.configPushAd.setEnabled(store.gcmEnabled)
        binding.configPushAd.setTextColor(
            if (store.gcmEnabled) appContext.getColor(R.color.default_text) else Color.LTGRAY)

        // The value "Y" records the request to turn push on, whichever branch ran above.
        AnalyticsHelper.logEvent("logii_ga_setting_noti_push",
            Pair(valueKey, "Y"))

        listener?.showMessage(
            if (store.gcmEnabled) "푸시설정을 적용하였습니다." else "푸시를 받을 수 없는 상태입니다.")
    }

    /**
     * 푸시 OFF 적용 완료 후 처리
     */
    private fun onPushOffCompleted() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        // Firebase 토픽 해지
        FirebaseMessaging.getInstance().unsubscribeFromTopic("notice")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("ad")

        // Stored off again here, so the icon and grey text below always show push off after this
        // completion.
        store.setGcm(false)
        store.putString("PUSH_AD", "N")

        applyIconState(binding.config01, store.gcmEnabled)
        binding.configPushAd.setTextColor(
            if (store.gcmEnabled) appContext.getColor(R.color.default_text) else Color.LTGRAY)

        listener?.showMessage("푸시를 받지 않도록 설정했습니다.")
        AnalyticsHelper.logEvent("logii_ga_setting_noti_push",
            Pair(valueKey, "N"))
    }

    /**
     * 광고 알림 ON/OFF 토글
     */
    private fun onPushAdClick(view: View) {
        // Only an exact "N" counts as off. An empty or "Y" value is taken as on, so that tap turns
        // ads off.
        val isPushAd = store.getString("PUSH_AD")
        if (isPushAd == "N") {
            // OFF 상태 -> 켜기
            try {
                val progressBar = ProgressBar(appContext)
                progressDialog = Dialog(appContext, R.style.CustomDialog)
                progressDialog!!.addContentView(progressBar,
                    WindowManager.LayoutParams(-2, -2))
                progressDialog!!.show()
            } catch (e: Exception) {}
            // The icon and the stored value change at once; the completion callback writes the
            // same value again and changes only the ad topic.
            applyIconState(binding.configPushAd, true)
            store.putString("PUSH_AD", "Y")
            // The ad choice is not among applySettings' parameters, so all four arguments are
            // empty and the change reaches the server side only through the topic subscription in
            // the callback.
            listener?.applySettings("", "", "", "") { onPushAdOnCompleted() }
        } else {
            // ON 상태 -> 끄기
            try {
                val progressBar = ProgressBar(appContext)
                progressDialog = Dialog(appContext, R.style.CustomDialog)
                progressDialog!!.addContentView(progressBar,
                    WindowManager.LayoutParams(-2, -2))
                progressDialog!!.show()
            } catch (e: Exception) {}
            applyIconState(binding.configPushAd, false)
            store.putString("PUSH_AD", "N")
            listener?.applySettings("", "", "", "") { onPushAdOffCompleted() }
        }
    }

    /**
     * 광고 알림 ON 적용 완료
     */
    private fun onPushAdOnCompleted() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        // Only the ad topic changes here; the notice subscription is left as it is.
        FirebaseMessaging.getInstance().subscribeToTopic("ad")
        store.putString("PUSH_AD", "Y")
        applyIconState(binding.configPushAd, true)

        listener?.showMessage("푸시설정을 적용하였습니다.")
        AnalyticsHelper.logEvent("logii_ga_setting_noti_push_ad",
            Pair(valueKey, "Y"))
    }

    /**
     * 광고 알림 OFF 적용 완료
     */
    private fun onPushAdOffCompleted() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        FirebaseMessaging.getInstance().unsubscribeFromTopic("ad")
        store.putString("PUSH_AD", "N")
        applyIconState(binding.configPushAd, false)

        listener?.showMessage("푸시를 받지 않도록 설정했습니다.")
        AnalyticsHelper.logEvent("logii_ga_setting_noti_push_ad",
            Pair(valueKey, "N"))
    }

    /**
     * 방해금지 설정: 시간 설정 다이얼로그 표시
     */
    private fun onDisturbClick(view: View) {
        Logger.logDebug(" currentDisturbStatus >> ${disturbOn}")
        // The current quiet-time state seeds the time dialog, and its result comes back through
        // DisturbListener.onSetTime on this same dialog instance.
        TimeSettingDialog(appContext, DisturbListener(this), disturbOn).show()
    }

    /**
     * 알림표시(팝업) ON/OFF
     * ON -> SOUND/VIBRATE 사용가능, OFF -> SOUND/VIBRATE 사용불가
     */
    private fun onPopupClick(view: View) {
        // Only "Y" counts as on. Sound and vibrate are forced to match the popup row, so turning
        // popup off stores "N" for both. Turning it back on stores "Y" for both rather than
        // restoring the earlier choices.
        val isPopup = store.getString("PUSH_POPUP")
        if (isPopup == "Y") {
            store.putString("PUSH_POPUP", "N")
            applyIconState(binding.config06, false)
            AnalyticsHelper.logEvent("logii_ga_setting_noti_popup",
                Pair(valueKey, "N"))

            // config03/04 종속 비활성
            binding.config03.setEnabled(false)
            binding.config03.setTextColor(Color.LTGRAY)
            applyIconState(binding.config03, false)
            store.putString("PUSH_SOUND", "N")

            binding.config04.setEnabled(false)
            binding.config04.setTextColor(Color.LTGRAY)
            applyIconState(binding.config04, false)
            store.putString("PUSH_VIBRATE", "N")
        } else {
            store.putString("PUSH_POPUP", "Y")
            applyIconState(binding.config06, true)
            AnalyticsHelper.logEvent("logii_ga_setting_noti_popup",
                Pair(valueKey, "Y"))

            // config03/04 종속 활성
            binding.config03.setEnabled(true)
            binding.config03.setTextColor(appContext.getColor(R.color.default_text))
            applyIconState(binding.config03, true)
            store.putString("PUSH_SOUND", "Y")

            binding.config04.setEnabled(true)
            binding.config04.setTextColor(appContext.getColor(R.color.default_text))
            applyIconState(binding.config04, true)
            store.putString("PUSH_VIBRATE", "Y")
        }
    }

    /**
     * 사운드 ON/OFF
     * -> PUSH_SOUND 변경
     */
    private fun onSoundClick(view: View) {
        // Any value other than "Y" is treated as off, so an empty value turns sound on at the
        // first tap. This handler changes no other row.
        val sound = store.getString("PUSH_SOUND")
        if (sound == "Y") {
            // ON 상태 -> 끄기
            store.putString("PUSH_SOUND", "N")
            applyIconState(binding.config03, false)
            AnalyticsHelper.logEvent("logii_ga_setting_noti_sound",
                Pair(valueKey, "N"))
        } else {
            // OFF 상태 -> 켜기
            store.putString("PUSH_SOUND", "Y")
            applyIconState(binding.config03, true)
            AnalyticsHelper.logEvent("logii_ga_setting_noti_sound",
                Pair(valueKey, "Y"))
        }
    }

    /**
     * 진동 ON/OFF
     * -> PUSH_VIBRATE 변경
     */
    private fun onVibrateClick(view: View) {
        // Mirrors the sound toggle for PUSH_VIBRATE. Analytics is logged before the icon change
        // here, but both happen in the same click.
        val vibrate = store.getString("PUSH_VIBRATE")
        if (vibrate == "Y") {
            // ON 상태 -> 끄기
            store.putString("PUSH_VIBRATE", "N")
            AnalyticsHelper.logEvent("logii_ga_setting_noti_vibe",
                Pair(valueKey, "N"))
            applyIconState(binding.config04, false)
        } else {
            // OFF 상태 -> 켜기
            store.putString("PUSH_VIBRATE", "Y")
            AnalyticsHelper.logEvent("logii_ga_setting_noti_vibe",
                Pair(valueKey, "Y"))
            applyIconState(binding.config04, true)
        }
    }

    // -------------------------------------------------------------------------
    // UI 유틸
    // -------------------------------------------------------------------------

    /**
     * TextView 오른쪽 drawable 을 ON/OFF 상태에 따라 교체
     */
    private fun applyIconState(tv: TextView, isOn: Boolean) {
         // Only the end drawable is set; the left, top and bottom slots are passed null and so are
         // cleared.
         if (isOn) {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, AppCompatResources.getDrawable(appContext, R.drawable.btn_selected_on), null)
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, AppCompatResources.getDrawable(appContext, R.drawable.btn_selected_off), null)
        }
    }

    // -------------------------------------------------------------------------
    // 외부에서 UI 갱신
    // 저장된 설정값 기준으로 전체 아이콘 재반영
    // -------------------------------------------------------------------------
    fun refreshUi() {
        // 푸시 상태 (config01 상태/하위 항목 동기화)
        if (store.gcmToken.isEmpty()) {
            // The same token check as onPushOnCompleted runs first, so the rows below follow the
            // corrected push state.
            store.setGcm(false)
        }
        val gcmOn = store.gcmEnabled
        applyIconState(binding.config01, gcmOn)
        // All dependent rows are enabled from the push state first; sound and vibrate are narrowed
        // by the popup state further down.
        binding.configPushAd.setEnabled(gcmOn)
        binding.config02.setEnabled(gcmOn)
        binding.config03.setEnabled(gcmOn)
        binding.config04.setEnabled(gcmOn)
        binding.config06.setEnabled(gcmOn)
        if (gcmOn) {
            // A missing ad choice is filled to match the push state: "Y" when push is on, "N" when
            // off. An existing value is kept.
            if (store.getString("PUSH_AD").isEmpty()) store.putString("PUSH_AD", "Y")
            binding.configPushAd.setTextColor(appContext.getColor(R.color.default_text))
            binding.config02.setTextColor(appContext.getColor(R.color.default_text))
            binding.config03.setTextColor(appContext.getColor(R.color.default_text))
            binding.config04.setTextColor(appContext.getColor(R.color.default_text))
            binding.config06.setTextColor(appContext.getColor(R.color.default_text))
        } else {
            if (store.getString("PUSH_AD").isEmpty()) store.putString("PUSH_AD", "N")
            binding.configPushAd.setTextColor(Color.LTGRAY)
            binding.config02.setTextColor(Color.LTGRAY)
            binding.config03.setTextColor(Color.LTGRAY)
            binding.config04.setTextColor(Color.LTGRAY)
            binding.config06.setTextColor(Color.LTGRAY)
        }
        // 광고 알림 상태 동기화
        if (store.getString("PUSH_AD") == "Y") {
            applyIconState(binding.configPushAd, true)
        } else {
            applyIconState(binding.configPushAd, false)
        }

        // 방해금지(무음) 상태 동기화
        if (store.getString("PUSH_DISABLE") == "Y") applyIconState(binding.config02, true)
        else applyIconState(binding.config02, false)

        // 시작/종료 시간 표시
        binding.startEndTime.text = "${AppUtils.getPdTime(0)} ~ ${AppUtils.getPdTime(1)}"

        // 사운드 상태/초기화 동기화
        soundSetting = store.getString("PUSH_SOUND")
        // A missing sound value defaults to "Y" both in the store and in the field. The vibrate
        // and popup values below follow the same rule.
        if (soundSetting.isEmpty()) {
            soundSetting = "Y"
            store.putString("PUSH_SOUND", "Y")
        }
        if (soundSetting == "Y") applyIconState(binding.config03, true)
        else applyIconState(binding.config03, false)

        // 진동 상태/초기화 동기화
        var vibrateSetting = store.getString("PUSH_VIBRATE")
        if (vibrateSetting.isEmpty()) {
            store.putString("PUSH_VIBRATE", "Y")
            vibrateSetting = "Y"
        }
        if (vibrateSetting == "Y") applyIconState(binding.config04, true)
        else applyIconState(binding.config04, false)

        // 알림표시(팝업) 상태 동기화
        popupSetting = store.getString("PUSH_POPUP")
        if (popupSetting.isEmpty()) {
            popupSetting = "Y"
            store.putString("PUSH_POPUP", "Y")
        }
        // Example: with push on and PUSH_POPUP "N", the popup row stays enabled with its icon off,
        // while sound and vibrate are disabled and grey below, whatever their own stored values
        // are.
        val popupOn = popupSetting == "Y"
        applyIconState(binding.config06, popupOn)

        // 팝업 설정에 따라 SOUND/VIBRATE 활성/비활성
        binding.config03.setEnabled(gcmOn && popupOn)
        binding.config04.setEnabled(gcmOn && popupOn)
        // This overrides the colours set above for the sound and vibrate rows, so the popup
        // dependency decides their final colour.
        if (gcmOn && popupOn) {
            binding.config03.setTextColor(appContext.getColor(R.color.default_text))
            binding.config04.setTextColor(appContext.getColor(R.color.default_text))
        } else {
            binding.config03.setTextColor(Color.LTGRAY)
            binding.config04.setTextColor(Color.LTGRAY)
        }

        // SMS 캡처 상태 동기화
        var smsValue = store.getString("SMS_CAPTURE")
        // SMS capture is never disabled here; only its icon follows the stored value, defaulting
        // to "Y".
        if (smsValue.isEmpty()) {
            store.putString("SMS_CAPTURE", "Y")
            smsValue = "Y"
        }
        if (smsValue == "Y") applyIconState(binding.config05, true)
        else applyIconState(binding.config05, false)
    }

    // =========================================================================
    // 내부 DisturbListener
    // =========================================================================

    /**
     * 방해금지 시간 설정 콜백 핸들러
     */
    class DisturbListener(private val pushDialog: PushSettingsDialog) : TimeSettingDialog.OnSetTimeListener {

        /**
         * 설정 적용 완료 후 UI 갱신
         */
        private fun refreshAfterSave() {
            // Mirrors onPushOnCompleted, except that no analytics event is logged and a stored
            // PUSH_AD choice is kept.
            if (pushDialog.progressDialog != null) {
                // Any spinner still held by the dialog is dismissed, although onSetTime does not
                // create one.
                pushDialog.progressDialog!!.dismiss()
                pushDialog.progressDialog = null
            }

            if (pushDialog.store.gcmToken.isEmpty()) {
                pushDialog.store.setGcm(false)
            }

            if (pushDialog.store.gcmEnabled) {
                FirebaseMessaging.getInstance().subscribeToTopic("notice")
                // The ad topic is subscribed unless PUSH_AD is exactly "N". An empty value counts
                // as yes, is subscribed, and is then stored as "Y" on the next line.
                if (pushDialog.store.getString("PUSH_AD") != "N") FirebaseMessaging.getInstance().subscribeToTopic("ad")
                if (pushDialog.store.getString("PUSH_AD").isEmpty()) pushDialog.store.putString("PUSH_AD", "Y")
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("notice")
                FirebaseMessaging.getInstance().unsubscribeFromTopic("ad")
                pushDialog.store.putString("PUSH_AD", "N")
                pushDialog.binding.config02.setEnabled(false)
                pushDialog.binding.config02.setTextColor(Color.LTGRAY)
                pushDialog.binding.config03.setEnabled(false)
                pushDialog.binding.config03.setTextColor(Color.LTGRAY)
                pushDialog.binding.config04.setEnabled(false)
                pushDialog.binding.config04.setTextColor(Color.LTGRAY)
            }

            pushDialog.applyIconState(pushDialog.binding.config01, pushDialog.store.gcmEnabled)
            // The ad icon shows on only when push is on and the stored choice is "Y", so a kept
            // "N" stays drawn off.
            pushDialog.applyIconState(pushDialog.binding.configPushAd,
                pushDialog.store.gcmEnabled && pushDialog.store.getString("PUSH_AD") == "Y")
            pushDialog.binding.configPushAd.setEnabled(pushDialog.store.gcmEnabled)
            pushDialog.binding.configPushAd.setTextColor(
                if (pushDialog.store.gcmEnabled) pushDialog.appContext.getColor(R.color.default_text) else Color.LTGRAY)

            pushDialog.listener?.showMessage(
                if (pushDialog.store.gcmEnabled) "푸시설정을 적용하였습니다." else "푸시를 받을 수 없는 상태입니다.")
        }

        /**
         * 시간 설정 다이얼로그 결과 처리
         * 값을 저장하고, 변경이 있으면 리스너에 적용을 요청한다
         */
        override fun onSetTime(newIsPushDisable: Boolean, newStartTime: String, newEndTime: String) {

            // A change is judged against the cached disturbOn, startTime and endTime, not against
            // the stored values.
            var changed = false

            // 방해금지 상태 변경 처리
            if (pushDialog.disturbOn != newIsPushDisable) {
                pushDialog.disturbOn = newIsPushDisable
                changed = true
            }
            // Derived after the update above, so it always matches the state just chosen.
            val disturbValue = if (pushDialog.disturbOn) "Y" else "N"

            // 시작 시간 변경 처리
            if (newStartTime != pushDialog.startTime) {
                pushDialog.startTime = newStartTime
                changed = true
            }

            // 종료 시간 변경 처리
            if (newEndTime != pushDialog.endTime) {
                pushDialog.endTime = newEndTime
                changed = true
            }

            // -------------------------------------------------------------------------
            // 설정값 저장
            // -------------------------------------------------------------------------
            PrefStore.getInstance().putString("PUSH_DISABLE", disturbValue)
            // The store is written on every result, even when nothing changed, but the listener is
            // called only when something did.
            PrefStore.getInstance().putString("PD_START", newStartTime)
            PrefStore.getInstance().putString("PD_END", newEndTime)

            // 방해금지 항목 아이콘 갱신
            pushDialog.applyIconState(pushDialog.binding.config02, pushDialog.disturbOn)

            // 시간 텍스트 갱신
            pushDialog.binding.startEndTime.text =
                "${AppUtils.getPdTime(0)} ~ ${AppUtils.getPdTime(1)}"

            // 변경이 있을 때만 적용 요청
            if (changed) {
                // usePrivatePush is sent empty. By now the cached times equal the new ones.
                // Example: disturbOn false, a result of true with unchanged times 23:50 and 07:00
                // sends ("", "Y", "23:50", "07:00"), then refreshAfterSave runs when the listener
                // calls back.
                pushDialog.listener?.applySettings(
                    "",
                    disturbValue,
                    pushDialog.startTime,
                    pushDialog.endTime) { refreshAfterSave() }
            }
        }
    }
}
