/*
 * Keeps the user profile as JSON in the DataStore and parses it on each read, so every property
 * here reflects the store at that moment. updateUserProfileAndSession stores the new profile with
 * the device's ad id. It then opens a session on an IO thread, saves the session key, device id
 * and access token, and tells the listener. resetSession clears the session in the session and
 * auth use cases and in the store, keeping the rest of the profile.
 */
package com.zenvitec.buzzad.benefit.core.auth

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.auth.AuthUseCase
import com.zenvitec.lib.session.domain.SessionUseCase
import com.zenvitec.lib.session.domain.model.SessionRequest
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Who the SDK works for, and their session. The profile is kept in the data store, so every
 * AuthManager of the app sees the same user, also after a restart.
 */
class AuthManager(
    private val context: Context,
    private val appId: String,
    private val dataStore: DataStore,
    private val sessionUseCase: SessionUseCase,
    private val loadAdIdUseCase: LoadAdIdUseCase,
    private val authUseCase: AuthUseCase,
    private val config: BuzzAdBenefitBaseConfig,
) {
    /**
     * Only the latest session request is kept: a new update disposes the previous one, so a late
     * reply can't overwrite the profile or call an old listener.
     */
    private var sessionDisposable: Disposable? = null
    /**
     * Each read parses the stored JSON anew; with nothing stored, an empty profile from the
     * builder is returned. Each write replaces the whole stored profile.
     */
    var userProfile: UserProfileInternal
        get() = dataStore.get(KEY_USER_PROFILE, String::class.java)
            ?.let { gson.fromJson(it, UserProfileInternal::class.java) }
            ?: UserProfileInternal.Builder().build()
        set(value) {
            dataStore.set(KEY_USER_PROFILE, gson.toJson(value))
        }

    /**
     * Built fresh from the current stored profile on every access.
     */
    val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase
        get() = IsRestrictedByFamiliesPolicyUseCase(config, userProfile)

    val isSessionReady: Boolean
        get() = userProfile.isSessionReady

    /**
     * The access token of the current session, or null before the session is ready.
     */
    fun getAuthToken(): String? = dataStore.get(KEY_AUTH_TOKEN, String::class.java)

    /**
     * A null user id logs out. Otherwise the profile is stored and a session is opened for it;
     * its access token goes to the listener and the session-ready broadcast follows.
     */
    fun updateUserProfileAndSession(
        profile: UserProfileInternal,
        listener: SessionReadyListenerInternal?,
    ) {
        sessionDisposable?.dispose()
        sessionDisposable = null
        // The ad id is reloaded on every update and replaces whatever the given profile carried.
        val withAdId = UserProfileInternal.Builder(profile).adId(loadAdIdUseCase(context)).build()
        if (profile.userId == null) {
            resetSession()
            userProfile = withAdId
            listener?.loggedOut()
            return
        }
        val current = userProfile
        // For the same user with a ready session, the old session key and device id are kept and
        // the rest comes from the new profile; any other case clears the session first.
        if (current.userId == profile.userId && current.isSessionReady) {
            userProfile = UserProfileInternal.Builder(withAdId)
                .sessionKey(current.sessionKey)
                .userDeviceId(current.userDeviceId)
                .build()
        } else {
            resetSession()
            userProfile = withAdId
        }

        // The resolution is sent as width x height in pixels, for example 1080x2400.
        val metrics = context.resources.displayMetrics
        val request = SessionRequest(
            appId = appId,
            userId = withAdId.userId,
            adId = withAdId.adId,
            deviceName = Build.MODEL,
            locale = Locale.getDefault().toString(),
            resolution = "${metrics.widthPixels}x${metrics.heightPixels}",
            gender = withAdId.gender,
            birthYear = withAdId.birthYear,
        )
        // The profile is saved with the new session key and device id before the token is
        // requested, so the session is stored even if the token call fails.
        sessionDisposable = sessionUseCase.requestSession(request)
            .flatMap { session ->
                userProfile = UserProfileInternal.Builder(withAdId)
                    .sessionKey(session.sessionKey)
                    .userDeviceId(session.userDeviceId.toString())
                    .build()
                authUseCase.getAuthToken(session.sessionKey)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { token ->
                    dataStore.set(KEY_AUTH_TOKEN, token)
                    // The token is stored before the broadcast and the listener run, so
                    // getAuthToken already returns it when they run.
                    SessionEventBroadcastManager.sendSessionReady()
                    // Callbacks are not moved to the main thread here; they run on whatever thread
                    // the chain emits on.
                    listener?.onSuccess(token)
                },
                { error ->
                    BuzzLog.e(TAG, "session failed: $error")
                    // On failure no token is stored and no broadcast is sent, but the profile may
                    // already hold the new session key from the step above.
                    listener?.onFailure(error)
                },
            )
    }

    /**
     * Forgets the session and its token; the user stays.
     */
    fun resetSession() {
        sessionUseCase.clearSession()
        authUseCase.clearAuthToken()
        dataStore.remove(KEY_AUTH_TOKEN)
        // Only the session key and device id are cleared; the user id, ad id, gender and birth
        // year stay.
        userProfile = UserProfileInternal.Builder(userProfile).sessionKey(null).userDeviceId(null).build()
    }

    companion object {
        private const val TAG = "AuthManager"
        /**
         * These are the DataStore keys; renaming them loses the profile and token saved under the
         * old names.
         */
        private const val KEY_USER_PROFILE = "user-profile"
        private const val KEY_AUTH_TOKEN = "auth-token"
        /**
         * One Gson instance is shared by every AuthManager to read and write the profile JSON.
         */
        private val gson = Gson()
    }
}
