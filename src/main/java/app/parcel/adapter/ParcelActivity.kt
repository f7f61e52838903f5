/*
 * Helper types that a parcel activity attaches to its view model, list, spinner and web view, each
 * holding the activity and reading or writing its public state. The two question-registration
 * tasks read the title and content fields from the binding, append a version string, and call a
 * view-model request. On an error result they show a dialog, and on success they post a message to
 * the activity's handler. The run methods are suspend functions, so callers must start them from a
 * coroutine.
 */
package app.parcel.adapter

import app.parcel.adapter.ParcelAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Message
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.widget.AdapterView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogHelper
import java.util.Locale
import kotlinx.coroutines.launch
import app.api.ApiResult
import com.skt.logii.ui.activity.ParcelActivity
import parcel.ParcelViewModel
import app.dto.TalkMessage
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger

// Registers the question entered in the Logii QA panel and reports the outcome
class LogiiQaRegisterTask(private val activity: ParcelActivity) {
    suspend fun run() {
        val viewModel: ParcelViewModel = activity.viewModel
        // The last argument joins version name and code, so name "2.0" with code 7 gives "2.0(7)".
        val result = viewModel.requestLogiiQA(
            "regist",
            activity.qaType,
            activity.qaDetailType,
            activity.activityBinding.customerInfo.qaTitle.getText().toString(),
            activity.activityBinding.customerInfo.qaContent.getText().toString(),
            AppUtils.getVersionName(activity) + "(" + AppUtils.getVersionCode(activity) + ")"
        )
        // A result that is neither Error nor Success shows no dialog and sends no message.
        if (result is ApiResult.Error) {
            val message = result.message
            // The match ignores case, so "ReadTimeout" also gets the fixed dialog text instead of
            // the raw message.
            if (message.uppercase(Locale.getDefault()) == "READTIMEOUT") {
                DialogHelper.getInstance().show(
                    activity,
                    "\uc11c\ubc84 \uc5f0\uacb0 \uc911 \uc2dc\uac04\uc774 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \ubcf4\uc138\uc694."
                )
            } else {
                DialogHelper.getInstance().show(activity, message)
            }
        } else if (result is ApiResult.Success) {
            // Sends only the what code 4 with no payload. The handler must react without data.
            activity.handler.sendEmptyMessage(4)
        }
    }
}

// Registers the question entered in the Taekbae QA panel and hands the response to the handler
class TaekbaeQaRegisterTask(private val activity: ParcelActivity) {
    suspend fun run() {
        val result = activity.viewModel.requestTaekbaeQA(
            activity.activityBinding.customerInfo.qaTitle.getText().toString(),
            activity.activityBinding.customerInfo.qaContent.getText().toString(),
            activity.parcelKey,
            activity.parcelType,
            activity.qaType,
            activity.qaDetailType,
            AppUtils.getVersionName(activity) + "(" + AppUtils.getVersionCode(activity) + ")"
        )
        if (result is ApiResult.Error) {
            val message = result.message
            if (message.uppercase(Locale.getDefault()) == "READTIMEOUT") {
                DialogHelper.getInstance().show(
                    activity,
                    "\uc11c\ubc84 \uc5f0\uacb0 \uc911 \uc2dc\uac04\uc774 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \ubcf4\uc138\uc694."
                )
            } else {
                DialogHelper.getInstance().show(activity, message)
            }
        } else if (result is ApiResult.Success) {
            // Message.obtain draws from the shared message pool. The handler receives the response
            // data in obj under what code 6.
            val message = Message.obtain()
            message.obj = result.data
            message.what = 6
            activity.handler.sendMessage(message)
        }
    }
}

// Reloads the parcel shown by the activity
class ParcelLoadTask(private val activity: ParcelActivity) {
    suspend fun run() {
        // The second argument is the constant false, and the parcel key comes from the activity at
        // call time.
        activity.viewModel.updateToTalkRoomByTalk(activity.parcelKey, false)
    }
}

// Closes the parcel, asks the widget to open the main activity and finishes
class ParcelCloseTask(private val activity: ParcelActivity) {
    suspend fun run() {
        // This suspends until the delete request returns, so the broadcast and finish happen only
        // after it.
        activity.viewModel.requestDeleteWithCourierCode(activity.parcelKey)
        val intent = Intent()
        // Restricting the intent to one package keeps other apps from receiving this broadcast.
        intent.setPackage("com.skt.logii.widget")
        intent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY")
        activity.sendBroadcast(intent)
        // Finishing last lets sendBroadcast run while the activity is still alive.
        activity.finish()
    }
}

// Sends the clicked talk to the view model for updating
class TalkClickListener(private val activity: ParcelActivity) : ParcelAdapter.TalkClickListener {
    override fun onTalkClick(talkMessage: TalkMessage) {
        // The click returns at once. The update runs in lifecycleScope and is cancelled if the
        // activity is destroyed first.
        activity.lifecycleScope.launch { activity.viewModel.requestUpdateTalk(talkMessage) }
    }
}

// Forwards adapter events to analytics
class EventListener : ParcelAdapter.EventListener {
    override fun logEvent(eventName: String, eventBundle: Pair<String, String>?) {
        AnalyticsHelper.logEvent(eventName, eventBundle)
    }
}

// Tells the adapter whether the list is scrolled to its last item
class ScrollListener(private val activity: ParcelActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        Logger.logDebug("set isScrolled")
        
        // The cast throws unless the list uses a LinearLayoutManager. The call returns -1 when no
        // item is fully visible.
        val lastItemVisiblePos = (activity.activityBinding.recyclerView.getLayoutManager() as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // With an empty adapter both sides are -1, so an empty list still sets focus needed. The
        // !! throws if no adapter is attached.
        if (lastItemVisiblePos == activity.activityBinding.recyclerView.getAdapter()!!.getItemCount() - 1) {
            activity.parcelAdapter!!.setNeedFocus(true)
        } else {
            activity.parcelAdapter!!.setNeedFocus(false)
        }
        
        // Forwards the activity's own recycler view rather than the recyclerView parameter.
        super.onScrolled(activity.activityBinding.recyclerView, dx, dy)
    }
}

// Supplies creation extras for the view model, falling back to the activity's defaults
class CreationExtrasProvider(
    private val factoryProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was supplied, since a producer always returns
        // a non-null value.
        return factoryProducer?.let { producer ->
            producer()
        } ?: activity.defaultViewModelCreationExtras
    }
}

// Supplies the activity's view model store
class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

// Stores the entry picked in the spinner
class SpinnerItemSelectedListener(
    private val activity: ParcelActivity,
    private val logisticsName: Array<Array<String>>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only the first row of the array is read, and position indexes into it. A position past
        // its length throws.
        activity.subtitleText = logisticsName[0][position]
    }
    
    /**
     * Clearing the selection leaves the previous subtitleText in place.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

// Confirms a JavaScript dialog and closes it
class JsConfirmListener(private val result: JsResult) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Confirming before dismissing resolves the page's pending dialog as accepted, so the
        // script does not stay blocked.
        result.confirm()
        dialog.dismiss()
    }
}

// Passes a value read from the web page on to the activity
class ConfigValueCallback(
    private val storePrefKey: String,
    private val activity: ParcelActivity
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        Logger.logDebug("get_Config : onReceiveValue : $value")
        // The value is logged every time, but an empty key skips the call back into the page.
        if (storePrefKey.isNotEmpty()) {
            activity.runJsFunctionWithValue(storePrefKey, value)
        }
    }
}
