/*
 * Suspends while the activity's view model removes every room key in the given list.
 */
package com.skt.logii.ui.activity

import java.util.ArrayList

class DeleteAlimbangLambda (private val activity: ParcelTalkActivity, private val list: ArrayList<String>) {

    suspend operator fun invoke() {
        val viewModel = activity.getViewModelOf()
        viewModel.removeAlimBangs(list)
    }

}
