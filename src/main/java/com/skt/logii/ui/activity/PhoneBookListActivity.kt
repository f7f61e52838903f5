/*
 * Shows the device's contacts in a searchable list and returns the chosen one to the caller.
 * onCreate reads the js and wv extras, shows a loading dialog and checks READ_CONTACTS. With the
 * permission, loadContacts fills the adapter; without it, a request with code 112 is posted after
 * a delay and answered in onRequestPermissionsResult. The adapter gets the same action string that
 * contactPickReceiver listens for, and a matching broadcast carrying user_name and mobile becomes
 * an OK result. The search box re-queries contacts on the IME search action.
 */
package com.skt.logii.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import app.binding.PhonebookBinding
import app.dialog.DialogHelper
import app.dialog.ProgressDialog as TopMenuDialog
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import app.model.Contact
import app.parcel.adapter.PhoneListAdapter
import com.skt.logii.widget.R

/**
 * 연락처 선택창
 */
class PhoneBookListActivity : BaseActivity<PhonebookBinding>() {
    /**
     * Nullable so that onCreate creates it only once; TopMenuDialog is an import alias of
     * ProgressDialog.
     */
    private var loadingDialog: TopMenuDialog? = null
    private val dialogHelper = DialogHelper.getInstance()

    /**
     * Holds the current query result; each load or search replaces it, and it is handed to the
     * adapter when the adapter is first created.
     */
    private var contacts: ArrayList<Contact>? = null
    private var contactAdapter: PhoneListAdapter? = null
    /**
     * The js and wv values are taken from the launch intent and echoed back unchanged in the
     * result; they become null when the intent has no such extra.
     */
    private var jsPayload: String? = ""
    private var wvPayload: String? = ""

    // 연락처 선택 Broadcast Receiver
    private val contactPickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the contact-select action is handled. Missing name or mobile extras fall back
            // to empty strings, so the result always carries both keys.
            if ("com.skt.logii.action.CLICK_SELECT_CONTACT_ACTION" == intent.action) {
                AnalyticsHelper.logEvent("logii_ga_click_select_phone")
                val userName = intent.getStringExtra("user_name") ?: ""
                val mobile = intent.getStringExtra("mobile") ?: ""
                this@PhoneBookListActivity.setResultAndFinish(userName, mobile)
            }
        }
    }

    override fun getRootView(): View = binding.root


    override fun inflateBinding(): PhonebookBinding = PhonebookBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 스크린 이름
        AnalyticsHelper.logEvent("logii_ga_screen", "screen_name" to "logii_phonebook")
        // 연락처 선택 리시버 등록
        registerContactReceiver()

        if (intent != null) {
            jsPayload = intent.getStringExtra("js")
            wvPayload = intent.getStringExtra("wv")
        }
        // 연락처 조회
        // 기존 Header View 삭제 (All Views)
        this.binding.phonebookHeader.removeAllViews()
        // 이벤트 핸들러 설정
        this.binding.searchEdit.setOnEditorActionListener { view, actionId, _ ->
            onSearchEditorAction(this@PhoneBookListActivity ,view, actionId)
        }
        // 인디케이터 생성
        if (loadingDialog == null) {
            this@PhoneBookListActivity.loadingDialog = TopMenuDialog(this@PhoneBookListActivity)
        }
        // The dialog is dismissed in loadContacts, or in onDestroy when permission is refused.
        this@PhoneBookListActivity.loadingDialog?.show()
        // 권한 체크
        this.requestContactPermission()
    }

    /**
     * Unregisters the receiver that onCreate registered, so it stays active for the activity's
     * whole lifetime.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 리시버 등록해제
        unregisterReceiver(contactPickReceiver)
        loadingDialog?.dismiss()
    }

    private fun registerContactReceiver() {
        val filter = IntentFilter().apply {
            addAction("com.skt.logii.action.CLICK_SELECT_CONTACT_ACTION")
        }

        // The receiver is registered as not exported on all versions, so only broadcasts from
        // inside this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(contactPickReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, contactPickReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun requestContactPermission() {
        val permission = arrayOf(Manifest.permission.READ_CONTACTS)

        // With READ_CONTACTS already granted, the list loads synchronously inside onCreate;
        // otherwise loading waits for onRequestPermissionsResult.
        if (AppUtils.hasPermissions(this@PhoneBookListActivity, permission)) {
            this@PhoneBookListActivity.loadContacts()
        } else {
            // Create a delay of 500 milliseconds
            Handler(Looper.getMainLooper()).postDelayed({
                // This code will run after the delay
                requestPermissionsWithCallback(this@PhoneBookListActivity, permission)
            }, 500)
        }
    }

    private fun loadContacts() {
        // 기존 목록 초기화
        if (this.contacts == null) {
            this.contacts = ArrayList()
        } else {
            this.contacts!!.clear()
        }
        // Queries with an empty search term; the search box makes the same call with its typed
        // text.
        this.contacts = AppUtils.searchContacts(this@PhoneBookListActivity, null, "")
        // 연락처 목록 얻기
        if (this.contactAdapter == null) {
            this.contactAdapter = PhoneListAdapter(
                this,
                R.layout.list_phone_item,
                this.contacts,
                "com.skt.logii.action.CLICK_SELECT_CONTACT_ACTION",
                "선 택"
            )
            this.binding.phoneList.adapter = this.contactAdapter
        } else {
            this.contactAdapter?.apply {
                clear()
                addAll(contacts ?: emptyList())
                notifyDataSetChanged()
                notifyDataSetInvalidated()
            }
        }
        // 인디케이터 숨김
        this.loadingDialog?.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 112 matches the code used in requestPermissionsWithCallback. An empty grantResults, as
        // from a cancelled request, counts as a denial: the DLG_MSG_02 text is shown with <BR>
        // turned into newlines, and the screen closes on confirm.
        if (requestCode == 112) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this@PhoneBookListActivity.loadContacts()
            } else {
                dialogHelper.show(this@PhoneBookListActivity, prefs.getString("DLG_MSG_02").replace("<BR>", "\n"), onConfirmClickListener = {
                    closeScreen(this@PhoneBookListActivity, it)
                })
            }
        }
    }

    /**
     * Builds the OK result from the picked name and mobile plus the js and wv values, restricted
     * to the com.skt.logii.widget package. It then finishes so that the caller receives the
     * result.
     */
    private fun setResultAndFinish(userName: String, mobile: String) {
        val result = Intent().apply {
            setPackage("com.skt.logii.widget")
            putExtra("user_name", userName)
            putExtra("mobile", mobile)
            putExtra("js", jsPayload)
            putExtra("wv", wvPayload)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        /**
         * Requests again only if the permission is still missing when the delayed post runs; the
         * answer comes back through onRequestPermissionsResult with code 112.
         */
        private fun requestPermissionsWithCallback(activity: PhoneBookListActivity, permissions: Array<String>) {
            if (!AppUtils.hasPermissions(activity, permissions)) {
                @Suppress("DEPRECATION")
                ActivityCompat.requestPermissions(activity, permissions, 112)
            }
        }

        /**
         * On the IME search action it queries contacts with the search box text and refills the
         * adapter, returning true to consume the action. Any other action returns false, so
         * default handling goes on.
         */
        private fun onSearchEditorAction(
            activity: PhoneBookListActivity,
            view: TextView,
            actionId: Int,
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Until loadContacts has run (permission pending or refused) there is no list to search.
                if (activity.contactAdapter == null) return true
                Logger.logDebug("onEditorAction : " + activity.binding.searchEdit.text)
                // 기존 연락처 지움
                activity.contacts!!.clear()
                activity.contacts = AppUtils.searchContacts(activity, null, activity.binding.searchEdit.text.toString())
                // 연락처 목록 얻기
                activity.contactAdapter!!.apply {
                    clear()
                    addAll(activity.contacts ?: emptyList())
                    notifyDataSetChanged()
                    notifyDataSetInvalidated()
                }
                return true
            }
            return false
        }

        /**
         * Confirm handler of the denial dialog; the clicked view is unused, and the activity
         * finishes without setting a result, so the caller gets RESULT_CANCELED.
         */
        private fun closeScreen(activity: PhoneBookListActivity, view: View) {
            activity.finish()
        }
    }
}
