/*
 * Holds two one-way LiveData signals for the opt-in dialog. Confirmation sets shouldContinue and
 * cancellation sets shouldFinish, each to true, and the activity observes them to proceed or to
 * close.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OptInAndShowPopViewModel : ViewModel() {

    private val shouldContinueSignal = MutableLiveData<Boolean>()
    private val shouldFinishSignal = MutableLiveData<Boolean>()

    val shouldContinue: LiveData<Boolean> = shouldContinueSignal
    val shouldFinish: LiveData<Boolean> = shouldFinishSignal

    fun executeConfirmation() {
        shouldContinueSignal.value = true
    }

    fun executeCancellation() {
        shouldFinishSignal.value = true
    }
}
