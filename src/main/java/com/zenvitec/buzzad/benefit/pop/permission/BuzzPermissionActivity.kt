/*
 * Runs an activity without transitions that asks for the overlay permission and reports the
 * outcome on RxBus as a PopPermissionCompleteEvent. When permission is already granted, onCreate
 * publishes the default event and finishes at once. Otherwise it hands a config to
 * OverlayPermissionUseCase, which shows the dialog. Cancel publishes the event with false and
 * finishes, while continue only sets continueRequested, so the next onResume publishes false and
 * finishes. A settings-monitor intent carrying request code 100 arrives through onNewIntent and
 * publishes the default event.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.eldavik.hover.OverlayPermissionHelper
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.rxbus.RxBus

internal class BuzzPermissionActivity : AppCompatActivity() {

    /**
     * Set only by the continue listener and read by onResume, which turns it into a false result
     * once the activity is back in the foreground.
     */
    private var continueRequested = false

    override fun finish() {
        super.finish()
        // Zero animations here and in onCreate keep the activity from visibly sliding in or out.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        if (hasNoOverlayPermission()) {
            val popEventTracker = PopEventTracker(AttributeMapBuilderImpl())
            val overlayPermissionUseCase = OverlayPermissionUseCase(popEventTracker)
            // A missing name extra falls back to 0 as the resource id. The request code 100 set
            // below must match the value that isSettingsResult checks.
            val overlayPermissionConfig = PopOverlayPermissionConfig.Builder(intent.getIntExtra(KEY_POP_NAME_RES_ID, 0))
                    .settingsIntent(OverlayPermissionHelper.settingsIntent(this))
                    .setOnCancelListener {
                        publishCancelAndFinish(this)
                    }
                    .setOnContinueListener {
                        markContinueRequested(this)
                    }
                    .requestCode(100)
                    .build()
            overlayPermissionUseCase.requestPermissionWithDialog(this, overlayPermissionConfig)
        } else {
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (continueRequested) {
            RxBus.publish(PopPermissionCompleteEvent(false))
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (isSettingsResult(intent)) {
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
        }
    }

    private fun markContinueRequested(activity: BuzzPermissionActivity) {
        activity.continueRequested = true
    }

    private fun publishCancelAndFinish(activity: BuzzPermissionActivity) {
        RxBus.publish(PopPermissionCompleteEvent(false))
        activity.finish()
    }

    private fun hasNoOverlayPermission(): Boolean {
        return !OverlayPermissionUseCase.hasPermission(applicationContext)
    }

    // True when the settings monitor reports back a result for this activity's request code
    private fun isSettingsResult(intent: Intent?): Boolean {
        // Missing extras read as false and 0, so an ordinary relaunch intent never counts as a
        // settings result.
        return intent != null &&
                intent.getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false) &&
                intent.getIntExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0) == 100
    }

    companion object {
        private const val KEY_POP_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_UNIT_ID"
        private const val KEY_POP_NAME_RES_ID = "com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_NAME_RES_ID"

        @JvmStatic
        fun getIntent(context: Context, popUnitId: String, popNameResId: Int): Intent {
            val intent = Intent(context, BuzzPermissionActivity::class.java)
            intent.putExtra(KEY_POP_UNIT_ID, popUnitId)
            intent.putExtra(KEY_POP_NAME_RES_ID, popNameResId)
            // NEW_TASK lets callers start this activity from a Context that is not an activity,
            // such as a service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
