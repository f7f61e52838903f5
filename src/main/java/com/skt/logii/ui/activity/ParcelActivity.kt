/*
 * Shows one courier's message room and answers the taps its rows broadcast. onCreate reads the
 * courier code, registers a receiver for app-only broadcasts, builds the list adapter and observes
 * the ViewModel's name, list and detail streams. It then runs one coroutine in order: fetch the
 * name, mark the room read, parse that answer into the question panel's settings, build the panel,
 * and load the messages. The panel settings (useLogiiCustomer, isShowQNA, custGubn1, custGubn2)
 * must be filled before initQAPanel reads them. The spinners write qaType and subtitleText, and
 * the register tasks and listeners are handed this activity. Dialogs report back to the
 * main-thread handler.
 */
package com.skt.logii.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ParcelBinding
import app.dialog.DialogHelper
import app.dialog.InputDialog
import app.dialog.RatingDialog
import app.dialog.WebDialog
import app.dto.TalkMessage
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import app.parcel.adapter.EventListener
import app.parcel.adapter.LogiiQaRegisterTask
import app.parcel.adapter.ParcelAdapter
import app.parcel.adapter.ParcelCloseTask
import app.parcel.adapter.ScrollListener
import app.parcel.adapter.SpinnerItemSelectedListener
import app.parcel.adapter.TaekbaeQaRegisterTask
import app.parcel.adapter.TalkClickListener
import base.BaseActivity
import com.bumptech.glide.Glide
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate
import com.skt.logii.MyLogiiApplication
import com.skt.logii.widget.R
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import parcel.CardScanEvent
import parcel.ParcelReadDel
import parcel.ParcelViewModel
import java.net.URLEncoder

/**
 * One courier's talk room: its messages from the database (a keyword narrows them), read and
 * delete on the server, the question panel (Logii's own, or the courier's when the server offers
 * it), share by SMS or KakaoTalk and the star reply. The message rows report taps by broadcast.
 * Extra: CORIER_ID, the courier code.
 */
class ParcelActivity : BaseActivity<ParcelBinding>() {

    /**
     * Public access to the binding the base screen inflates, for helpers that are handed this
     * activity.
     */
    val activityBinding: ParcelBinding get() = binding

    /**
     * The lambda runs only on first access of viewModel, which is the nameState observer in
     * onCreate, after super.onCreate. It fails with a cast error if the application is not
     * MyLogiiApplication.
     */
    val viewModel: ParcelViewModel by viewModels {
        val app = application as MyLogiiApplication
        ParcelViewModel.createFactory(
            app.tbCompanyRepository,
            jsonRepository(),
            xmlNetworkRepository,
            app.tbTalksRepository,
            app.tbTalkRoomRepository,
            app.tbAlimCategoryRepository
        )
    }
    val parcelViewModel: ParcelViewModel get() = viewModel

    /**
     * Null until onCreate, so callers use ?. and calls made before then do nothing.
     */
    var parcelAdapter: ParcelAdapter? = null

    /** The courier code of this room. */
    var parcelKey = ""

    /** The invoice a question to the courier is about. */
    var parcelType = ""

    /** The question's kind and detail, as the spinners set them. */
    var qaType = ""
    /**
     * The detail code picked in the second spinner. Each new kind resets it to "", and
     * sendQuestion refuses an empty one.
     */
    var subtitleText = ""
    val qaDetailType: String get() = subtitleText

    /**
     * Filled by the nameState observer. It is used in the empty-room dialog and on the panel's
     * open button.
     */
    private var courierName = ""
    /**
     * Only "Y" shows the panel in Logii's rooms.
     */
    private var useLogiiCustomer = ""
    /**
     * True when the server's TB_CUST_USE list holds this exact courier code.
     */
    private var isShowQNA = false
    /**
     * True while the panel is open. The back key closes it before leaving the screen.
     */
    private var qaShown = false
    /**
     * Kind code to label, in server order. associate keeps insertion order, so keys and values
     * stay parallel.
     */
    private var custGubn1: Map<String, String> = emptyMap()
    /**
     * Kind code to two parallel arrays: [detail codes, detail labels].
     */
    private var custGubn2: Map<String, Array<Array<String>>> = emptyMap()
    /**
     * Stays -1 until a delete is confirmed. An UPDATE state removes this row only when the index
     * is 0 or more.
     */
    private var curSelectedIndex = -1
    private var curInvoice: TalkMessage? = null
    /**
     * Kept so the handler's case 5 can dismiss the dialog once the stars are registered.
     */
    private var ratingDialog: RatingDialog? = null

    /**
     * Bound to the main looper, so messages sent by WebDialog, RatingDialog and others touch views
     * on the UI thread.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 4: a Logii question was registered; 6: a courier question (obj: the server's text)
                4, 6 -> {
                    // A null or empty obj falls back to the default text, for example a case 4
                    // message with no obj.
                    val text = (msg.obj as? String).orEmpty().ifEmpty { "문의내용이 정상적으로 등록되었습니다." }
                    // Confirming closes the panel, which also clears the typed title and content.
                    DialogHelper.getInstance().show(this@ParcelActivity, text, onConfirmClickListener = {
                        updateQAPanel(false)
                    })
                }
                // 5: the star reply was registered
                5 -> DialogHelper.getInstance().show(this@ParcelActivity, "별점이 정상적으로 등록되었습니다.", onConfirmClickListener = {
                    ratingDialog?.dismiss()
                })
            }
        }
    }

    /**
     * Each action handled here must also be added to the filter in onCreate, or it never arrives.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.logDebug("ParcelActivity.onReceive : ${intent.action}")
            when (intent.action) {
                "com.skt.logii.action.REFRESH_PARCEL_READ" -> applyCategory(viewModel.keyword)
                "com.skt.logii.action.GO_SFINDER_ACTION",
                "com.skt.logii.action.GO_SFINDER_GOODS_ACTION",
                "com.skt.logii.action.GO_MENU",
                "com.skt.logii.action.CLICK_APPPANG_DLG" -> finish()
                "com.skt.logii.action.CLICK_DELETE_ACTION",
                "com.skt.logii.action.CLICK_DELETE_SFINDER_ACTION" -> clickDelete(intent.getIntExtra("position", -1))
                "com.skt.logii.action.SFINDER_DETAIL_ACTION",
                "com.skt.logii.action.CLICK_VIEWDETAIL_ACTION" -> clickViewDetail(
                    intent.getStringExtra("code") ?: parcelKey, intent.getStringExtra("invid") ?: intent.getStringExtra("inv") ?: ""
                )
                "com.skt.logii.action.CLICK_EVENTLINK_ACTION" -> {
                    // The link is first moved to https, then the size placeholders are filled. For
                    // example, "…?w=[IMG_W]" with img_w 320 becomes "…?w=320", and a missing extra
                    // gives 0.
                    val url = httpsUrl(intent.getStringExtra("evt_url"))
                        .replace("[IMG_W]", intent.getIntExtra("img_w", 0).toString())
                        .replace("[IMG_H]", intent.getIntExtra("img_h", 0).toString())
                    clickEventUrl(url)
                }
                "com.skt.logii.action.CLICK_EVENTSERVER_ACTION" -> clickEventServer(httpsUrl(intent.getStringExtra("evt_url")))
                "com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION" -> clickExternalBrowser(httpsUrl(intent.getStringExtra("evt_url")))
                "com.skt.logii.action.CLICK_SEND_SMS" -> actionClickSendSms(intent.getStringExtra("msg") ?: "")
                "com.skt.logii.action.CLICK_SEND_KAKAO_ACTION" -> actionClickSendKakaoText(
                    intent.getStringExtra("title") ?: "", intent.getStringExtra("msg") ?: "",
                    intent.getStringExtra("comp") ?: "", intent.getStringExtra("inv") ?: ""
                )
                "com.skt.logii.action.CLICK_UNKNOWN" -> DialogHelper.getInstance().show(
                    this@ParcelActivity, "최신 버전의 앱에서 이용하실 수 있습니다.", onConfirmClickListener = {
                        clickExternalBrowser("market://details?id=com.skt.logii.widget")
                    })
                "com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM" -> {
                    // The list holds a closing blank row, so a single message already gives 2
                    // rows. With 5 rows the scroll goes to position 4, 200 ms later, through the
                    // handler.
                    val count = binding.recyclerView.adapter?.itemCount ?: 0
                    if (count > 1) handler.postDelayed({ binding.recyclerView.smoothScrollToPosition(count - 1) }, 200L)
                }
                // A page in a dialog, with the buttons and scripts the sender gives
                "com.skt.logii.action.ACTION_WEB_DIALOG" -> {
                    // Placeholders are filled in this order: [OS] becomes "a", [MOBILE] the saved
                    // number, and [NAME] the user name, URL-encoded as EUC-KR so it sits in the
                    // URL without spaces.
                    val url = (intent.getStringExtra("url") ?: "").replace("[OS]", "a").replace("[MOBILE]", prefs.number)
                        .replace("[NAME]", URLEncoder.encode(prefs.userName, "euc-kr"))
                    // The dialog is shown before its buttons are configured from the extras.
                    // Missing extras pass as "".
                    val dialog = WebDialog(this@ParcelActivity, 0, handler, url)
                    dialog.show()
                    dialog.configureButtons(
                        intent.getStringExtra("cancelable") ?: "", intent.getStringExtra("yes_title") ?: "",
                        intent.getStringExtra("yes_action") ?: "", intent.getStringExtra("no_title") ?: "",
                        intent.getStringExtra("no_action") ?: ""
                    )
                }
                "com.skt.logii.action.ACTION_SCRAPING_URL" -> {
                    // With no url nothing opens.
                    val url = intent.getStringExtra("url") ?: ""
                    if (url.isNotEmpty()) {
                        startActivity(Intent(this@ParcelActivity, ScrapingWebViewActivity::class.java).putExtra("LOAD_URL", url))
                    }
                }
            }
        }
    }

    override fun inflateBinding(): ParcelBinding = ParcelBinding.inflate(layoutInflater)

    override fun getRootView(): View = binding.root

    /**
     * Both registration paths below pass RECEIVER_NOT_EXPORTED, so other apps cannot reach the
     * receiver.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves the key "", and every request below is then made with "".
        parcelKey = intent.getStringExtra("CORIER_ID") ?: ""
        AnalyticsHelper.logEvent("logii_ga_screen", Pair("screen_name", "logii_parcel"))

        // Every name gets the same prefix the receiver's when branches match on.
        val filter = IntentFilter()
        listOf(
            "REFRESH_PARCEL_READ", "GO_SFINDER_ACTION", "GO_SFINDER_GOODS_ACTION", "GO_MENU", "CLICK_APPPANG_DLG",
            "CLICK_DELETE_ACTION", "CLICK_DELETE_SFINDER_ACTION", "SFINDER_DETAIL_ACTION", "CLICK_VIEWDETAIL_ACTION",
            "CLICK_EVENTLINK_ACTION", "CLICK_EVENTSERVER_ACTION", "CLICK_EXTERNAL_BROWSER_ACTION",
            "CLICK_SEND_SMS", "CLICK_SEND_KAKAO_ACTION", "CLICK_UNKNOWN", "ACTION_LISTVIEW_SCROLL_BOTTOM", "ACTION_SCRAPING_URL",
            "ACTION_WEB_DIALOG"
        ).forEach { filter.addAction("com.skt.logii.action.$it") }
        // API 33 and later take the platform call with a flag; older versions go through
        // ContextCompat with the same flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // The adapter starts empty. Rows arrive through listState and showTalks.
        val adapter = ParcelAdapter(this, ArrayList(), Glide.with(this), application as MyLogiiApplication)
        adapter.listType = parcelKey
        adapter.adItems = prefs.infos
        adapter.talkClickListener = TalkClickListener(this)
        adapter.eventListener = EventListener()
        parcelAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // ScrollListener is handed this activity.
        binding.recyclerView.addOnScrollListener(ScrollListener(this))

        val search = binding.search
        // The search button and the keyboard's search key both reload through applyCategory. An
        // empty box reloads the whole room.
        search.actSearch.setOnClickListener { applyCategory(search.editKeyword.text.toString()) }
        search.editKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) applyCategory(search.editKeyword.text.toString())
            // Returning false leaves the keyboard's own handling of the key in place.
            false
        }

        viewModel.nameState.observe(this) { name ->
            courierName = name
            search.txtTitle.text = name
        }
        // Empty lists and delete results go to showTalks and onDetailState.
        viewModel.listState.observe(this) { showTalks(it) }
        viewModel.detailState.observe(this) { onDetailState(it) }

        // The order matters: initQAPanel reads what parseMsg sets. If the read request fails, the
        // defaults keep the panel hidden in every room, because useLogiiCustomer is "" and
        // isShowQNA is false.
        lifecycleScope.launch {
            viewModel.requestGetName(parcelKey)
            // Marks the room read on the server; its answer carries the question panel's settings
            viewModel.requestParcelRead(parcelKey, AppUtils.getVersionCode(this@ParcelActivity)).getOrNull()?.let { parseMsg(it) }
            initQAPanel()
            applyCategory(null)
        }
    }

    /** Reloads the messages, only those holding [keyword] when it is given. */
    fun applyCategory(keyword: String?) {
        // Null or "" loads the full room; any other text searches it. Results reach the screen
        // through listState, not through a return value.
        lifecycleScope.launch {
            if (keyword.isNullOrEmpty()) {
                viewModel.requestGetTalkList(null, parcelKey)
            } else {
                viewModel.searchParcel(keyword, parcelKey)
            }
        }
    }

    /**
     * An empty result shows a notice and clears the list. A non-empty result gets a closing row
     * appended.
     */
    private fun showTalks(talks: ArrayList<TalkMessage>) {
        if (talks.isEmpty()) {
            // The keyword is read now, before the dialog, so closing the room depends on the
            // search that produced the empty list.
            val keyword = viewModel.keyword
            val message = if (courierName.isNotEmpty()) "${courierName}알림방 메시지가 조회되지 않습니다." else "알림방 메시지가 조회되지 않습니다."
            DialogHelper.getInstance().show(this, message, onConfirmClickListener = {
                // An empty room (not an empty search) is removed and the screen closes
                if (keyword.isNullOrEmpty()) lifecycleScope.launch { ParcelCloseTask(this@ParcelActivity).run() }
            })
            // Clears any rows from an earlier load.
            parcelAdapter?.updateTalks(talks)
            return
        }
        // A blank row closes the list, under the last message
        val rows = ArrayList(talks)
        // A marker row with msgId "-" and this room's code. For example, 3 messages become 4 rows.
        rows.add(TalkMessage().apply { msgId = "-"; courierCode = parcelKey })
        parcelAdapter?.updateTalks(rows)
    }

    /**
     * The results of a delete request.
     */
    private fun onDetailState(state: ParcelReadDel) {
        when (state.type) {
            // The last message went, and the room with it
            CardScanEvent.REFRESH -> {
                // setPackage limits the broadcast to this app before the screen closes.
                val intent = Intent()
                intent.setPackage("com.skt.logii.widget")
                intent.action = "com.skt.logii.action.REQUEST_MAINACTIVITY"
                sendBroadcast(intent)
                finish()
            }
            // Removes the row recorded when the delete was confirmed.
            CardScanEvent.UPDATE -> if (curSelectedIndex >= 0) parcelAdapter?.removeItem(curSelectedIndex)
            CardScanEvent.NOTIFY -> parcelAdapter?.notifyDataSetChanged()
            CardScanEvent.DIALOG -> DialogHelper.getInstance().show(this, state.msg)
        }
    }

    /**
     * The position comes from a broadcast extra. A missing extra (-1) or an index past the end is
     * ignored.
     */
    private fun clickDelete(position: Int) {
        val adapter = parcelAdapter ?: return
        if (position < 0 || position >= adapter.itemCount) return
        // The row is read only on confirm, and its index is stored for the UPDATE state. parcelKey
        // is passed both as the room and as the last argument.
        DialogHelper.getInstance().show(
            this, "메시지를 삭제하시겠습니까?", onConfirmClickListener = {
                curSelectedIndex = position
                val talk = adapter.getTalk(position)
                curInvoice = talk
                lifecycleScope.launch { viewModel.requestParcelReadDel(parcelKey, talk, parcelKey) }
            }, cancelText = "취소", isShowCancelButton = true
        )
    }

    /**
     * The detail screen gets the courier code and invoice under the same extra names this screen
     * reads.
     */
    private fun clickViewDetail(courierCode: String, invoiceNo: String) {
        startActivity(Intent(this, ParcelDetailActivity::class.java).apply {
            putExtra("CORIER_ID", courierCode)
            putExtra("INVOICE_ID", invoiceNo)
        })
    }

    private fun httpsUrl(url: String?): String =
        (url ?: "").replace("http://m.tracker.example", "https://m.tracker.example")

    /** app:// links go to the router, web links to the browser screen. */
    private fun clickEventUrl(url: String) {
        // Empty links are ignored.
        if (url.isEmpty()) return
        if (url.startsWith("app://")) {
            AppUtils.handleUrlScheme(this, url)
        } else {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("LOAD_URL", url).putExtra("IS_POPUP", true))
        }
    }

    /**
     * When no app can open the link, the error is printed and nothing is shown.
     */
    private fun clickExternalBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** A server command of a message button: app://+cmd+reply_star+<msg id> asks for stars. */
    private fun clickEventServer(url: String) {
        if (!url.startsWith("app://")) {
            // Other commands go to the event server: its JSON answer marks the message done, or names the error
            lifecycleScope.launch {
                val result = viewModel.requestJsonData(url, "", "", AppUtils.getVersionCode(this@ParcelActivity))
                // A failed request or text that is not JSON becomes {"error": message}. org.json's
                // put with a null value stores nothing, so a failure without a message shows no
                // dialog.
                val json = runCatching { JSONObject(result.getOrThrow()) }.getOrElse { JSONObject().put("error", it.message) }
                // Only finderCashUpdate with a msg_id goes on; msg_id, msg_content and the whole
                // answer are handed to eventLinkCoroutine. An answer with neither shape is dropped
                // silently.
                if (json.optString("afterUpdate") == "finderCashUpdate" && json.has("msg_id")) {
                    eventLinkCoroutine(json.getString("msg_id"), json.optString("msg_content"), json)
                } else if (json.has("error")) {
                    DialogHelper.getInstance().show(this@ParcelActivity, json.getString("error"))
                }
            }
            return
        }
        val items = url.split("+")
        if (items.size > 2 && items[1] == "cmd") {
            if (items[2] == "reply_star") {
                if (items.size > 3 && items[3].isNotEmpty()) {
                    showStarReply(items[3])
                } else {
                    DialogHelper.getInstance().show(this, "해당 문의내용과 연결된 정보가 없습니다.")
                }
            }
        } else {
            AppUtils.handleUrlScheme(this, url)
        }
    }

    /**
     * A null rating is sent as "5". The dialog is kept for the handler to dismiss after
     * registration.
     */
    private fun showStarReply(msgId: String) {
        val dialog = RatingDialog(this, msgId, handler, R.style.FullHeightDialog)
        dialog.setListener(object : RatingDialog.OnRatingListener {
            override fun onRatingSelected(rating: String?) {
                lifecycleScope.launch { starReplyCoroutine(msgId, rating ?: "5") }
            }
        })
        ratingDialog = dialog
        dialog.show()
    }

    /** Opens the messaging app with the delivery text, after a cost warning. */
    private fun actionClickSendSms(content: String) {
        // Nothing is sent until the cost warning is confirmed.
        DialogHelper.getInstance().show(
            this, "택배예약관련 메시지를 SMS(MMS)로 전송 시 비용이 발생할 수도 있습니다.", onConfirmClickListener = {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                intent.putExtra("sms_body", prefs.userName + "님께서 보낸 택배배송정보입니다.\n\n" + content)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }, cancelText = "취소", isShowCancelButton = true
        )
    }

    /** Shares the delivery text to KakaoTalk, or to its web sharer when KakaoTalk is missing. */
    private fun actionClickSendKakaoText(title: String, content: String, courier: String, invoice: String) {
        // The same argument map, built from courier and invoice, goes as both the Android and iOS
        // execution parameters. The web links are fixed.
        val args = ParcelCompInvMap(courier, invoice)
        val link = Link("https://www.logii.com", "https://m.logii.com", args, args)
        // An empty content falls back to the title, and an empty title gives the button "확인하기".
        val template = TextTemplate(content.ifEmpty { title }, link, listOf(Button(title.ifEmpty { "확인하기" }, link)))
        if (ShareClient.instance.isKakaoTalkSharingAvailable(this)) {
            // On error the failure is only logged. A result's intent is started to open KakaoTalk.
            ShareClient.instance.shareDefault(this, template) { result, error ->
                if (error != null) Logger.logDebug("kakao share failed : $error")
                result?.let { startActivity(it.intent) }
            }
        } else {
            // Without KakaoTalk the share goes through the web sharer URL. openWithDefault throws
            // UnsupportedOperationException when no custom-tabs browser exists, and open is then
            // tried with any browser.
            val sharerUrl = WebSharerClient.instance.makeDefaultUrl(template)
            try {
                KakaoCustomTabsClient.openWithDefault(this, sharerUrl)
            } catch (e: UnsupportedOperationException) {
                try {
                    KakaoCustomTabsClient.open(this, sharerUrl)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Settings for the question panel from the room's server answer. */
    private fun parseMsg(text: String) {
        // Fields set before a JSONException keep their new values.
        try {
            val json = JSONObject(text)
            useLogiiCustomer = json.optString("USE_LOGII_CUSTOMER", "")
            // The page of the ad beside the last message (ParcelAdapter reads it at each bind)
            prefs.putString("URL_AD_ALIM_LEFT", json.optString("URL_AD_ALIM_LEFT", ""))
            // Exact codes after splitting on commas: "cj,abc" with key "cj" shows the panel, and
            // "cjx" would not.
            val custCodes = json.optString("TB_CUST_USE", "").split(",")
            isShowQNA = custCodes.contains(parcelKey)
            // Without settings for this code, both kind maps stay empty, while the fields above
            // are still applied.
            val gubn = json.optJSONObject("TB_CUST_GUBN")?.optJSONObject(parcelKey) ?: return
            // gubn1: "code::label,..."; gubn2: { code: "detail::label,..." }
            custGubn1 = gubn.optString("gubn1").split(",").filter { it.contains("::") }
                .associate { it.substringBefore("::") to it.substringAfter("::") }
            // gubn1 "01::A,02::B" gives {01=A, 02=B}, and items without "::" are dropped. gubn2
            // {"01": "a::x,b::y"} gives 01 → [[a, b], [x, y]]. A kind with no gubn2 entry gets two
            // empty arrays. Only the first "::" splits, so "a::b::c" has the label "b::c".
            val gubn2 = gubn.optJSONObject("gubn2")
            custGubn2 = custGubn1.keys.associateWith { code ->
                val pairs = (gubn2?.optString(code) ?: "").split(",").filter { it.contains("::") }
                arrayOf(pairs.map { it.substringBefore("::") }.toTypedArray(), pairs.map { it.substringAfter("::") }.toTypedArray())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only these two codes count as Logii's rooms.
     */
    private val isLogii: Boolean get() = parcelKey == "logii" || parcelKey == "logiitekbe"

    /** Logii's rooms ask Logii (when the server allows it); other rooms ask their courier. */
    private fun initQAPanel() {
        val qa = binding.customerInfo
        // A hidden panel gets no listeners or spinners.
        val shown = if (isLogii) useLogiiCustomer == "Y" else isShowQNA
        qa.layoutQa.visibility = if (shown) View.VISIBLE else View.GONE
        if (!shown) return
        qa.btOpenQa.text = if (isLogii) "로지아이 고객센터 문의하기" else "$courierName 고객센터로 문의합니다."
        if (isLogii) setLogiiQAPanelSpinner() else setTaekbaeQAPanelSpinner()
        // The open button and the close area both toggle the panel.
        qa.btOpenQa.setOnClickListener { updateQAPanel(!qaShown) }
        qa.llBtClose.setOnClickListener { updateQAPanel(!qaShown) }
        // The invoice is typed in a dialog whose listener is handed this activity.
        qa.btnInvNo.setOnClickListener {
            InputDialog(this, ParcelTextListener(this)).show()
        }
        qa.btSendQa.setOnClickListener { sendQuestion() }
        // The panel starts closed.
        updateQAPanel(false)
    }

    /**
     * Opening shows the form and hides the open button. The invoice row appears only in courier
     * rooms. Closing clears the typed title and content, but not the chosen kind, detail or
     * invoice.
     */
    fun updateQAPanel(show: Boolean) {
        qaShown = show
        val qa = binding.customerInfo
        val visible = if (show) View.VISIBLE else View.GONE
        qa.llQaContent.visibility = visible
        qa.llScrollSend.visibility = visible
        qa.llBtOpen.visibility = if (show) View.GONE else View.VISIBLE
        qa.llSpinInvNo.visibility = if (show && !isLogii) View.VISIBLE else View.GONE
        if (!show) {
            qa.qaTitle.setText("")
            qa.qaContent.setText("")
        }
    }

    /** The kinds of a question to Logii; each kind has its own details (ParcelSpinnerListenerA..F). */
    private fun setLogiiQAPanelSpinner() {
        val qa = binding.customerInfo
        qa.spinQaCate1.adapter = arrayAdapter(resources.getStringArray(R.array.qa_cate1))
        qa.spinQaCate1.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                qaType = ""
                subtitleText = ""
                // kinds and details are matched by position. Positions past 6 fall back to "" and
                // qa_cate2_0 with no listener.
                val kinds = arrayOf("", "01", "03", "08", "04", "07", "06")
                val details = arrayOf(R.array.qa_cate2_0, R.array.qa_cate2_1, R.array.qa_cate2_3, R.array.qa_cate2_4,
                    R.array.qa_cate2_5, R.array.qa_cate2_7, R.array.qa_cate2_8)
                qaType = kinds.getOrElse(position) { "" }
                qa.spinQaCate2.adapter = arrayAdapter(resources.getStringArray(details.getOrElse(position) { R.array.qa_cate2_0 }))
                qa.spinQaCate2.onItemSelectedListener = when (position) {
                    1 -> ParcelSpinnerListenerA(this@ParcelActivity)
                    2 -> ParcelSpinnerListenerB(this@ParcelActivity)
                    3 -> ParcelSpinnerListenerC(this@ParcelActivity)
                    4 -> ParcelSpinnerListenerD(this@ParcelActivity)
                    5 -> ParcelSpinnerListenerE(this@ParcelActivity)
                    6 -> ParcelSpinnerListenerF(this@ParcelActivity)
                    else -> null
                }
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }
    }

    /** The kinds of a question to the courier, as the server listed them. */
    private fun setTaekbaeQAPanelSpinner() {
        val qa = binding.customerInfo
        val codes = custGubn1.keys.toList()
        qa.spinQaCate1.adapter = arrayAdapter(custGubn1.values.toTypedArray())
        qa.spinQaCate1.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                qaType = codes[position]
                subtitleText = ""
                val details = custGubn2[qaType] ?: arrayOf(emptyArray(), emptyArray())
                qa.spinQaCate2.adapter = arrayAdapter(details[1])
                qa.spinQaCate2.onItemSelectedListener = SpinnerItemSelectedListener(this@ParcelActivity, details)
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }
    }

    /**
     * Both spinners use the platform's standard item and drop-down layouts.
     */
    private fun arrayAdapter(items: Array<String>) =
        ArrayAdapter(this, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

    /** Checks kind, detail, title and content in that order, then registers the question. */
    private fun sendQuestion() {
        val qa = binding.customerInfo
        val missing = when {
            qaType.isEmpty() -> "문의종류를 선택해 주세요."
            subtitleText.isEmpty() -> "세부사항을 선택해 주세요."
            qa.qaTitle.text.toString().isEmpty() -> "제목을 입력해 주세요."
            qa.qaContent.text.toString().isEmpty() -> "내용을 입력해 주세요."
            else -> null
        }
        if (missing != null) {
            DialogHelper.getInstance().show(this, missing)
            return
        }
        lifecycleScope.launch {
            if (isLogii) LogiiQaRegisterTask(this@ParcelActivity).run() else TaekbaeQaRegisterTask(this@ParcelActivity).run()
        }
    }

    /** Runs the page's [func] with [value] in the room's web view. */
    fun runJsFunctionWithValue(func: String, value: String) {
        // value is inserted as-is, so a string must carry its own quotes: setInv and "'123'" run
        // setInv('123');. The result is ignored.
        binding.parcelWebviewView.evaluateJavascript("$func($value);", null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the panel is open, the back key only closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && qaShown) {
            updateQAPanel(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver)
    }
}
