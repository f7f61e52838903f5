/*
 * Runs a privacy-policy consent sheet as an intent/state loop. The view calls setIntent, which
 * goes through a LiveData observed forever into handleIntent, and the handlers publish ViewState
 * values that the view reads through state. Granting requires the checkbox flag to be set, and
 * both grant and revoke launch manager calls on a Main-dispatcher scope, record a tracking event,
 * set consentDecided and emit DestroyView. A listener registered at construction also emits
 * DestroyView when the manager reports agreement. On clearing, the view model detaches the
 * observer and the listener, and it revokes consent if no choice was made and the manager cannot
 * allocate ads.
 */
package com.zenvitec.buzzad.benefit.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.privacy.bi.PrivacyPolicyEventTracker
import com.zenvitec.buzzbenefit.PrivacyPolicyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PrivacyPolicyFragmentViewModel(
    private val privacyPolicyManager: PrivacyPolicyManager,
) : ViewModel() {

    /**
     * Set by both grant and revoke, so revokeIfNotGranted does not revoke again during teardown
     * after the user has chosen.
     */
    private var consentDecided = false

    sealed class Intent {
        object ToggleCheckBox : Intent()
        object GrantPolicyConsent : Intent()
        object RevokePolicyConsent : Intent()
        object OpenPrivacyPolicyWebView : Intent()
    }

    sealed class ViewState {
        object DestroyView : ViewState()
        object NoticeNeedToCheckBoxChecked : ViewState()
        class ToggleCheckbox(val checked: Boolean) : ViewState()
        object OpenPrivacyPolicyWebView : ViewState()
    }

    private val intents = MutableLiveData<Intent>()
    /**
     * Held in a field so onCleared can remove this exact instance, because observeForever has no
     * lifecycle owner that would detach it.
     */
    private val intentObserver = Observer<Intent> { handleIntent(it) }
    /**
     * Nullable so that onCreated can clear the last state.
     */
    private val viewState = MutableLiveData<ViewState?>()
    val state: LiveData<ViewState?>
        get() = viewState

    /**
     * Exposed as read-only but created mutable, and toggleCheckBox casts it back in order to
     * write. It starts false, so a grant before any toggle emits NoticeNeedToCheckBoxChecked.
     */
    val isCheckedPrivacyPolicyGrant: LiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val eventTracker = PrivacyPolicyEventTracker()

    private val privacyPolicyGrantListener: PrivacyPolicyEventListener =
        object : PrivacyPolicyEventListener {
            override fun onUpdated(isAgreeToPrivacyPolicy: Boolean) {
                onPolicyUpdated(isAgreeToPrivacyPolicy)
            }
        }

    init {
        intents.observeForever(intentObserver)
        registerPolicyListener()

        // 개인정보 처리방침 노출 이벤트 추적
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_SHOW,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT
        )
    }

    override fun onCleared() {
        super.onCleared()
        intents.removeObserver(intentObserver)
        revokeIfNotGranted()
        unregisterPolicyListener()
    }

    fun onCreated() {
        // A new observer of LiveData receives the latest value, so clearing it keeps a recreated
        // view from replaying a one-shot state such as DestroyView or OpenPrivacyPolicyWebView.
        this.viewState.value = null
    }

    fun setIntent(intent: Intent) {
        // LiveData.setValue must run on the main thread and dispatches to intentObserver
        // synchronously, so handleIntent has finished by the time this returns.
        intents.value = intent
    }

    private fun handleIntent(intent: Intent) {
        when (intent) {
            is Intent.ToggleCheckBox -> toggleCheckBox()
            is Intent.GrantPolicyConsent -> grantPolicyConsent()
            is Intent.RevokePolicyConsent -> revokePolicyConsent()
            is Intent.OpenPrivacyPolicyWebView -> openPrivacyPolicyWebView()
        }
    }

    private fun onPolicyUpdated(isAgreeToPrivacyPolicy: Boolean) {
        // Only an agreement closes the sheet, and a false update is ignored. The listener is
        // removed first, so later updates cannot emit DestroyView again.
        if (isAgreeToPrivacyPolicy) {
            unregisterPolicyListener()
            viewState.value = ViewState.DestroyView
        }
    }

    private fun grantPolicyConsent() {
        // A null value counts as unchecked.
        if (isCheckedPrivacyPolicyGrant.value == true) {
            // Not in viewModelScope: the sheet closes at once and clears this view model.
            CoroutineScope(Dispatchers.Main).launch { privacyPolicyManager.grantConsent() }

            // 개인정보 처리방침 동의 이벤트 추적
            eventTracker.trackEvent(
                PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
                PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_AGREE
            )

            consentDecided = true
            viewState.value = ViewState.DestroyView
        } else {
            this.viewState.value = ViewState.NoticeNeedToCheckBoxChecked
        }
    }

    private fun revokeIfNotGranted() {
        // Both conditions must hold. For example, if the sheet is cleared without a grant or a
        // revoke while canAllocateAd is false, consent is revoked and the disagree event is
        // tracked.
        if (!privacyPolicyManager.canAllocateAd() && !consentDecided) {
            revokePolicyConsent()
        }
    }

    private fun revokePolicyConsent() {
        CoroutineScope(Dispatchers.Main).launch {
            privacyPolicyManager.privacyPolicyGrantUseCase.updateAcceptedStatus(false)
        }

        // 개인정보 처리방침 미동의 이벤트 추적
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_DISAGREE
        )

        consentDecided = true
        this.viewState.value = ViewState.DestroyView
    }

    private fun toggleCheckBox() {
        // Null is read as false, so the first toggle yields true and each later call flips the
        // value.
        val checked = !(isCheckedPrivacyPolicyGrant.value ?: false)
        (isCheckedPrivacyPolicyGrant as MutableLiveData).value = checked
        this.viewState.value = ViewState.ToggleCheckbox(checked)
    }

    private fun openPrivacyPolicyWebView() {
        viewState.value = ViewState.OpenPrivacyPolicyWebView

        // 개인정보 처리방침 웹뷰로 이동 이벤트 추적
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_ENTER_WEBPAGE
        )
    }

    private fun registerPolicyListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase
            .registerPrivacyPolicyUpdateListener(privacyPolicyGrantListener)
    }

    private fun unregisterPolicyListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase
            .unregisterPrivacyPolicyUpdateListener(privacyPolicyGrantListener)
    }
}
