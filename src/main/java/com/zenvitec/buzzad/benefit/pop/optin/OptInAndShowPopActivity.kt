/*
 * Runs the opt-in dialog as a full activity. Button clicks go to OptInAndShowPopViewModel, and its
 * LiveData signals come back to onContinue or onFinishRequested. Confirming tracks an OK event,
 * then either starts the pop and finishes, or, if the overlay permission is missing, opens the
 * overlay settings through a settings monitor and waits. onNewIntent repeats the start-and-finish
 * step only for a positive settings result carrying this activity's request code. Analytics go
 * through an optional PopEventTracker built from the feed unit id extra, and a saved flag keeps
 * the show event from repeating when the activity is recreated.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager
import com.zenvitec.lib.rxbus.RxBus
import io.eldavik.hover.OverlayPermissionHelper

/**
 * Shows opt-in confirmation dialog for Pop.
 * On confirmation, the overlay permission is requested if missing and Pop is shown;
 * on cancellation, the dialog is dismissed.
 */
class OptInAndShowPopActivity : AppCompatActivity() {


    private lateinit var binding: ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding

    /**
     * Null when the launch intent lacks KEY_FEED_UNIT_ID; every track method then skips its event.
     */
    private var eventTracker: PopEventTracker? = null
    /**
     * Restored from the saved state in onCreate, so a recreated activity does not send the show
     * event again.
     */
    private var isFirstOpenEventSent: Boolean = false

    /**
     * Both extras must match: a true result and request code 100. A missing code defaults to 0,
     * which is not 100, so the check fails.
     */
    private fun isSettingsResultOk(intent: Intent?): Boolean {
        return intent != null
                && intent.getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false)
                && intent.getIntExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0) == OVERLAY_PERMISSION_REQUEST_CODE
    }

    private fun createEventTracker(): PopEventTracker? {
        val feedUnitId = intent.getStringExtra(KEY_FEED_UNIT_ID)
        if (feedUnitId == null) {
            BuzzLog.d(logTag, "Could not get feed unit id from intent.")
            return null
        }

        return PopEventTracker(feedUnitId, AttributeMapBuilderImpl())
    }

    private lateinit var viewModel: OptInAndShowPopViewModel

    private fun onOkClicked(activity: OptInAndShowPopActivity, view: View) {
        activity.viewModel.executeConfirmation()
    }

    /**
     * Returns early once the activity is finishing, so a later delivery of the signal neither
     * tracks nor starts anything. The OK event is recorded before the permission check, and its
     * attribute map records whether the permission was missing at the moment of the click.
     */
    private fun onContinue(activity: OptInAndShowPopActivity, shouldContinue: Boolean) {
        if (activity.isFinishing) {
            return
        }

        trackOkEvent()

        // Without the permission the activity stays open, so onNewIntent can finish the flow once
        // the settings result comes back.
        if (isOverlayPermissionMissing()) {
            openOverlaySettings()
        } else {
            // Starts the pop, publishes the success event on RxBus for its subscribers, then
            // closes the dialog; onNewIntent runs this same sequence.
            BuzzAdPopInternal.getComponent().preloadAndShowPopUseCase().execute()
            RxBus.publish(OptInAndShowPopSuccessEvent())
            activity.finish()
        }
    }

    private fun isOverlayPermissionMissing(): Boolean {
        return !BuzzAdPop.hasPermission(applicationContext)
    }

    /**
     * The monitor receives this activity class and OVERLAY_PERMISSION_REQUEST_CODE, and
     * isSettingsResultOk later checks that request code in the incoming intent.
     */
    private fun openOverlaySettings() {
        val manager = SettingsMonitorManager()
        val monitor = OverlaySettingsMonitor(this, OptInAndShowPopActivity::class.java, OVERLAY_PERMISSION_REQUEST_CODE)
        val settingsIntent = OverlayPermissionHelper.settingsIntent(applicationContext)
        manager.openSettingsActivity(monitor, this, settingsIntent)
    }

    private fun onCancelClicked(activity: OptInAndShowPopActivity, view: View) {
        activity.viewModel.executeCancellation()
    }

    /**
     * Cancellation records the cancel event before finishing.
     */
    private fun onFinishRequested(activity: OptInAndShowPopActivity, shouldFinish: Boolean) {
        activity.trackCancelEvent()
        activity.finish()
    }

    private fun trackCancelEvent() {
        if (eventTracker != null) {
            val attributeMap = eventTracker!!.buildPermissionAttributeMap(isOverlayPermissionMissing())
            eventTracker!!.trackEvent(PopEventTracker.EventType.BOTTOMSHEET_CLICK, PopEventTracker.EventName.FEED_TO_POP_OPT_IN_CANCEL, attributeMap)
        }
    }

    private fun trackOkEvent() {
        if (eventTracker != null) {
            val attributeMap = eventTracker!!.buildPermissionAttributeMap(isOverlayPermissionMissing())
            eventTracker!!.trackEvent(PopEventTracker.EventType.BOTTOMSHEET_CLICK, PopEventTracker.EventName.FEED_TO_POP_OPT_IN_OK, attributeMap)
        }
    }

    /**
     * The flag is set even when no tracker exists, so a missing feed unit id does not cause the
     * show step to repeat after recreation.
     */
    private fun trackShowEvent() {
        if (eventTracker != null) {
            val attributeMap = eventTracker!!.buildPermissionAttributeMap(isOverlayPermissionMissing())
            eventTracker!!.trackEvent(PopEventTracker.EventType.BOTTOMSHEET_SHOW, PopEventTracker.EventName.FEED_TO_POP_OPT_IN, attributeMap)
        }
        isFirstOpenEventSent = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the show-event check below. On first creation the bundle is null and the
        // flag stays false.
        if (savedInstanceState != null) {
            isFirstOpenEventSent = savedInstanceState.getBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT)
        }

        eventTracker = createEventTracker()

        // The ViewModel survives configuration changes. LiveData hands its latest value to each
        // new observer, so a signal set before recreation also reaches the observers registered
        // here.
        viewModel = ViewModelProvider(this).get(OptInAndShowPopViewModel::class.java)

        with(viewModel) {
            shouldContinue.observe(this@OptInAndShowPopActivity) {
                onContinue(this@OptInAndShowPopActivity, it)
            }
            shouldFinish.observe(this@OptInAndShowPopActivity) {
                onFinishRequested(this@OptInAndShowPopActivity, it)
            }
        }


        // The show event fires once per dialog, not once per onCreate.
        if (!isFirstOpenEventSent) {
            trackShowEvent()
        }

        binding.popEnableDialogOKButton.setOnClickListener { onOkClicked(this, it) }
        binding.popEnableDialogCloseButton.root.setOnClickListener { onCancelClicked(this, it) }
    }

    /**
     * Handles intents delivered to this running instance. Only a positive settings result with the
     * matching request code completes the flow; any other intent leaves the dialog open.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (isSettingsResultOk(intent)) {
            BuzzAdPopInternal.getComponent().preloadAndShowPopUseCase().execute()
            RxBus.publish(OptInAndShowPopSuccessEvent())
            finish()
        }
    }

    /**
     * Clears the transition animation on every pause, in line with the FLAG_ACTIVITY_NO_ANIMATION
     * set in getIntent.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT, isFirstOpenEventSent)
    }

    /**
     * Writes the same flag to outState as the single-argument overload, so either save path
     * restores it in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        outState.putBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT, isFirstOpenEventSent)
    }

    companion object {

        /**
         * Written by getIntent and read by createEventTracker.
         */
        const val KEY_FEED_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.optin.KEY_FEED_UNIT_ID"

        private const val KEY_IS_FIRST_OPEN_EVENT_SENT = "com.zenvitec.buzzad.benefit.pop.optin.KEY_IS_FIRST_OPEN_EVENT_SENT"

        private const val OVERLAY_PERMISSION_REQUEST_CODE = 100

        private val logTag = OptInAndShowPopActivity::class.java.simpleName

        /**
         * FLAG_ACTIVITY_NEW_TASK allows the launch from a non-activity context. Passing feedUnitId
         * is what makes event tracking possible.
         */
        @JvmStatic
        fun getIntent(context: Context, feedUnitId: String): Intent {
            val intent = Intent(context, OptInAndShowPopActivity::class.java)
            intent.putExtra(KEY_FEED_UNIT_ID, feedUnitId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            return intent
        }
    }
}
