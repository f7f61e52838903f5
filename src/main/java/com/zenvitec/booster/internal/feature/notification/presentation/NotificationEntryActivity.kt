package com.zenvitec.booster.internal.feature.notification.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource

/**
 * Base of the booster screens. A screen opened from a booster notification while the SDK has no
 * user (the process was started by the tap) takes back the user that was stored.
 */
abstract class NotificationEntryActivity : AppCompatActivity() {
    internal lateinit var localUserDataSource: LocalUserDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(EXTRA_NOTIFICATION_ENTRY, false) && BuzzBooster.getUser() == null) {
            BuzzBooster.buzzBoosterComponent.inject(this)
            localUserDataSource.getUser()?.takeIf { it.userId.isNotEmpty() }?.let { BuzzBooster.setUser(it) }
        }
    }

    companion object {
        const val EXTRA_NOTIFICATION_ENTRY = "isBuzzBoosterNotificationEntry"
    }
}
