package com.zenvitec.booster.external

import android.app.Activity
import android.content.Context
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.lib.BuzzLog
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The booster SDK's entry point: init once with the app key, then set the user on login and null
 * on logout. Screens need a user; without one they show the "login needed" error screen.
 */
class BuzzBooster private constructor() {
    fun addUserEventListener(listener: UserEventListener) {
        UserEventTracker.listeners.add(listener)
    }

    fun removeUserEventListener(listener: UserEventListener) {
        UserEventTracker.listeners.remove(listener)
    }

    fun sendEvent(eventName: String, eventValues: JSONObject) {
        val event = Event(actorId = getUser()?.userId, type = eventName, values = EventValueMapper().eventValuesFrom(eventValues))
        buzzBoosterComponent.sendEventService.sendEvent(event)
    }

    fun showHome(activity: Activity) = BuzzBoosterCampaign.showHome(activity)

    fun showCampaign(activity: Activity, campaignId: String) = BuzzBoosterCampaign.showCampaign(activity, campaignId)

    fun showCampaign(activity: Activity, campaignType: com.zenvitec.booster.external.campaign.CampaignType) =
        BuzzBoosterCampaign.showCampaign(activity, campaignType)

    /** Opens the page of the config with this id: a campaign or a deeplink. */
    fun showPage(activity: Activity, pageId: String) = buzzBoosterComponent.pageNavigator.navigate(activity, pageId)

    fun showInAppMessage(activity: Activity) {
        val user = getUser() ?: return BuzzLog.e(TAG, "showInAppMessage: no user is set")
        buzzBoosterComponent.inAppMessageNavigator.navigate(activity, user.userId)
    }

    fun showNaverPayExchange(activity: Activity) = ExternalPointExchangeActivity.startActivity(activity)

    /** The push token of this device; it is sent to the server once a user is set. */
    fun setPushToken(token: String) = buzzBoosterComponent.fcmNotificationHandler.setToken(token)

    fun isBuzzBoosterNotification(data: Map<String, String>) =
        buzzBoosterComponent.fcmNotificationHandler.isBuzzBoosterNotification(data)

    /** Shows a push message that arrived while the app is in the foreground. */
    fun handleForegroundNotification(data: Map<String, String>) =
        buzzBoosterComponent.fcmNotificationHandler.handleForegroundNotification(data)

    /** Opens the screen of a booster notification the user tapped while the app was in the background. */
    fun handleNotification(activity: Activity) {
        val handler = buzzBoosterComponent.fcmNotificationHandler
        if (handler.hasUnhandledNotificationClick(activity)) handler.handleBackgroundNotificationClick(activity)
    }

    companion object {
        private const val TAG = "BuzzBooster"

        @Volatile
        private var instance: BuzzBooster? = null
        private var user: BuzzBoosterUser? = null
        private var buzzInsightEnabled = true
        private val loggedIn = BehaviorSubject.createDefault(false)

        internal lateinit var buzzBoosterComponent: BuzzBoosterComponent
            private set
        internal var userComponent: UserComponent? = null
            private set
        internal val referralComponent: ReferralComponent?
            get() = userComponent?.referralComponent()

        @JvmStatic
        fun init(context: Context, config: BuzzBoosterConfig) {
            synchronized(this) {
                buzzBoosterComponent = BuzzBoosterComponent(context.applicationContext, config)
                buzzBoosterComponent.errorTracker
                UserEventTracker.init(buzzBoosterComponent)
                instance = BuzzBooster()
            }
        }

        @JvmStatic
        fun getInstance(): BuzzBooster = instance ?: throw IllegalStateException("BuzzBooster.init is not called")

        @JvmStatic
        fun getUser(): BuzzBoosterUser? = user

        /** Logs the user in, or out with null. */
        @JvmStatic
        fun setUser(user: BuzzBoosterUser?) {
            if (instance == null) return BuzzLog.e(TAG, "setUser: BuzzBooster.init is not called")
            val previous = this.user
            this.user = user
            if (user == null) {
                userComponent = null
                BuzzBoosterCampaign.destroy()
                previous?.let { buzzBoosterComponent.fcmNotificationHandler.deleteToken(it.userId) }
            } else {
                buzzBoosterComponent.localUserDataSource.setUser(user)
                userComponent = buzzBoosterComponent.userComponent(user.userId).also { BuzzBoosterCampaign.init(it) }
            }
            buzzBoosterComponent.errorTracker.setUserId(user?.userId)
            loggedIn.onNext(user != null)
        }

        /** The server's token for the user, sent with every request. */
        @JvmStatic
        fun setAuthorizationToken(token: String) {
            if (instance == null) return BuzzLog.e(TAG, "setAuthorizationToken: BuzzBooster.init is not called")
            buzzBoosterComponent.authorizationTokenManager.setAuthorization(token)
        }

        /** Whether a user is set: the current state first, then each change. */
        @JvmStatic
        fun isUserLoggedIn(): Observable<Boolean> = loggedIn

        @JvmStatic
        fun isBuzzInsightEnabled() = buzzInsightEnabled

        @JvmStatic
        fun setBuzzInsightEnabled(enabled: Boolean) {
            buzzInsightEnabled = enabled
        }

        @JvmStatic
        fun getBannerFragment(listener: BannerFragmentListener): BannerFragment? =
            if (instance == null) null else BannerFragment.newInstance(listener)
    }
}
