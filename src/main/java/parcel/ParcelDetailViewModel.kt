/*
 * Runs a parcel detail screen. It loads tracking data either from the JSON saved in a stored talk
 * or from the server, then publishes it through LiveData. It turns each trace into a route item,
 * builds an HTML-like notification text and offers dialogs to register or update the talk and its
 * courier talk room. Control starts at requestGetTalkWithInvNo, optionally goes through
 * requestParcelDetail, then fetchDetailInfo and processInvoice, and a confirmed dialog calls
 * requestSetInvoice. courierCode, invoiceCode and deviceId are read as shared state, and
 * processInvoice sets trackingNumber, firstTalkCode and firstTalkTitle, which requestSetInvoice
 * later reads.
 */
package parcel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.dto.TalkMessage
import app.dto.AlimListEntry
import app.local.AppUtils
import app.local.Logger
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import com.skt.logii.data.database.dao.DAOException
import route.RouteItem
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import model2.ParcelDetailVO
import model2.Invoice
import model2.SetInvoiceVO
import network.JsonNetworkRepository
import network.XmlNetworkRepository
import org.json.JSONObject
import java.util.Locale

/**
 * The repositories and network sources are injected, and versionCode is sent with both network
 * requests; instances are built through the factory returned by createViewModel.
 */
class ParcelDetailViewModel(
    private val talksRepository: TbTalksRepository,
    private val companyRepository: TbCompanyRepository,
    private val talkRoomRepository: TbTalkRoomRepository,
    private val xmlNetworkRepository: XmlNetworkRepository,
    private val jsonNetworkRepository: JsonNetworkRepository,
    private val versionCode: String
) : ViewModel() {

    /**
     * Holds the latest decoded detail; processInvoice encodes response.value into the talk's
     * allText, so both callers set it before calling processInvoice.
     */
    private val _response = MutableLiveData<ParcelDetailVO>()
    val response : LiveData<ParcelDetailVO>
        get() = _response

    private val _message = MutableLiveData<String>()
    val message : LiveData<String>
        get() = _message

    private val _event = MutableLiveData<UiEvent>()
    val event : LiveData<UiEvent>
        get() = _event

    /**
     * Set to false when the invoice has no traces and to true otherwise, on every processInvoice
     * call.
     */
    private val _hasItems = MutableLiveData<Boolean>()
    val hasItems : LiveData<Boolean>
        get() = _hasItems

    /**
     * Carries confirm dialogs whose click listeners call requestSetInvoice, so the register or
     * update step only runs after the user confirms.
     */
    private val _dialog = MutableLiveData<CommonDialogState>()
    val dialog : LiveData<CommonDialogState>
        get() = _dialog

    /**
     * Receives the route items only when processInvoice is called with isShowInvoice set to true.
     */
    private val _route = MutableLiveData<ArrayList<RouteItem>>()
    val route : LiveData<ArrayList<RouteItem>>
        get() = _route


    /**
     * Cached stored talk for courierCode and invoiceCode, filled by requestGetTalkWithInvNo or
     * lazily inside processInvoice; it supplies msgId, adContent and statusIdx for the rebuilt
     * talk.
     */
    private var talk: TalkMessage? = null

    /**
     * When non-empty, this value becomes the msgId of the talk built in processInvoice and takes
     * precedence over the stored talk's id.
     */
    var deviceId = ""
    var invoiceCode = ""
    var courierCode = ""
    /**
     * Set to true only when processInvoice finds an existing talk and isDuplicated is true;
     * nothing here resets it.
     */
    var alreadySaved = false
    var senderName = ""
    private var recipientName = ""
    var courierName = ""
    var destination = ""
    var origin = ""

    /**
     * Rebuilt on every processInvoice call and used as the talk's title.
     */
    private var notificationText = ""
    var firstTalkTitle = ""
        private set
    var firstTalkCode = ""
        private set
    var trackingNumber = ""
        private set

    /**
     * Runs five company lookups keyed by courierCode inside viewModelScope and awaits them, so the
     * caller resumes only after every field is assigned; courierName then appears in the
     * notification text and recipientName becomes iconUrl.
     */
    private suspend fun fetchDetailInfo() {
        viewModelScope.async {
            courierName = companyRepository.getName(courierCode)
            recipientName = companyRepository.getBoxUrl(courierCode)
            destination = companyRepository.getPhone(courierCode)
            senderName = companyRepository.getHome(courierCode)
            origin = companyRepository.getSearchUrl(courierCode)
        }.await()
    }

    /**
     * Reports whether a stored talk already exists for courierCode and the given invoice number;
     * processInvoice uses this to choose between the register and update paths.
     */
    private suspend fun checkDuplicatedTalk(invNo: String): Boolean {
        return viewModelScope.async {
            talksRepository.isDuplicatedTalkWithCodeInvNo(courierCode, invNo)
        }.await()
    }

    /**
     * Fetches the detail for courierCode and invoiceCode from the XML source when no stored detail
     * exists, then runs the same steps as the stored path.
     */
    private fun requestParcelDetail() {

        viewModelScope.launch {
            try {
                val result =
                    xmlNetworkRepository.requestParcelDetail(courierCode, invoiceCode, versionCode)

                // Shows the failure message. A read timeout, matched case-insensitively (for
                // example "ReadTimeout" upper-cases to "READTIMEOUT"), is replaced by a fixed
                // retry message.
                result.onFailure {
                    var errMsg = it.message ?: ""
                    Logger.logDebug("time2 " + System.currentTimeMillis())

                    errMsg = if (errMsg.uppercase(Locale.getDefault()) == "READTIMEOUT")
                        "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요." else errMsg

                    _message.value = errMsg

                    return@launch
                }

                // A success result without a body ends the request silently.
                val httpRes: ParcelDetailVO = result.getOrNull() ?: return@launch

                // A server error text is shown, but processing still continues with the returned
                // body.
                if (!httpRes.error.isNullOrEmpty()) {
                    _message.value = httpRes.error
                }
                Logger.logDebug("########## $httpRes")

                // Awaited before publishing, so courierName and recipientName are filled when
                // processInvoice builds the talk.
                fetchDetailInfo()

                // Must be set before processInvoice, which encodes response.value into allText
                // when the category matches.
                _response.value = httpRes
                _response.value!!.invoice?.let { invoice ->
                    processInvoice(invoice, isDuplicated = false, isShowInvoice = true)
                }

            } catch (e: Exception) {
                // Any exception thrown above, including one from processInvoice, ends up here as a
                // message prefixed with the request name.
                _message.value = "requestDetailErr >> " + e.message
            }
        }

    }

    /**
     * trace is the number of traces. If register is true, the talk is stored and its talk room is
     * added or updated; if false, the existing talk room and talk are refreshed.
     */
    private fun requestSetInvoice(tempTalk: TalkMessage, trace: Int, register: Boolean) {
        Logger.logDebug(" requestSetInvoice")

        viewModelScope.launch {
            val result =
                jsonNetworkRepository.requestSetInvoice(tempTalk, trace, versionCode)
            result.onFailure {
                // When the failure has no message, nothing is shown and the coroutine just ends.
                _message.value = it.message ?: return@launch
                return@launch
            }

            val httpRes: SetInvoiceVO = result.getOrNull() ?: return@launch

            // A body with neither an error nor a msgId is reported with a generic registration
            // error dialog.
            if (httpRes.error == null && httpRes.msgId == null) {
                _event.value = UiEvent.ShowDialog("자동배송조회 등록 중 에러가 발생하였습니다.")
                return@launch
            }

            if (httpRes.error != null) {
                _event.value = UiEvent.ShowDialog(httpRes.error!!)
                return@launch
            }

            // By this point msgId is non-null, because both null cases returned above; the literal
            // text "null" is replaced by a generated id.
            var msgId: String = httpRes.msgId ?: ""
            if (msgId == "null") {
                msgId = AppUtils.generateId()
            }

            // The update path keeps the stored msgId, looked up by trackingNumber, instead of the
            // server's one, and returns before the refresh broadcast is sent.
            if (!register) {
                // Refreshes the existing talk room and the stored talk with the new content
                try {
                    talkRoomRepository.getTalkRoom(courierCode)?.let { tempTalkRoom ->
                        tempTalkRoom.title =
                            if (tempTalk.title.isNotEmpty()) tempTalk.title else tempTalk.content
                        talkRoomRepository.updateTalkRoom(tempTalkRoom, false)
                    }
                    // Falls back to an empty id when no stored talk matches courierCode and
                    // trackingNumber.
                    tempTalk.msgId = talksRepository.getMsgIdWithCodeInvNo(courierCode, trackingNumber) ?: ""
                    talksRepository.updateTalk(tempTalk)
                    _event.value = UiEvent.ShowDialog("업데이트되었습니다.")
                } catch (e: DAOException) {
                    e.printStackTrace()
                    _event.value = UiEvent.ShowDialog("업데이트 실패!")
                }
                return@launch
            }

            // On the register path the talk takes the server msgId. It is updated by invoice
            // number when one is already stored and upserted otherwise.
            try {
                tempTalk.msgId = msgId

                if (talksRepository.isDuplicatedTalkWithCodeInvNo(courierCode, tempTalk.invNo)) {
                    talksRepository.updateTalkWithInvNo(tempTalk)
                } else {
                    talksRepository.updateOrInsertTalk(tempTalk)
                }

                Logger.logDebug("############## ParcelDetailActivity.requestSetInv.onSuccess -> getTalkCountWithCourierCode()")
                // An existing room is rewritten with a count recounted from the stored talks of
                // this courier; a new room starts at count 1. Both use the date and time saved by
                // the last processInvoice call as sendDt and sendTm.
                if (talkRoomRepository.isDuplicatedTalkRoom(courierCode)) {
                    val talkCount = talksRepository.getTalkCountWithCourierCode(courierCode)
                    val talkRoom = AlimListEntry()
                    talkRoom.title = if (tempTalk.title.isNotEmpty()) tempTalk.title else tempTalk.content
                    talkRoom.count = talkCount
                    talkRoom.courierCode = courierCode
                    talkRoom.iconUrl = recipientName
                    talkRoom.msgId = msgId
                    talkRoom.sendDt = firstTalkCode
                    talkRoom.sendTm = firstTalkTitle
                    talkRoomRepository.updateTalkRoom(talkRoom, true)
                } else {
                    val talkRoom = AlimListEntry()
                    talkRoom.title = if (tempTalk.title.isNotEmpty()) tempTalk.title else tempTalk.content
                    talkRoom.count = 1
                    talkRoom.courierCode = courierCode
                    talkRoom.iconUrl = recipientName
                    talkRoom.msgId = msgId
                    talkRoom.sendDt = firstTalkCode
                    talkRoom.sendTm = firstTalkTitle
                    talkRoomRepository.addTalkRoom(talkRoom)
                }
                _event.value = UiEvent.ShowDialog("등록되었습니다.")
            } catch (e: DAOException) {
                e.printStackTrace()
            }

            // Asks the UI to send the refresh broadcast after the register path, whether or not
            // storing succeeded.
            _event.value = UiEvent.BroadcastReceiver("com.skt.logii.action.REFRESH_MAINACTIVITY")
        }
    }

    /**
     * Fire-and-forget upsert; its result and failures are not observed here.
     */
    private fun requestUpdateOrInsertTalk(tempTalk: TalkMessage) {
        viewModelScope.launch {
            talksRepository.updateOrInsertTalk(tempTalk)
        }
    }

    /**
     * Fire-and-forget update keyed by the talk's invoice number.
     */
    private fun requestUpdateTalkWithInvNo(tempTalk: TalkMessage) {
        viewModelScope.launch {
            talksRepository.updateTalkWithInvNo(tempTalk)
        }
    }

    /**
     * Entry point. courierCode and invoiceCode must be set first, because the stored talk is
     * looked up by both.
     */
    fun requestGetTalkWithInvNo() {
        viewModelScope.launch {
            val tempTalk = talksRepository.getTalkWithInvNo(courierCode, invoiceCode)

            // Without a stored detail the parcel detail is requested from the server
            if (tempTalk == null || tempTalk.allText.isEmpty()) {
                // A stored talk without saved text is still cached, so its msgId, adContent and
                // statusIdx are reused when the server result is processed.
                if (tempTalk != null) {
                    talk = tempTalk
                }
                requestParcelDetail()
                return@launch
            }

            talk = tempTalk
            // Throws if allText is not a JSON object. Unlike requestParcelDetail, this coroutine
            // has no catch around it.
            val jsonObj = JSONObject(tempTalk.allText)

            fetchDetailInfo()

            // ignoreUnknownKeys lets stored JSON with extra fields decode into ParcelDetailVO
            // without failing.
            val httpRes: ParcelDetailVO = Json { ignoreUnknownKeys = true }.decodeFromString(jsonObj.toString())

            _response.value = httpRes
            httpRes.invoice?.let { invoice ->
                processInvoice(invoice, isDuplicated = false, isShowInvoice = true)
            }
        }
    }

    /**
     * Builds the route items, the notification text and the talk to store, then picks the
     * register, update or silent-update path from whether the talk is already stored and from
     * isDuplicated.
     */
    fun processInvoice(invoice: Invoice, isDuplicated: Boolean, isShowInvoice: Boolean) {
        val traces = invoice.traceList?.traces ?: listOf()
        val sCate: String? = invoice.sCate
        val cateName: String? = invoice.cateName
        val itemLst = arrayListOf<RouteItem>()
        // True only when sCate equals this exact code; a null sCate counts as false. This flag
        // selects the completed-delivery text and the stored JSON.
        val isAlalong = sCate?.let { it == "M01002" } ?: false
        // Used as the talk's emoji when the invoice carries none.
        val emoji = invoice.emoji ?: "https://m.parcel.example/images/finder/emoji/emo_shipstep1.png"

        var firstTitle = ""

        if (traces.isEmpty()) {
            _hasItems.value = false
        } else {
            _hasItems.value = true
            // Each trace becomes one RouteItem. With 3 traces, isFirst is true, false, false,
            // isLast is always false, isDone takes the same flag for all items and totalCount is
            // 3.
            for (i in traces.indices) {
                itemLst.add(
                    RouteItem(
                        date = traces[i].date,
                        time = traces[i].time,
                        location = traces[i].location,
                        statusText = traces[i].statusText,
                        status = traces[i].status,
                        isLast = false,
                        isFirst = i == 0,
                        isDone = isAlalong,
                        totalCount = traces.size
                    )
                )

                // The first trace's statusText is kept for the in-transit sentence below.
                if (i == 0) {
                    firstTitle = itemLst[i].statusText
                }

            }

        }

        // firstTalkCode and firstTalkTitle are only overwritten when there is at least one trace.
        // With no traces they keep earlier values. firstTalkCode holds the first date and
        // firstTalkTitle holds the first time, later used as sendDt and sendTm.
        var firstStatus = ""
        if (itemLst.size > 0) {
            firstTalkCode = itemLst[0].date
            firstTalkTitle = itemLst[0].time
            firstStatus = itemLst[0].status
        }
        trackingNumber = invoice.invId

        // Apostrophes and nbsp entity text are removed before the names are placed into the
        // HTML-like notification text.
        val sender = invoice.sender.replace(oldValue = "'", newValue = "")
            .replace(oldValue = "&nbsp;", newValue = "")
        var receiver = invoice.receiver.replace(oldValue = "'", newValue = "")
            .replace(oldValue = "&nbsp", newValue = "")
        var prodName: String = invoice.prodName.replace(oldValue = "'", newValue = "")
            .replace(oldValue = "&nbsp", newValue = "")


        // A product name that is blank after trimming (every character is a space or lower) is
        // replaced by a placeholder label.
        prodName = if (prodName.trim { it <= ' ' } == "") "[택배물품]" else prodName

        // When the category matches, the text is a delivery-complete notice with courier, tracking
        // number, receiver and product lines.
        if (isAlalong) {
            notificationText = "<b>배송완료안내</b><br>" +
                    prodName + "이(가) " +
                    courierName + "(으)로 배송완료되었습니다." +
                    "<br><br><b>[배송완료정보]</b>" +
                    "<br>- 택배사 : " + courierName + "" +
                    "<br>- 운송장번호 : " + trackingNumber + "" +
                    "<br>- 송화인 : " + (receiver) + "" +
                    "<br>- 물품정보 : " + prodName + ""
        } else {

            // For "hanjin" the honorific suffix is added only inside the sentence and receiver
            // stays unchanged; for other couriers receiver itself gets the suffix, so the info
            // block and the dialog show it too.
            notificationText = if(courierCode == "hanjin"){
                if(receiver.contains("님")){
                    receiver + "께서 보내신 " + prodName + "이(가) 배송중입니다."
                }else{
                receiver + "님께서 보내신 " + prodName + "이(가) 배송중입니다."
                }

            }else{
                if(!receiver.contains("님")){
                    receiver = "${receiver}님"
                }
                // An empty first status gives the preparing sentence, and a status ending in "니다"
                // is used as the sentence end. Otherwise, with status "X" and statusText "Y", the
                // sentence ends "X에서 Y되었습니다.", or falls back to the preparing sentence when Y is
                // empty.
                if (firstStatus.isNotEmpty()){
                    if(!firstStatus.endsWith("니다")) {
                        if (firstTitle.isNotEmpty()) {
                            receiver + "께서 보내신 " + prodName + "이(가) " +
                                    firstStatus + "에서 " +
                                    (firstTitle + "되었습니다.")
                        } else {
                            receiver + "께서 보내신 " + prodName + "이(가) " + "배송준비중입니다."
                        }
                    }else{
                        receiver + "께서 보내신 " + prodName + "이(가) " +
                                firstStatus
                    }
                }else {
                    receiver + "께서 보내신 " + prodName + "이(가) " + "배송준비중입니다."

                }
            }

            // The info block is appended only in the not-completed branch.
            notificationText += "<br><br><b>[배송정보]</b>" +
                    "<br>- 택배사 : " + courierName +
                    "<br>- 운송장번호 : " + trackingNumber +
                    "<br>- 송화인 : " + receiver +
                    "<br>- 물품정보 : " + prodName



        }


        // Loads the stored talk once so its ad content and status can be reused
        runBlocking {
            // runBlocking waits on the calling thread for this lookup, so requestTalk below sees
            // the stored talk; the query runs only while talk is still null.
            if (talk == null) {
                talk = talksRepository.getTalkWithInvNo(courierCode, invoiceCode)
            }
        }

        // allText is assigned twice in this block, so the later value wins: the encoded response
        // when the category matches, or an empty string otherwise.
        val requestTalk = TalkMessage().apply {
            courierCode = this@ParcelDetailViewModel.courierCode
            content = prodName
            allText = notificationText
            evtUrl = invoice.eventUrl
            iconUrl = recipientName
            // Uses deviceId when it is set, else the stored talk's id (the one the server knows, which
            // updateTalkWithInvNo writes back); only a talk not stored yet gets a fresh id.
            msgId = deviceId.ifEmpty { talk?.msgId ?: AppUtils.generateId() }
            sendDt = firstTalkCode
            sendTm = firstTalkTitle
            read = "Y"
            valid = "Y"
            invNo = trackingNumber
            deleted = "N"
            type = "PF"
            title = notificationText
            allText = if (isAlalong) Json.encodeToString(response.value) else ""
            msgSCate = sCate ?: ""
            this.cateName = cateName ?: ""
            adContent = talk?.adContent ?: ""
            statusIdx = talk?.statusIdx ?: 4
            this.emoji = emoji
        }

        // Passed to requestSetInvoice as its trace argument.
        val itemsCount = traces.size

        // The four placeholders are filled below, in order, with prodName, trackingNumber,
        // receiver and sender.
        var requestMessage = "물품정보 : %s\n" +
                "송장번호 : %s\n" +
                "송하인명 : %s\n" +
                "수취인명 : %s\n\n" +
                "현재 조회된 배송정보를 해당 택배사 알림방에 등록하시겠습니까?"

        // When the category does not match, the closing question also offers automatic tracking.
        requestMessage = if (isAlalong) {
            requestMessage
        } else {
            requestMessage.replace(
                "등록하시겠습니까?",
                "등록하고 자동으로 배송조회되도록 하시겠습니까?"
            )
        }

        requestMessage = String.format(
            requestMessage,
            prodName,
            trackingNumber,
            receiver,
            sender
        )

        // Whether a talk is already stored for trackingNumber decides the dialog and which write
        // is made.
        viewModelScope.launch {
            val talkExists = checkDuplicatedTalk(trackingNumber)

            // For a new talk, the dialog's confirm button registers it with the server, and the
            // talk is upserted locally straight away without waiting for that confirm.
            if (!talkExists) {


                if (requestTalk.emoji.isEmpty()) {
                    requestTalk.emoji = if (isAlalong)
                        "https://m.parcel.example/images/finder/emoji/emo_shipstep4.png" else {
                            "https://m.parcel.example/images/finder/emoji/emo_shipstep2.png"
                    }
                }

                val listener =
                    View.OnClickListener { requestSetInvoice(requestTalk, itemsCount, true) }

                _dialog.value = CommonDialogState.ShowCommonDialog(
                    msg = requestMessage,
                    confirmText = "등록",
                    onConfirmClickListener = listener,
                    isShowCancelButton = true
                )


                requestUpdateOrInsertTalk(requestTalk)
                Logger.logDebug("loadParcelRoute : UpdateOrInsertTalk")
            } else {
                // With isDuplicated set, a completed parcel is updated locally with a notice,
                // while others ask before sending an update with register false.
                if (isDuplicated) {

                    if (isAlalong) {
                        requestUpdateTalkWithInvNo(requestTalk)
                        _dialog.value = CommonDialogState.ShowCommonDialog(
                            msg = "이미 저장되어 있습니다."
                        )

                    } else {
                        val listener =
                            View.OnClickListener { requestSetInvoice(requestTalk, itemsCount, false) }

                        _dialog.value = CommonDialogState.ShowCommonDialog(
                            msg = "이미 저장되어 있습니다.\n이 정보로 업데이트하시겠습니까?",
                            confirmText = "업데이트",
                            onConfirmClickListener = listener,
                            isShowCancelButton = true
                        )

                    }
                    alreadySaved = true
                } else {
                    // An already stored talk is updated silently by invoice number when
                    // isDuplicated is false.
                    requestUpdateTalkWithInvNo(requestTalk)
                    Logger.logDebug("loadParcelRoute : updateTalkWithInvNo")
                }
            }
        }


        if (isShowInvoice) {

            _route.value = itemLst
        }
    }

    /**
     * Provides a ViewModelProvider.Factory that builds the view model with the given repositories
     * and version code.
     */
    companion object {
        fun createViewModel(
            tbTalksRepository: TbTalksRepository,
            tbCompanyRepository: TbCompanyRepository,
            tbTalkRoomRepository: TbTalkRoomRepository,
            xmlNetworkRepository: XmlNetworkRepository,
            jsonNetworkRepository: JsonNetworkRepository,
            versionCode: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Only ParcelDetailViewModel or one of its supertypes can be created; any
                    // other class throws IllegalArgumentException.
                    if (modelClass.isAssignableFrom(ParcelDetailViewModel::class.java)) {
                        return ParcelDetailViewModel(
                            talksRepository = tbTalksRepository,
                            companyRepository = tbCompanyRepository,
                            talkRoomRepository = tbTalkRoomRepository,
                            xmlNetworkRepository = xmlNetworkRepository,
                            jsonNetworkRepository = jsonNetworkRepository,
                            versionCode = versionCode
                        ) as T
                    }
                    throw IllegalArgumentException("Unknown Viewmodel Class")
                }
            }
        }
    }
}
