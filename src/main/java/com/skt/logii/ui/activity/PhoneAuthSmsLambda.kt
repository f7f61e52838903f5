/*
 * Sends an SMS auth request through the view model. An empty authCode asks for a code to be sent,
 * and a non-empty one checks that code. On a request failure the exception message is shown. A
 * server result of "N" shows the server message, with each literal "\n" turned into a line break.
 * If a code was requested, the dialog moves to its code-entry step. If a code was checked, the
 * formatted phone is saved, and a mobile-change request may be sent before a success dialog
 * appears.
 */
package com.skt.logii.ui.activity

import com.skt.logii.widget.R
import model.SmsReqVo
import app.dialog.DialogHelper
import app.dialog.PhoneAuthDialog
import util.formatPhoneNumber
import util.getVersionCode

class PhoneAuthSmsLambda(private val activity: ParcelTalkActivity, private val phoneNumber: String, private val authCode: String, private val dialog: PhoneAuthDialog) {

    suspend operator fun invoke() {
        val viewModel = activity.getViewModelOf()
        val result = viewModel.requestAuthSms(mPhoneNumber = phoneNumber, mPhoneCode = authCode, userId = activity.prefs.getUserId(), versionCode = activity.versionCode)
        if (result.isFailure) {
            // A failure that has no exception or no message returns without telling the user
            // anything.
            val throwable: Throwable = result.exceptionOrNull() ?: return
            val message: String = throwable.message ?: return
            DialogHelper.getInstance().show(context = dialog.context, message = message)
            return
        }

        val vo: SmsReqVo? = result.getOrNull()
        if (authCode.isEmpty()) {
            if (vo == null) return
            // Only the exact result "N" counts as a rejection. Any other result, including an
            // empty one, carries on to the success path.
            if (vo.result.isNotEmpty() && vo.result == "N") {
                DialogHelper.getInstance().show(
                    context = activity,
                    message = vo.message.replace("\\n", "\n")
                )
                return
            }
            val message = vo.message
            dialog.showAuthStep()
            // If the server message is empty, a string resource is shown instead.
            DialogHelper.getInstance().show(
                context = dialog.context,
                message = if(message.isNotEmpty()) message else dialog.context.getString(R.string.dialog_phone_auth_sended_message)
            )
        } else {
            if (vo == null) return
            if (vo.result.isNotEmpty() && vo.result == "N") {
                DialogHelper.getInstance().show(
                    context = activity,
                    message = vo.message.replace("\\n", "\n")
                )
                return
            }
            val message = vo.message
            activity.prefs.setPhone(formatPhoneNumber(phoneNumber))
            // The change request runs only when the auth status is "Y", and it finishes before the
            // success dialog is shown. The status becomes "N" only if the request succeeds. If it
            // fails, the status stays "Y" and the success dialog still appears.
            if (activity.prefs.getAuthStatus() == "Y") {
                val changeResult = viewModel.requestUserMobileChange(versionCode = getVersionCode(activity))
                if (changeResult.isSuccess) {
                    activity.prefs.setAuthStatus("N")
                    activity.prefs.setUserName(activity.prefs.getUserName())
                }
            }
            // The confirm callback runs only when the user accepts the dialog. It closes the auth
            // dialog, clears the parcel list, reinitialises the activity, shows the layer and
            // enables the submit button.
            DialogHelper.getInstance().show(
                context = dialog.context,
                message = if(message.isNotEmpty()) message else "휴대폰 본인인증에 성공하셨습니다.",
                confirmCallback = {
                    dialog.dismiss()
                    activity.getViewModelOf().setParcelList(null)
                    activity.onRequestInit()
                    activity.let {
                        it.layerVisible = true
                        it.binding.btnSubmit.isEnabled = true
                    }
                }
            )
        }
    }

}
