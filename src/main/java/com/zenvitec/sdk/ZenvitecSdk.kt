/*
 * Keeps the SDK's process-wide state in one singleton and drives login and logout across two
 * libraries: the benefit core's user profile and session, and, unless it is disabled, the
 * booster's user record. initialize must run first, because it stores the application that
 * isInitialized checks and restores the logged-in flag from any saved profile. login and logout
 * both go through setUserProfile, which builds one profile and picks a path based on the user ID.
 * Session callbacks write the loggedIn flag, and isLoggedIn reads it.
 */
package com.zenvitec.sdk

import android.app.Application
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal
import com.zenvitec.buzzad.benefit.annotation.BuzzExperimentalApi
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListenerInternal
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.lib.BuzzLog
import com.zenvitec.sdk.ZenvitecSdkUser.Gender
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ZenvitecSdk {
    /**
     * Set only at the end of initialize; isInitialized reports whether it is non-null.
     */
    private var application: Application? = null
    /**
     * Written by session callbacks, and set by initialize when a saved non-empty user ID exists.
     */
    private var loggedIn: Boolean = false
    /**
     * Checked before every booster call; only disableBuzzBooster clears it.
     */
    private var buzzBoosterEnabled: Boolean = true
    private var buzzInsightEnabled: Boolean = true

    /**
     * Returns null once the booster is disabled, so the ?. call below skips registering the
     * listener.
     */
    private fun getBoosterIfEnabled(): BuzzBooster? {
        return if (buzzBoosterEnabled) BuzzBooster.getInstance() else null
    }

    private fun initBuzzBooster(
        appId: String,
        application: Application,
    ) {
        BuzzBooster.init(
            application,
            BuzzBoosterConfig(appId, null),
        )
        getBoosterIfEnabled()?.addUserEventListener(
            object : UserEventListener {
                override fun onUserEvent(userEvent: UserEvent) {
                    BuzzLog.d("ZenvitecSdk", "BuzzBooster.UserEventListener onUserEvent: $userEvent")
                }
            },
        )

        // Carries a user restored by BuzzBenefitInternal.init into the booster, so a returning
        // user is known there without calling login; a null or empty ID leaves the booster user
        // unset.
        BuzzBenefitInternal.getUserProfile()?.userId?.takeIf { it.isNotEmpty() }?.let {
            BuzzBooster.setUser(BuzzBoosterUser(it))
        }
    }

    @JvmStatic
    private fun setUserProfile(
        userId: String?,
        gender: Gender = Gender.UNKNOWN,
        birthYear: Int? = null,
        setOptInMarketing: Boolean? = null,
        properties: List<Pair<String, String>>? = null,
        listener: ZenvitecSdkLoginListener? = null,
    ) {
        // Stops before either library is touched, and reports NOT_INITIALIZED on the caller's
        // thread rather than on the main thread.
        if (!isInitialized) {
            BuzzLog.e("ZenvitecSdk", "ZenvitecSdk is not initialized. Please call init() first.")
            loggedIn = false
            listener?.onFailure(ZenvitecSdkLoginListener.ErrorType.NOT_INITIALIZED)
            return
        }
        // Gender.UNKNOWN maps to null, so the profile carries no gender; for example, FEMALE with
        // birthYear 1990 yields a profile with FEMALE and 1990.
        val profile =
            UserProfileInternal.Builder()
                .userId(userId)
                .gender(
                    when (gender) {
                        Gender.MALE -> UserProfileInternal.Gender.MALE
                        Gender.FEMALE -> UserProfileInternal.Gender.FEMALE
                        Gender.UNKNOWN -> null
                    },
                )
                .birthYear(birthYear)
                .build()

        // A null ID is the path logout() uses; the session is expected to answer with loggedOut,
        // and the listener is not called on this path.
        if (userId == null) {
            BuzzLog.d("ZenvitecSdk", "setUserProfile userId is null. logging out.")
            BuzzBenefitInternal.updateUserProfileAndSession(
                profile,
                object : SessionReadyListenerInternal {
                    override fun onSuccess(authToken: String) {
                        BuzzLog.e("ZenvitecSdk", "setUserProfile userId is null. onSuccess is not expected.")
                        loggedIn = true
                    }

                    override fun onFailure(throwable: Throwable) {
                        BuzzLog.e("ZenvitecSdk", "setUserProfile userId is null. onFailure is not expected. throwable: $throwable")
                        loggedIn = false
                    }

                    override fun loggedOut() {
                        BuzzLog.d("ZenvitecSdk", "setUserProfile userId is null. loggedOut")
                        loggedIn = false
                    }
                },
            )
            // The booster user is cleared right away, without waiting for the session callback.
            if (buzzBoosterEnabled) {
                BuzzBooster.setUser(null)
            }
            return
        }

        // An empty ID is rejected as INVALID_USER_ID, reported on the caller's thread, but the
        // profile is still sent and the booster user cleared.
        if (userId.isEmpty()) {
            BuzzLog.e("ZenvitecSdk", "setUserProfile userId is empty. logging out.")
            BuzzBenefitInternal.updateUserProfileAndSession(
                profile,
                object : SessionReadyListenerInternal {
                    override fun onSuccess(authToken: String) {
                        BuzzLog.e("ZenvitecSdk", "setUserProfile userId is empty. onSuccess is not expected.")
                        loggedIn = true
                    }

                    override fun onFailure(throwable: Throwable) {
                        BuzzLog.d("ZenvitecSdk", "setUserProfile userId is empty. onFailure: $throwable")
                        loggedIn = false
                    }

                    override fun loggedOut() {
                        BuzzLog.e("ZenvitecSdk", "setUserProfile userId is empty. loggedOut is not expected.")
                        loggedIn = false
                    }
                },
            )
            if (buzzBoosterEnabled) {
                BuzzBooster.setUser(null)
            }

            listener?.onFailure(ZenvitecSdkLoginListener.ErrorType.INVALID_USER_ID)
            return
        }

        BuzzBenefitInternal.updateUserProfileAndSession(
            profile,
            object : SessionReadyListenerInternal {
                override fun onSuccess(authToken: String) {
                    BuzzLog.d("ZenvitecSdk", "updateUserProfileAndSession onSuccess")
                    if (buzzBoosterEnabled) {
                        // The booster receives the auth token only after the session succeeds.
                        BuzzBooster.setAuthorizationToken(authToken)
                    }
                    // The listener call is posted to the main dispatcher to match the main-thread
                    // contract of onSuccess; loggedIn is set after the post, not inside it.
                    CoroutineScope(Dispatchers.Main).launch {
                        listener?.onSuccess()
                    }
                    loggedIn = true
                }

                // Reports UNKNOWN on the main thread and leaves loggedIn unchanged.
                override fun onFailure(throwable: Throwable) {
                    BuzzLog.e("ZenvitecSdk", "updateUserProfileAndSession onFailure: $throwable")
                    CoroutineScope(Dispatchers.Main).launch {
                        listener?.onFailure(ZenvitecSdkLoginListener.ErrorType.UNKNOWN)
                    }
                }

                override fun loggedOut() {
                    BuzzLog.e("ZenvitecSdk", "updateUserProfileAndSession loggedOut is not expected.")
                    loggedIn = false
                }
            },
        )

        // The booster user is set as soon as the session request is made, not after it succeeds;
        // the marketing opt-in is added only when it is non-null, and properties are added in list
        // order.
        if (buzzBoosterEnabled) {
            val boosterUserBuilder = BuzzBoosterUser.Builder().setUserId(userId)
            setOptInMarketing?.let {
                boosterUserBuilder.setOptInMarketing(it)
            }
            properties?.forEach { property ->
                boosterUserBuilder.addProperty(property.first, property.second)
            }
            BuzzBooster.setUser(boosterUserBuilder.build())
        }
    }

    /**
     * The benefit core is initialized before the saved profile is read, and the booster is set up
     * before the application is stored, so isInitialized turns true only after both are ready;
     * onCompleted runs synchronously on the caller's thread.
     */
    @JvmStatic
    fun initialize(
        application: Application,
        buzzBenefitConfig: BuzzBenefitConfig,
        onCompleted: () -> Unit = { },
    ) {
        BuzzBenefitInternal.init(application, buzzBenefitConfig)
        BuzzBenefitInternal.getUserProfile()?.userId?.let {
            if (it.isNotEmpty()) {
                loggedIn = true
            }
        }

        if (buzzBoosterEnabled) {
            initBuzzBooster(buzzBenefitConfig.appId, application)
        } else {
            // With the flag already off, this sends the disabled setting to the benefit base now
            // that the base has been initialized.
            disableBuzzBooster()
        }

        this.application = application
        onCompleted()
    }

    @JvmStatic
    fun login(
        zenvitecSdkUser: ZenvitecSdkUser,
        listener: ZenvitecSdkLoginListener? = null,
    ) {
        setUserProfile(
            userId = zenvitecSdkUser.userId,
            gender = zenvitecSdkUser.gender,
            birthYear = zenvitecSdkUser.birthYear,
            setOptInMarketing = zenvitecSdkUser.setOptInMarketing,
            properties = zenvitecSdkUser.properties,
            listener = listener,
        )
    }

    @JvmStatic
    fun logout() {
        // A null user ID selects the logout path; no listener is passed, so the result shows only
        // through isLoggedIn.
        setUserProfile(null)
    }

    @JvmStatic
    fun delegateRxErrorHandler() {
        // Replaces any global RxJava error handler set earlier.
        RxJavaPlugins.setErrorHandler { throwable: Throwable ->
            RxErrorHandler(throwable)
        }
    }

    @JvmStatic
    @BuzzExperimentalApi
    fun disableBuzzInsight() {
        buzzInsightEnabled = false
        // Turns insight off in both the benefit base and the booster.
        BuzzAdBenefitBase.isBuzzInsightEnabled = false
        BuzzBooster.setBuzzInsightEnabled(false)
    }

    @JvmStatic
    fun disableBuzzBooster() {
        buzzBoosterEnabled = false
        // Any exception from the benefit base is ignored; the local flag is already cleared, and
        // initialize calls this method again when the flag is off.
        try {
            BuzzAdBenefitBase.getInstance().setBuzzBoosterEnabled(false)
        } catch (_: Exception) {
        }
    }

    /**
     * Reflects the last session callback, so it can lag behind a login or logout that is still in
     * progress.
     */
    val isLoggedIn: Boolean
        get() = loggedIn

    @JvmStatic
    val isInitialized: Boolean
        get() = this.application != null

    /**
     * Returns the ZenvitecSdk version name.
     */
    val versionName: String
        get() = "6.3.0"
}
