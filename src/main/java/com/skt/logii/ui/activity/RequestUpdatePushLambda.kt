/*
 * Sends a push-setting update through the view model. An ApiResult.Error shows its message in a
 * dialog.
 */
package com.skt.logii.ui.activity

import api.ApiResult
import app.dialog.DialogHelper
import util.getVersionCode

class RequestUpdatePushLambda(private val activity: ParcelTalkActivity, private val pushId: String, private val pushType: String, private val pushKey: String, private val pushValue: String, private val onSuccess: () -> Unit) {

    suspend operator fun invoke() {
        val viewModel = activity.getViewModelOf()
        val result = viewModel.requestUpdatePush(pushId = pushId, pushType = pushType, pushKey = pushKey, pushValue = pushValue, versionCode = getVersionCode(activity))
        // Every other result variant, not only an explicit success, runs the caller's onSuccess
        // callback.
        when (result) {
            is ApiResult.Error -> {
                DialogHelper.getInstance().show(context = activity, message = result.message)
            }
            else -> {
                onSuccess()
            }
        }
    }
}
