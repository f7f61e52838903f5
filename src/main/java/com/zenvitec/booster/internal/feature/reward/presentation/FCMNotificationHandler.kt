/*
 * Handles this SDK's push notifications and sends the push token to the server for the logged-in
 * user. A token from setToken and a logged-in event are combined, so a send happens only after
 * both exist, and each newer token or login event sends again. Foreground messages are rendered
 * locally. Background clicks are routed through ActivityNavigator, and the marker extra is then
 * removed so each click is handled once.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.app.Activity
import android.content.Intent

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.notification.domain.DeleteFCMToken
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.lib.BuzzLog

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.Single
import io.reactivex.Observable

@BuzzBoosterScope
internal class FCMNotificationHandler(
	private val messageRenderer: MessageRenderer,
	private val sendFCMToken: SendFCMToken,
	private val deleteFCMToken: DeleteFCMToken,
	private val activityNavigator: ActivityNavigator,
) {
	// Keeps the last token: the stream below subscribes on an io thread, after a token set right
	// after start.
	private val tokenSubject: Subject<String> = BehaviorSubject.create()
	private val disposables = CompositeDisposable()

	init {
		initTokenStream()
	}

	private fun initTokenStream() {
		val stream = tokenSubject
			.subscribeOn(Schedulers.io())

		// Only true values pass, so a logout emits nothing; combineLatest waits for a token and
		// one login event before its first pair.
		val isLoggedInStream = BuzzBooster.isUserLoggedIn()
			.filter { it }
			.subscribeOn(Schedulers.io())

		disposables.add(
			Observable.combineLatest(stream, isLoggedInStream, { token, _ ->
				token to BuzzBooster.getUser()?.userId
			})
				.subscribeOn(Schedulers.io())
				.flatMapSingle { pair ->
					val token = pair.first
					// The user ID is read when the pair is combined and may be null; such pairs
					// skip the send and are logged as a warning below.
					val userId = pair.second
					userId?.let {
						sendFCMToken.invoke(token, userId)
							.toSingleDefault(pair)
							.subscribeOn(Schedulers.io())
							.onErrorReturn {
								// A failed send becomes the same pair again, so one error doesn't
								// terminate the combined stream and later tokens still get sent.
								token to userId
							}
					} ?: Single.just(pair)
				}
				.subscribe({ pair ->
					val token = pair.first
					val userId = pair.second
					if (userId == null) {
						BuzzLog.w(TAG, "FCM token sending failed: userId is null")
					} else {
						BuzzLog.d(TAG, "FCM token sent. token: $token, userId: $userId")
					}
				}, { throwable ->
					BuzzLog.e(TAG, "FCM token sending failed: tokenStream finished", throwable)
				})
		)
	}

	/**
	 * The BehaviorSubject replays the latest token to the stream even when the subscription comes
	 * later.
	 */
	fun setToken(token: String) {
		tokenSubject.onNext(token)
		BuzzLog.d(TAG, "FCM token is set: $token")
	}

	/**
	 * Runs on an io thread, and a failure is only logged.
	 */
	fun deleteToken(userId: String) {
		disposables.add(
			deleteFCMToken.invoke(userId)
				.subscribeOn(Schedulers.io())
				.subscribe({
					BuzzLog.d(TAG, "FCM token deleted. userId: $userId")
				}, { throwable ->
					BuzzLog.e(TAG, "FCM token deletion failed", throwable)
				})
		)
	}

	/**
	 * True while the intent still carries the BuzzBooster extra, that is, a click that
	 * handleBackgroundNotificationClick has not yet consumed.
	 */
	fun hasUnhandledNotificationClick(activity: Activity): Boolean {
		val isPresent = activity.intent.hasExtra(KeyNotification)
		BuzzLog.d(TAG, "hasUnhandledNotificationClick: $isPresent")
		return isPresent
	}

	fun handleBackgroundNotificationClick(activity: Activity) {
		BuzzLog.d(TAG, "handleBackgroundNotificationClick(activity: Activity), activity:${activity}")
		// The navigator reads extras through this lookup, and the marker is removed only on
		// success, so an unhandled click stays visible to hasUnhandledNotificationClick.
		val isHandled = activityNavigator.navigate(activity, {
			activity.intent.getStringExtra(it)
		}, true)
		if (isHandled) {
			activity.intent.removeExtra(KeyNotification)
		}
	}

	/**
	 * Works like the overload above, but reads and clears the given intent rather than
	 * activity.intent.
	 */
	fun handleBackgroundNotificationClick(activity: Activity, intent: Intent) {
		BuzzLog.d(TAG, "handleBackgroundNotificationClick(activity: Activity), activity:${activity}")
		val isHandled = activityNavigator.navigate(activity, { intent.getStringExtra(it) }, true)
		if (isHandled) {
			intent.removeExtra(KeyNotification)
		}
	}

	fun hasUnhandledNotificationClick(intent: Intent): Boolean {
		val isPresent = intent.hasExtra(KeyNotification)
		BuzzLog.d(TAG, "hasUnhandledNotificationClick: $isPresent")
		return isPresent
	}

	fun isBuzzBoosterNotification(map: Map<String, String>): Boolean {
		val isBuzzBoosterNotification = map.containsKey(KeyNotification)
		BuzzLog.d(TAG, "isBuzzBoosterNotification: $isBuzzBoosterNotification")
		return isBuzzBoosterNotification
	}

	fun handleForegroundNotification(map: Map<String, String>) {
		BuzzLog.d(TAG, "handleForegroundNotification(map: Map<String, String>), map:${map}")
		// Example: {"id":"7","title":"Hi","body":"Sale"} gives Message(7, "Hi", "Sale"); if any of
		// the three is missing, nothing is rendered.
		val id = map["id"]
		val title = map["title"]
		val body = map["body"]

		if (id != null && title != null && body != null) {
			// A non-numeric id such as "abc" makes toInt throw NumberFormatException, which is not
			// caught here.
			val notification = Message(id.toInt(), title, body)
			// The result is null when the navigator finds no target and is passed on as null;
			// otherwise it is marked as a notification entry.
			val targetIntent = activityNavigator.getTargetIntent {
				map[it]
			}?.apply {
				putExtra(EXTRA_BUZZBOOSTER_NOTIFICATION_ENTRY, true)
			}
			messageRenderer.render(notification, targetIntent)
		} else {
			BuzzLog.e(TAG, "handleForegroundNotification: invalid notification map: $map")
		}
	}

	companion object {
		private const val TAG = "FCMNotificationHandler"
		/**
		 * Marks both incoming data maps and intent extras as belonging to this SDK, whatever its
		 * value.
		 */
		private const val KeyNotification = "BuzzBooster"
		private const val EXTRA_BUZZBOOSTER_NOTIFICATION_ENTRY = "isBuzzBoosterNotificationEntry"
	}
}
