/*
 * Runs one phone-auth round trip for PhoneAuthDialog, and an empty authCode picks the mode. With
 * no code it asks the server to send one, then moves the dialog to its code-entry step. With a
 * code it verifies, saves the formatted number, may request a mobile change, and shows a result
 * dialog. Any failed Result from requestAuthSms shows the exception message, if there is one, and
 * ends the call.
 */
package com.skt.logii.ui.activity

import com.skt.logii.widget.R
import app.dialog.DialogHelper
import app.dialog.PhoneAuthDialog
import app.local.AppUtils

/**
 * 참조 : ParcelMainActivity.initPhoneAuthDialog 안의 requestSendSMS 코루틴 안쪽 블록
 */
internal class RequestSendSmsCoroutine(
    private val activity: ParcelMainActivity,
    private val phone: String,
    private val authCode: String,
    private val loginDialog: PhoneAuthDialog
) {
    suspend fun requestSendSms() {
        val sms =
            ParcelMainActivity.getViewModel(activity).requestAuthSms(
                phone,
                authCode,
                activity.prefs.loginId,
                AppUtils.getVersionCode(activity)
            )

        // Stops both modes, so neither the step change nor the saved number happens on failure.
        if (sms.isFailure) {
            sms.exceptionOrNull()?.message?.let { msg ->
                DialogHelper.getInstance()
                    .show(loginDialog.context, msg)
            }

            return
        }

        // 인증번호 요청
        if (authCode.isEmpty()) {
            sms.getOrNull()?.let { vo ->
                if (vo.result.isNotEmpty()) {
                    // Only "N" stops here. An empty result falls through and still advances to the
                    // code-entry step.
                    if (vo.result == "N") {
                        // Turns literal backslash-n sequences from the server into real line
                        // breaks.
                        DialogHelper.getInstance().show(
                            activity,
                            vo.message.replace("\\n", "\n")
                        )
                        return
                    }
                }

                loginDialog.showAuthStep()
                // Falls back to the resource string when the server sends no message.
                val msg = vo.message.ifEmpty {
                        loginDialog.context.getString(
                            R.string.dialog_phone_auth_sended_message
                        )
                    }
                DialogHelper.getInstance().show(loginDialog.context, msg)
            }

            return
        } // 인증번호 입력

        sms.getOrNull()?.let { smsVo ->
            val message = smsVo.message
            // Saved before the result check, so the number is stored even when verification then
            // fails.
            activity.prefs.number = AppUtils.formatPhoneNumber(phone)

            // When loginYn is "Y" a mobile change is requested. loginYn becomes "N" only if that
            // request succeeds and the server's answer carries no error.
            if (activity.prefs.mobileChangeUseYn == "Y") {
                val changeResult = ParcelMainActivity.getViewModel(activity).requestUserMobileChange(AppUtils.getVersionCode(activity))
                // A failed request, or a success carrying an error, leaves the flag at "Y" and the
                // stored member phone unchanged.
                if (changeResult.isSuccess && changeResult.getOrNull()?.error == null) {
                    activity.prefs.setMobileChangeUseYn("N")
                    activity.prefs.setMemberMobilePhone(activity.prefs.number)
                }
            }

            // 성공
            if (smsVo.result == "Y") {
                DialogHelper.getInstance()
                    .show(
                        loginDialog.context,
                        message.ifEmpty { "휴대폰 본인인증에 성공하셨습니다." },
                        "확인",
                        {
                            // Runs when the user taps the success dialog's button, not when it
                            // appears.
                            val change: String = activity.prefs.getString("MOBILE_CHANGE")
                            // A non-empty MOBILE_CHANGE value is cleared first and always triggers
                            // a change request.
                            if (change != "") {
                                activity.prefs.putString("MOBILE_CHANGE", "")
                                ParcelMainActivity.requestUserMobileChange(activity)
                            } else {
                                // Otherwise a change request goes out only if the flag is still
                                // "Y", meaning the request above did not succeed.
                                if(activity.prefs.mobileChangeUseYn == "Y") {
                                    ParcelMainActivity.requestUserMobileChange(activity)
                                }
                            }

                            // Inputs are reset before dismissing, so a reopened dialog starts
                            // empty.
                            loginDialog.resetInputs()
                            loginDialog.dismiss()

                            // The SDK login message is sent only while that login has not completed.
                            if (!ParcelMainActivity.isLoginComplete(activity)) {
                                ParcelMainActivity.getMessageHandler(activity).sendEmptyMessage(ParcelMainActivity.MSG_BUZZ_INIT)
                            }
                        }
                    )

            } else { // 실패
                // On failure the dialog stays open, and the button callback re-enables confirm so
                // the user can submit again.
                DialogHelper.getInstance()
                    .show(
                        loginDialog.context,
                        message.ifEmpty { "인증번호 일치 요청 실패" },
                        "확인",
                        { loginDialog.setConfirmEnabled(true) }
                    )
            }
        }
    }
}
