/*
 * Lists device contacts matching phone numbers the server returns and lets the user send each one
 * a point gift. onCreate registers a receiver for the gift action, builds a web header above the
 * list, shows a spinner and then fetches the sent list once contacts permission is granted.
 * Network work runs in lifecycle coroutines, and results come back as Messages on a main-looper
 * handler. Message what 101 rebuilds the contact list and reloads the header. Message what 102
 * shows the send result and marks the contact as sent. Failure branches post the same what codes
 * without an obj, so the handler still dismisses the spinner.
 */
package com.skt.logii.ui.activity

import app.dialog.LoadingSpinnerDialog
import app.dialog.DialogHelper
import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.skt.logii.ui.customview.PointGiftHeader
import com.skt.logii.widget.R
import app.model.Contact
import app.binding.PointGiftBinding
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import app.parcel.adapter.PhoneListAdapter
import base.BaseActivity

class PointGiftActivity : BaseActivity<PointGiftBinding>() {

    /**
     * Holds the rows shown in the list and is replaced on each 101 message by the searchContacts
     * result; showResultDialog sets sent on one of its entries.
     */
    private var contacts: ArrayList<Contact>? = null
    /**
     * Holds the numbers taken from the "rp" field of each sent-list entry and is passed to
     * AppUtils.searchContacts.
     */
    private var phoneNumbers: ArrayList<String>? = null
    private var adapter: PhoneListAdapter? = null
    /**
     * Created on first need and then reused; it is shown on create and after a gift is confirmed,
     * and dismissed by the handler or on permission denial.
     */
    private var progressDialog: LoadingSpinnerDialog? = null
    private var header: PointGiftHeader? = null
    /**
     * Matched against requestCode in onRequestPermissionsResult to recognise the contacts
     * permission answer.
     */
    private val CONTACT_REQUEST_CODE = 112
    private val dialogHelper = DialogHelper.getInstance()

    /**
     * Receives the send-gift action, the same action string given to PhoneListAdapter in
     * updateContactList, and carries user_name, mobile and sent extras.
     */
    private val sendReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.logDebug("PUSH ################ MainActivity.onReceive : ${intent.action}")

            when (intent.action) {
                "com.skt.logii.action.CLICK_SEND_GIFT_ACTION" -> {
                    // Missing strings become empty, and a missing sent flag counts as not yet
                    // sent.
                    val userName = intent.getStringExtra("user_name").orEmpty()
                    val mobile = intent.getStringExtra("mobile").orEmpty()
                    val sent = intent.getBooleanExtra("sent", false)

                    // Contacts already marked sent get only a notice; others get a confirm dialog
                    // whose positive button starts the gift request.
                    if (!sent) {
                        // For example, user_name A and mobile 01012345678 give "A(01012345678)",
                        // followed by the question asking whether to send a 1000P gift.
                        val msg = StringBuilder("$userName($mobile)")
                        msg.append("님에게 1000P 선물을 보내시겠습니까?")
                        val activity = this@PointGiftActivity
                        val onPositiveClick = View.OnClickListener {

                            // Reuses the spinner made in setupViews if it exists, otherwise
                            // creates one with the same drawable.
                            if (progressDialog == null) {
                                progressDialog = LoadingSpinnerDialog(activity, R.drawable.spinner_round, 0)
                            }
                            progressDialog?.show()

                            activity.lifecycleScope.launch {
                                val vCode = AppUtils.getVersionCode(activity)
                                // A number without a hyphen is passed through
                                // AppUtils.formatPhoneNumber; a number already containing one is
                                // sent unchanged.
                                val recvPhone = if (!mobile.contains("-"))
                                    AppUtils.formatPhoneNumber(mobile) else mobile

                                // The Result is checked in this order: failure, then a value with
                                // error, then a value with succ, then neither.
                                val result = activity.jsonRepository().requestPointGiftSend(vCode, recvPhone)
                                if (result.isSuccess) {
                                    val vo = result.getOrNull() ?: return@launch
                                    // An error in the value shows a generic error dialog and posts
                                    // 102 with no obj, so handleSendResponse skips it and only the
                                    // spinner is dismissed.
                                    if (vo.error != null) {
                                        DialogHelper.getInstance().show(
                                            activity,
                                            "에러가 발생하였습니다."
                                        )
                                        val msg = Message.obtain()
                                        msg.what = 102
                                        activity.handler.sendMessage(msg)
                                    } else if (vo.succ != null) {
                                        val msg = Message.obtain()
                                        // Builds {"succ": ...} for handleSendResponse to read
                                        // back with optString("succ").
                                        msg.obj = JSONObject().put("succ", vo.succ)
                                        msg.what = 102
                                        val bundle = Bundle()
                                        // The mobile string is passed as received from the
                                        // broadcast, not the formatted recvPhone, because
                                        // showResultDialog matches it against the contact's mobile.
                                        bundle.putString("mobile", mobile)
                                        msg.data = bundle
                                        activity.handler.sendMessage(msg)
                                    } else {
                                        DialogHelper.getInstance().show(
                                            activity,
                                            "에러가 발생하였습니다."
                                        )
                                        val msg = Message.obtain()
                                        msg.what = 102
                                        activity.handler.sendMessage(msg)
                                    }
                                } else {
                                    // Posted before the exception is read, so the spinner closes
                                    // even when the exception or its message is null and the
                                    // coroutine returns early.
                                    val failMsg = Message.obtain()
                                    failMsg.what = 102
                                    activity.handler.sendMessage(failMsg)
                                    val err = result.exceptionOrNull() ?: return@launch
                                    val resultData = err.message ?: return@launch
                                    Logger.logDebug("time2 ${System.currentTimeMillis()}")
                                    // The message is upper-cased before comparing, so
                                    // "ReadTimeout" and "readtimeout" both give the timeout text;
                                    // any other message is shown as is.
                                    if (resultData.uppercase(Locale.getDefault()) == "READTIMEOUT") {
                                        DialogHelper.getInstance().show(
                                            activity,
                                            "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요."
                                        )
                                    } else {
                                        DialogHelper.getInstance().show(
                                            activity,
                                            resultData
                                        )
                                    }
                                }
                            }
                        }
                        // Cancelable and with a cancel button; cancelling only closes the dialog
                        // and sends no request.
                        DialogHelper.getInstance().show(
                            this@PointGiftActivity,
                            msg.toString(),
                            onConfirmClickListener = onPositiveClick, cancelable = true, isShowCancelButton = true
                        )
                    } else {
                        dialogHelper.show(
                            this@PointGiftActivity,
                            "이미 포인트를 선물했습니다."
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on the main looper, so list, header and dialog updates from coroutine results happen on
     * the UI thread; what codes 101 and 102 are shared with the request code.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                101 -> {
                    // Clears the existing list if there is one, otherwise creates it, so a 101
                    // message with no obj leaves an empty number list.
                    phoneNumbers?.let {
                        phoneNumbers?.clear()
                    } ?: run {
                        phoneNumbers = ArrayList()
                    }

                    val response = msg.obj
                    if (response != null) {
                        try {
                            // requestPointGiftSentList only ever attaches a JSONArray as obj.
                            val responseObject = response as JSONArray
                            val len = responseObject.length()

                            if (len >= 0) {
                                for (i in 0 until len) {
                                    val entry = responseObject.getJSONObject(i)
                                    // Entries without "rp", or with an empty value, are skipped;
                                    // [{"rp":"0101"},{}] yields one number.
                                    val phoneNumber = entry.optString("rp", "")
                                    if (phoneNumber.length > 0) {
                                        phoneNumbers?.add(phoneNumber)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    contacts?.let {
                        contacts?.clear()
                    } ?: run {
                        contacts = ArrayList()
                    }
                    // The contact list is rebuilt from the collected numbers with an empty string
                    // as the third argument, and the result replaces the list object.
                    contacts = AppUtils.searchContacts(this@PointGiftActivity, phoneNumbers!!, "")

                    // The adapter is refreshed before the header reload and the spinner dismissal,
                    // so the list is current when the spinner closes.
                    updateContactList()
                    header!!.reloadPage()
                    dismissProgressDialog()
                }

                102 -> {
                    handleSendResponse(msg)
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * The header is inflated without a parent and added as a list header view, so it scrolls with
     * the contact rows; setupWebView is given the title bar TextView.
     */
    private fun setupHeader() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        header = inflater.inflate(R.layout.webview_header_pointgift, null) as PointGiftHeader

        val txt = binding.titleBar.titleText
        header!!.setupWebView(this, txt)
        // The URL is the stored base plus recv_phone and user_id query parameters, joined as plain
        // strings with no encoding step.
        header!!.setUrl(prefs().getString("URL_POINT_GIFT") +
            "?recv_phone=" + prefs.number +
            "&user_id=" + prefs().getString("DB_user_id"))

        binding.phoneList.addHeaderView(header)
    }

    /**
     * Shows the server's succ text; on confirm it marks the matching contact as sent, then
     * refreshes the adapter and reloads the header.
     */
    private fun showResultDialog(succ: String, bundle: Bundle?) {
        val activity = this
        DialogHelper.getInstance()
            .show(
                this, succ,
                onConfirmClickListener = { v ->
                    if (bundle != null) {
                        // A missing or empty mobile marks no contact, but the adapter refresh and
                        // header reload still run.
                        val to = bundle.getString("mobile") ?: ""
                        if (to.length > 0) {
                            // Marks the contact whose mobile equals the one from the send
                            // broadcast, then refreshes the list so the entry appears checked.
                            val phone = contacts?.firstOrNull { it.mobile == to }
                            phone?.sent = true
                        }
                    }
                    activity.adapter?.notifyDataSetChanged()
                    header!!.reloadPage()
                }
            )
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Messages with no obj, which the error paths post, are ignored; the bundle with the mobile
     * value comes from msg.data.
     */
    private fun handleSendResponse(msg: Message) {
        val response = msg.obj
        if (response != null) {
            try {
                val responseObject = response as JSONObject
                val bundle = msg.data
                // A missing succ key yields an empty string, which is still shown in the result
                // dialog.
                val succ = responseObject.optString("succ", "")
                showResultDialog(succ, bundle)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first call creates the adapter, passing the send-gift action and the gift button label,
     * and binds it to the list; later calls clear and refill the same adapter, using an empty list
     * when contacts is null.
     */
    private fun updateContactList() {
        adapter?.let {
            it.clear()
            it.addAll(contacts ?: emptyList())
            it.notifyDataSetChanged()
            it.notifyDataSetInvalidated()
        } ?: run {
            adapter = PhoneListAdapter(
                this, R.layout.list_phone_item,
                contacts, "com.skt.logii.action.CLICK_SEND_GIFT_ACTION", "선물하기"
            )
            binding.phoneList.adapter = adapter
        }
    }

    /**
     * The spinner shown here stays until the first 101 message is handled or the permission is
     * denied.
     */
    private fun setupViews() {
        binding.titleBar.titleText.text = getString(R.string.point_gift_title_bar_title)
        setupHeader()
        if (progressDialog == null) {
            progressDialog = LoadingSpinnerDialog(this, R.drawable.spinner_round, 0)
        }
        progressDialog?.show()
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerSendReceiver() {
        val filter = IntentFilter().apply {
            addAction("com.skt.logii.action.CLICK_SEND_GIFT_ACTION")
        }
        // RECEIVER_NOT_EXPORTED exists from API 33; with it only broadcasts from this app or the
        // system are delivered. Older versions get the same through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sendReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, sendReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    /**
     * The repository returns the raw body as a string; the handler and what code are passed in,
     * and the calls here use the activity handler with 101.
     */
    private fun requestPointGiftSentList(handler: Handler, what: Int) {
        lifecycleScope.launch {
            val versionCode = AppUtils.getVersionCode(this@PointGiftActivity)
            val result = jsonRepository().requestPointGiftSentList(versionCode)
            if (result.isSuccess) {
                val response = result.getOrNull() ?: return@launch
                var resultMsg = "에러가 발생하였습니다."

                try {
                    // A body containing "error": is parsed as an object and its error text shown;
                    // for example {"error":"x"} shows "x". If getString fails, resultMsg keeps the
                    // generic text and the catch block shows it.
                    if (response.contains("\"error\":")) {
                        val json = JSONObject(response)
                        resultMsg = json.getString("error")

                        DialogHelper.getInstance().show(
                            this@PointGiftActivity,
                            resultMsg
                        )

                        val msg = Message.obtain()
                        msg.what = what
                        handler.sendMessage(msg)
                    } else {
                        // Any other body must parse as a JSON array; otherwise the catch block
                        // posts an empty message and shows the generic error.
                        val array = JSONArray(response)
                        val msg = Message.obtain()
                        msg.obj = array
                        msg.what = what
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    // The message is posted before the dialog, so the handler rebuilds an empty
                    // list and dismisses the spinner.
                    e.printStackTrace()
                    val msg = Message.obtain()
                    msg.what = what
                    handler.sendMessage(msg)

                    DialogHelper.getInstance()
                        .show(
                            this@PointGiftActivity, resultMsg
                        )
                }
            } else {
                // ------ ERROR --------
                val msg = Message.obtain()
                msg.what = what
                handler.sendMessage(msg)

                // Network failure posts first, then maps a READTIMEOUT message to the timeout text
                // in the same way as the send path.
                val err = result.exceptionOrNull() ?: return@launch
                val resultData = err.message ?: return@launch
                var resultMsg: String

                Logger.logDebug("time2 ${System.currentTimeMillis()}")
                if (resultData.uppercase(Locale.getDefault()) == "READTIMEOUT") {
                    resultMsg = "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요."
                    DialogHelper.getInstance().show(
                        this@PointGiftActivity,
                        resultMsg
                    )
                } else {
                    resultMsg = resultData
                    DialogHelper.getInstance().show(
                        this@PointGiftActivity,
                        resultMsg
                    )
                }
            }
        }
    }

    /**
     * With permission the list is fetched at once. Otherwise permission is checked again after 500
     * ms and requested only if still missing, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun requestContactPermission() {
        val contactPermission = arrayOf(Manifest.permission.READ_CONTACTS)
        if (AppUtils.hasPermissions(this, contactPermission)) {
            requestPointGiftSentList(handler, 101)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!AppUtils.hasPermissions(this, contactPermission)) {
                    ActivityCompat.requestPermissions(
                        this,
                        contactPermission,
                        CONTACT_REQUEST_CODE
                    )
                }
            }, 500)
        }
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.logEvent(
            "logii_ga_screen",
            Pair("screen_name", "logii_point")
        )

        registerSendReceiver()
        setupViews()
        requestContactPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerSendReceiver in onCreate, so the receiver lives exactly as long as
        // the activity.
        unregisterReceiver(sendReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CONTACT_REQUEST_CODE -> {
                // An empty grantResults, as when the request is interrupted, counts as denial like
                // an explicit refusal.
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPointGiftSentList(handler, 101)
                } else {
                    // On denial the spinner is closed and the stored DLG_MSG_01 text is shown with
                    // each <BR> turned into a newline; confirming finishes the activity.
                    progressDialog?.dismiss()
                    DialogHelper.getInstance()
                        .show(
                            this,
                            prefs().getString("DLG_MSG_01").replace(
                                "<BR>",
                                "\n"
                            ),
                            onConfirmClickListener = { v -> finish() }
                        )
                }
            }
        }
    }

    override fun inflateBinding(): PointGiftBinding {
        return PointGiftBinding.inflate(layoutInflater)
    }
}
