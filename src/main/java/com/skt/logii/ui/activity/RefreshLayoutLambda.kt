/*
 * Suspends while the view model reloads the initial data, using the activity's width, height and
 * version code and an empty push state.
 */
package com.skt.logii.ui.activity

class RefreshLayoutLambda (private val activity: ParcelTalkActivity) {

    suspend operator fun invoke() {
        val viewModel = activity.getViewModelOf()
        viewModel.requestInit(
            width = activity.width,
            height = activity.height,
            versionCode = activity.versionCode,
            pushStateVal = ""
        )
    }

}
