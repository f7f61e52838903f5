/*
 * Holds the state of one courier's message screen (its display name, its list of messages and
 * one-shot result events) as LiveData, and joins the local talk and talk-room repositories with
 * the JSON and XML network repositories. Each step is a small internal class run with `()`:
 * storage and network work runs on Dispatchers.IO, and every LiveData write switches back to Main.
 * A server delete goes requestParcelReadDel → saveInvoice → DeleteDataSuspend. That step removes
 * local rows, then either drops the talk room (REFRESH) or rebuilds its summary through
 * updateToTalkRoomByTalk2 (UPDATE). requestGetName should run before list loading or room updates,
 * which read nameState.
 */
package parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiResult
import app.dto.AlimListEntry
import app.dto.TalkMessage
import app.local.Logger
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import com.skt.logii.data.database.dao.DAOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model2.DefaultXmlVO
import model2.LogiiQaVO
import model2.TaekbaeQnaVO
import network.JsonNetworkRepository
import network.XmlNetworkRepository

/**
 * Screens get an instance through createFactory, because every repository is a constructor
 * argument and the plain provider cannot supply them.
 */
class ParcelViewModel(
    private val companyRepository: TbCompanyRepository,
    private val jsonNetworkRepository: JsonNetworkRepository,
    private val xmlNetworkRepository: XmlNetworkRepository,
    private val talksRepository: TbTalksRepository,
    private val talkRoomRepository: TbTalkRoomRepository,
    private val alimCategoryRepository: AlimCategoryRepository
) : ViewModel() {


    /**
     * Starts as an empty string so nameState.value is never null before requestGetName runs;
     * RequestGetTalkList and updateToTalkRoomByTalk read it with `!!` and would otherwise store
     * that empty name in new rooms.
     */
    private val nameData: MutableLiveData<String> = MutableLiveData("")
    val nameState: LiveData<String> by lazy { nameData }

    /**
     * Set only by searchParcel, so it holds the last searched key; requestGetTalkList loads with a
     * keyword but leaves this value unchanged.
     */
    var keyword: String? = null
        private set

    /**
     * Each write is one event whose CardScanEvent type (NOTIFY, DIALOG, UPDATE or REFRESH) tells
     * the observer what happened; writes use `.value`, so they must happen on the main thread.
     */
    private val detailData: MutableLiveData<ParcelReadDel> = MutableLiveData()
    val detailState: LiveData<ParcelReadDel> by lazy { detailData }

    /**
     * Replaced as a whole by RequestGetTalkListUpdate on each load or search, never edited in
     * place.
     */
    private val listData: MutableLiveData<ArrayList<TalkMessage>> = MutableLiveData()
    val listState: LiveData<ArrayList<TalkMessage>> by lazy { listData }


    /**
     * Passes the six repositories straight into a new ParcelViewModel; it only builds this one
     * type.
     */
    class ParcelViewModelFactory(
        private val companyRepository: TbCompanyRepository,
        private val jsonNetworkRepository: JsonNetworkRepository,
        private val xmlNetworkRepository: XmlNetworkRepository,
        private val talksRepository: TbTalksRepository,
        private val talkRoomRepository: TbTalkRoomRepository,
        private val alimCategoryRepository: AlimCategoryRepository
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype of ParcelViewModel, and the
            // instance built still fits that type.
            if (modelClass.isAssignableFrom(ParcelViewModel::class.java)) {
                // The cast cannot be checked because T is erased at runtime; the check above
                // ensures the object is a T.
                @Suppress("UNCHECKED_CAST")
                return ParcelViewModel(
                    companyRepository,
                    jsonNetworkRepository,
                    xmlNetworkRepository,
                    talksRepository,
                    talkRoomRepository,
                    alimCategoryRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown Viewmodel Class")
        }
    }


    /**
     * These three wrappers do not suspend and write detailData directly, so they must be called on
     * the main thread.
     */
    fun requestParcelReadDelNotify() {
        RequestParcelReadDelNotify(this@ParcelViewModel)()
    }

    fun requestParcelReadDelDialog(xmlVO: DefaultXmlVO) {
        RequestParcelReadDelDialog(this@ParcelViewModel, xmlVO)()
    }

    fun requestParcelReadDelMessage(message: String) {
        RequestParcelReadDelMessage(this@ParcelViewModel, message)()
    }

    /**
     * Loads or searches without recording the keyword; searchParcel is the path that also stores
     * it.
     */
    suspend fun requestGetTalkList(keyword: String?, courierCode: String) {
        RequestGetTalkList(keyword, this@ParcelViewModel, courierCode)()
    }

    suspend fun deleteData(name: String, message: TalkMessage) {
        DeleteDataSuspend(name, this@ParcelViewModel, message)()
    }


    /**
     * Removes one message locally and then brings the courier's talk room in line with the talks
     * that remain; `name` is the courier code.
     */
    internal class DeleteDataSuspend(
        private val name: String,
        private val viewModel: ParcelViewModel,
        private val message: TalkMessage
    ) {
       suspend operator fun invoke() = withContext(Dispatchers.IO) {
            // For "logii" and "sfinder", only the single message is removed. For other couriers, a
            // message with an invoice number removes every row of that courier sharing the number,
            // so deleting one of three tracking updates for invoice 123 removes all three.
            if (name == "logii" || name == "sfinder") {
                viewModel.talksRepository.deleteWithMsgId(message.msgId)
            } else {
                if (message.invNo.isEmpty()) {
                    viewModel.talksRepository.deleteWithMsgId(message.msgId)
                } else {
                    viewModel.talksRepository.deleteWithInvNo(name, message.invNo)
                }
            }
            Logger.logDebug("DEVLOG >> ############## ParcelActivity.doDelete.onFailur -> getTalkCountWithCourierCode()")
            // The count taken after deletion decides the room's fate: zero deletes the room and
            // posts REFRESH, while any other count rewrites its summary keeping the stored product
            // code and posts UPDATE.
            viewModel.talksRepository.getTalkCountWithCourierCode(name).let {
                if (it == 0) { // 기존 talkRoom 데이터 제거
                    viewModel.talkRoomRepository.deleteWithCourierCode(name)
                    withContext(Dispatchers.Main) {
                        DeleteDataRefresh(viewModel).invoke()
                    }
                } else { // 기존 talkRoom 업데이트
                    viewModel.updateToTalkRoomByTalk2(name, true)
                    withContext(Dispatchers.Main) {
                        DeleteDataUpdate(viewModel).invoke()
                    }
                }
            }
        }
    }


    internal class DeleteDataUpdate(
        private val viewModel: ParcelViewModel
    ) {
        operator fun invoke() {
            viewModel.detailData.value = ParcelReadDel(
                type = CardScanEvent.UPDATE
            )
        }
    }

    internal class DeleteDataRefresh(
        private val viewModel: ParcelViewModel
    ) {
        operator fun invoke() {
            viewModel.detailData.value = ParcelReadDel(
                type = CardScanEvent.REFRESH
            )
        }
    }

    /**
     * Rebuilds a room summary from its talks. It takes as product code the msgId of the first
     * getMsgIdTalkByCourierCode entry with an invoice number, caps the unread count, and uses the
     * send date and time of the first getFirstDateTalkByCourierCode entry. Returns false if a
     * repository call throws; otherwise true, including when there are no talks and nothing is
     * written.
     */
    suspend fun updateToTalkRoomByTalk2(
        name: String?,
        keepLastProductCode: Boolean
    ): Boolean {
        try {
            val firstList = talksRepository.getFirstDateTalkByCourierCode(name)
            val productCodeList = talksRepository.getMsgIdTalkByCourierCode(name)
            var productCode = ""
            var rNotiCount = 0
            if (!productCodeList.isNullOrEmpty()) {
                for (item in productCodeList) {
                    if (item.invNo.isNotEmpty()) {
                        productCode = item.msgId
                        break
                    }
                }
                val count = talkRoomRepository.getCountWithCourierCode(name ?: "")
                val notiCount = talksRepository.getNewCountWithCourierCode(name)
                // The unread count is stored only when the room exists and there are new talks,
                // and it is capped. A notiCount at or above KeepDefine.MAX_TALK_CNT becomes
                // MAX_TALK_CNT; with no room, rNotiCount stays 0.
                if (count > 0 && notiCount > 0) {
                    rNotiCount = if (notiCount < KeepDefine.MAX_TALK_CNT) notiCount
                    else KeepDefine.MAX_TALK_CNT
                }
                if (firstList != null) {
                    val tMsg: TalkMessage = firstList[0]
                    if (tMsg == null) {
                        rNotiCount = count
                    } else {
                        val last = talkRoomRepository.getLastProductTrackingCode(name)
                        // Example: stored "A1" and found "B2" keep "A1" when keepLastProductCode
                        // is true and switch to "B2" when false. With no stored code, productCode
                        // is written even if none was found.
                        if (last.isNullOrEmpty() || (!keepLastProductCode && productCode.isNotEmpty())) {
                            talkRoomRepository.updateTalkMsgIdWithCode(
                                productCode,
                                tMsg.sendDt,
                                tMsg.sendTm,
                                rNotiCount,
                                name
                            )
                        } else {
                            talkRoomRepository.updateTalkMsgIdWithCode(
                                last,
                                tMsg.sendDt,
                                tMsg.sendTm,
                                rNotiCount,
                                name
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Loads a courier's messages (filtered by keyword when one is given), creates the talk room on
     * first view, marks date breaks and posts the list.
     */
    internal class RequestGetTalkList(
        private val keyword: String?,
        private val viewModel: ParcelViewModel,
        private val courierCode: String
    ) {
        suspend operator fun invoke() = withContext(Dispatchers.IO){
            var talks = arrayListOf<TalkMessage>()
            try {
                // A null or empty keyword loads the full list; a null repository result becomes an
                // empty list. A DAOException also leaves the list empty, which is still posted so
                // the screen clears.
                if (!keyword.isNullOrEmpty()) {
                    talks = viewModel.talksRepository.getListTalkSearch(courierCode, keyword) ?: arrayListOf()
                } else {
                    talks = viewModel.talksRepository.getListTalk(courierCode) ?: arrayListOf()
                }
            } catch (e: DAOException) {
                e.printStackTrace()
            }

            if (talks.size > 0) {
                var sendDt: String? = ""
                try {
                    val count = viewModel.talkRoomRepository.getCountWithCourierCode(
                        courierCode
                    )
                    // Only when no room exists yet for this courier: the last message in the list
                    // becomes the room summary with a count of 1, named from nameState.
                    if (count == 0) {
                        val lastTMsg: TalkMessage = talks[talks.size - 1]
                        val name = viewModel.nameState.value!!
                        val tData = AlimListEntry()
                        tData.cate = lastTMsg.msgSCate
                        tData.cateName = name
                        tData.count = 1
                        tData.courierCode = lastTMsg.courierCode
                        tData.iconUrl = lastTMsg.iconUrl
                        tData.msgId = lastTMsg.msgId
                        tData.sendDt = lastTMsg.sendDt
                        tData.sendTm = lastTMsg.sendTm
                        tData.title = lastTMsg.title
                        viewModel.talkRoomRepository.addTalkRoom(tData)
                    }
                } catch (e: DAOException) {
                    e.printStackTrace()
                }
                // isDate flags the first message of each run of equal dates in list order. sendDt
                // starts as an empty string, so dates D1, D1, D2 give true, false, true; spaces
                // are also stripped from each invoice number.
                for (message in talks) {
                    message.isDate = sendDt != message.sendDt
                    message.invNo = message.invNo.replace(" ", "")
                    sendDt = message.sendDt
                }
            }

            // LiveData.value may only be set on the main thread, hence the switch before posting.
            withContext(Dispatchers.Main) {
                RequestGetTalkListUpdate(
                    viewModel,
                    talks
                ).invoke()
            }
        }
    }

    internal class RequestGetTalkListUpdate(
        private val viewModel: ParcelViewModel,
        private val talks: ArrayList<TalkMessage>
    ) {
        operator fun invoke() {
            viewModel.listData.value = talks
        }
    }

    internal class RequestParcelReadDelNotify(
        private val viewModel: ParcelViewModel
    ) {
        operator fun invoke() {
            viewModel.detailData.value = ParcelReadDel(
                type = CardScanEvent.NOTIFY
            )
        }
    }

    internal class RequestParcelReadDelDialog(
        private val viewModel: ParcelViewModel,
        private val xmlVO: DefaultXmlVO
    ) {
        operator fun invoke() {
            // A null server error becomes an empty message, so the dialog event always carries a
            // non-null string.
            viewModel.detailData.value = ParcelReadDel(
                msg = xmlVO.error ?: "",
                type = CardScanEvent.DIALOG
            )
        }
    }

    internal class RequestParcelReadDelMessage(
        private val viewModel: ParcelViewModel,
        private val message: String
    ) {
        operator fun invoke() {
            viewModel.detailData.value = ParcelReadDel(
                msg = message,
                type = CardScanEvent.DIALOG
            )
        }
    }

    /**
     * Returns the repository's result unchanged after running the call on the IO dispatcher.
     */
    suspend fun requestJsonData(command: String, code: String, invNo: String, versionCode: String) =
        withContext(Dispatchers.IO) {
            jsonNetworkRepository.requestJsonData(command, code, invNo, versionCode)
        }

    /**
     * Sends a question or rating with every null argument sent as an empty string. A successful
     * call with no error text gives Success(null), and one with error text gives Error(text). A
     * successful call with a null body, or any failed call, gives Error with the exception message
     * or a fixed failure text.
     */
    suspend fun requestLogiiQA(
        cmd: String, pKind: String? = null,
        pName: String? = null, subject: String? = null,
        question: String? = null, tfVersion: String? = null,
        numId: String? = null, star: String? = null,
    ): ApiResult<Any?> {
        return withContext(Dispatchers.IO) {
            val logiiQaVoResult = jsonNetworkRepository.requestLogiiQA(
                cmd,
                pKind ?: "",
                pName ?: "",
                subject ?: "",
                question ?: "",
                tfVersion ?: "",
                numId ?: "",
                star ?: ""
            )

            if (logiiQaVoResult.isSuccess) {
                val logiiQaVo = logiiQaVoResult.getOrNull() ?: LogiiQaVO(
                    error = "1.문의 등록에 실패했습니다.\n 다시 시도해 주세요."
                )
                logiiQaVo.error?.let { error ->
                    ApiResult.Error<Any?>(error)
                } ?: ApiResult.Success(null)
            } else {
                Logger.logDebug("time2 "+System.currentTimeMillis())
                ApiResult.Error<Any?>(
                    (logiiQaVoResult.exceptionOrNull()
                        ?: Exception("문의 등록에 실패했습니다.\n 다시 시도해 주세요.")).message
                        ?: "문의 등록에 실패했습니다.\n 다시 시도해 주세요."
                )
            }
        }
    }

    /** A star reply to a question: the question's message id and the stars given. */
    suspend fun requestStarReply(cmd: String, msgId: String, cate: String): ApiResult<Any?> =
        requestLogiiQA(cmd, numId = msgId, star = cate)

    suspend fun requestParcelRead(courierCode: String, versionCode: String) = withContext(Dispatchers.IO) {
        jsonNetworkRepository.requestParcelRead(courierCode, versionCode)
    }

    /**
     * Asks the server to delete curInvoice's message and, on acceptance, deletes it locally; arg3
     * is passed to the repository as it stands.
     */
    suspend fun requestParcelReadDel(
        courierCode: String,
        curInvoice: TalkMessage,
        arg3: String
    ) = withContext(Dispatchers.IO) {
        val defaultXmlVoResult = xmlNetworkRepository.requestParcelReadDelete(curInvoice.msgId, arg3)

        // On a transport failure, the no-message text still triggers local deletion, while any
        // other message posts a DIALOG event. Neither branch posts NOTIFY.
        if (defaultXmlVoResult.isFailure) {
            val message = (defaultXmlVoResult.exceptionOrNull() ?: Exception("삭제에 실패했습니다.")).message
                ?: "1. 삭제에 실패했습니다."
            // 삭제할 메시지가 없으면 삭제 성공과 같이 처리
            if (message == "삭제할 메시지가 없습니다.") {
                saveInvoice(courierCode, curInvoice)
                return@withContext
            } else {
                withContext(Dispatchers.Main) { RequestParcelReadDelMessage(this@ParcelViewModel, message)() }
            }

            return@withContext
        }

        val defaultXmlVo = defaultXmlVoResult.getOrNull()

        // A server error of "true" or the no-message text triggers local deletion, and any other
        // error value posts a DIALOG event. A null body or null error skips both.
        defaultXmlVo?.error?.let { error ->
            when (error) {
                "true", "삭제할 메시지가 없습니다." -> {
                    saveInvoice(courierCode, curInvoice)
                }
                else -> {
                    withContext(Dispatchers.Main) { RequestParcelReadDelDialog(this@ParcelViewModel, defaultXmlVo)() }
                }
            }
        }

        // Reached on every non-failure result, so NOTIFY follows any local deletion or dialog
        // above.
        withContext(Dispatchers.Main) { RequestParcelReadDelNotify(this@ParcelViewModel)() }
    }

    /**
     * Same result rules as requestLogiiQA, except that a success carries the server's msg text, or
     * an empty string when it is null.
     */
    suspend fun requestTaekbaeQA(
        subject: String, question: String,
        courierCode: String, invNo: String,
        pKind: String, pName: String,
        tfVersion: String
    ): ApiResult<String> {
        return withContext(Dispatchers.IO) {
            val taekbaeVoResult = jsonNetworkRepository.requestTaekbaeQA(
                subject,
                question,
                courierCode,
                invNo,
                pKind,
                pName,
                tfVersion,
            )

            if (taekbaeVoResult.isSuccess) {
                val taekbaeVo = taekbaeVoResult.getOrNull() ?: TaekbaeQnaVO(
                    error = "문의 등록에 실패했습니다.\n 다시 시도해 주세요."
                )
                taekbaeVo.error?.let { error ->
                    ApiResult.Error<String>(error)
                } ?: ApiResult.Success(taekbaeVo.msg ?: "")
            } else {
                Logger.logDebug("time2 "+System.currentTimeMillis())
                ApiResult.Error<String>(
                    (taekbaeVoResult.exceptionOrNull()
                        ?: Exception("1. 문의 등록에 실패했습니다.\n다시 시도해 주세요.")).message
                        ?: "2. 문의 등록에 실패했습니다.\n다시 시도해 주세요."
                )
            }
        }
    }

    /**
     * Both write helpers hand the message to the repository on the IO dispatcher and return
     * nothing.
     */
    suspend fun requestUpdateOrInsertTalk(talk: TalkMessage) {
        withContext(Dispatchers.IO) {
            talksRepository.updateOrInsertTalk(talk)
        }
    }

    suspend fun requestUpdateTalk(talk: TalkMessage) {
        withContext(Dispatchers.IO) {
            talksRepository.updateTalk(talk)
        }
    }

    /**
     * Rewrites the courier's room summary from its latest talk and returns without writing when
     * there is none. The category name is taken from the message itself, then from the category
     * table, then from nameState, and `sync` is passed through to updateTalkRoom.
     */
    suspend fun updateToTalkRoomByTalk(courierCode: String, sync: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                val talkMessage = talksRepository.getLatestTalk(courierCode) ?: return@withContext
                var talkRoom: AlimListEntry? = talkRoomRepository.getTalkRoom(courierCode)
                if (talkRoom == null) {
                    // No stored room yet, so a new type-0 room is built and written by
                    // updateTalkRoom.
                    talkRoom = AlimListEntry().apply {
                        this.count = 0
                        this.courierCode = courierCode
                    }
                }

                val cateCode = talkMessage.msgSCate ?: ""
                var cateName = alimCategoryRepository.getCateName(cateCode)

                if (cateName.isEmpty()) {
                    cateName = nameState.value!!
                }

                if (talkMessage.cateName.isEmpty()) {
                    talkMessage.cateName = cateName
                }
                talkRoom.apply {
                    this.cateName = talkMessage.cateName
                    this.cate = talkMessage.msgSCate
                    this.iconUrl = talkMessage.iconUrl
                    this.msgId = talkMessage.msgId
                    this.sendDt = talkMessage.sendDt
                    this.sendTm = talkMessage.sendTm
                    this.deleted = talkMessage.deleted
                }

                // Example: title "Shipped" and content "Arrived today" give "Arrived today". An
                // empty title falls back to adContent, then content, and a title with empty
                // content keeps the title.
                if (talkMessage.title.isEmpty()) {
                    if (talkMessage.adContent.isNotEmpty()) {
                        talkRoom.title = talkMessage.adContent
                    } else {
                        talkRoom.title = talkMessage.content
                    }
                } else {
                    if (talkMessage.content.isNotEmpty()) {
                        talkRoom.title = talkMessage.content
                    } else {
                        talkRoom.title = talkMessage.title
                    }
                }
                talkRoomRepository.updateTalkRoom(talkRoom, sync)

            } catch (dao: DAOException) {
                dao.printStackTrace()
            } catch (exception: Exception) {
                DAOException(exception).apply {
                    this.message = "DAO Exception ==> updateToTalkRoomByTalk() In ParcelAct"
                }
                exception.printStackTrace()
            }
        }
    }

    suspend fun requestDeleteWithCourierCode(courierCode: String) {
        withContext(Dispatchers.IO) {
            talkRoomRepository.deleteWithCourierCode(courierCode)
        }
    }

    suspend fun requestDynamicAPI(url: String, name: String, value: String) =
        withContext(Dispatchers.IO) {
            xmlNetworkRepository.requestDynamicApi(url, name, value)
        }

    suspend fun requestExecUpdateTalksSCateContent(msgId: String, msgContent: String) {
        withContext(Dispatchers.IO) {
            // The courier code and the two category codes are fixed arguments; the repository
            // decides which rows they select.
            talksRepository.execUpdateTalksSCateContent("logii", msgId, msgContent, "M02007", "M02004")
        }
    }

    suspend fun requestGetListTalk(courierCode: String) =
        withContext(Dispatchers.IO) {
            talksRepository.getListTalk(courierCode)
        }

    /**
     * The name is read on IO, but nameData is set in the caller's context, so this must be called
     * from a main-thread coroutine.
     */
    suspend fun requestGetName(courierCode: String) {
        val name = withContext(Dispatchers.IO) {
            companyRepository.getName(courierCode)
        }
        nameData.value = name
    }

    /**
     * Stores the key first, so keyword matches the list this search posts.
     */
    suspend fun searchParcel(key: String, courierCode: String) {
        keyword = key
        withContext(Dispatchers.IO) { RequestGetTalkList(key, this@ParcelViewModel, courierCode)() }
    }

    suspend fun requestGetTalkWithInvNo(courierCode: String, invoiceNo: String): TalkMessage? {
        return withContext(Dispatchers.IO) {
            talksRepository.getTalkWithInvNo(courierCode, invoiceNo)
        }
    }

    /**
     * Runs the local deletion for a message the server has accepted or reported as absent; both
     * callers pass requestParcelReadDel's non-null message.
     */
    private suspend fun saveInvoice(courierCode: String, curInvoice: TalkMessage?) {
        withContext(Dispatchers.IO) { DeleteDataSuspend(courierCode, this@ParcelViewModel, curInvoice!!)() }
    }

    companion object {
        /**
         * Wraps the six repositories in a ParcelViewModelFactory for use with ViewModelProvider.
         */
        fun createFactory(
            tbCompanyRepository: TbCompanyRepository,
            jsonNetworkRepository: JsonNetworkRepository,
            xmlNetworkRepository: XmlNetworkRepository,
            tbTalksRepository: TbTalksRepository,
            tbTalkRoomRepository: TbTalkRoomRepository,
            tbAlimCategoryRepository: AlimCategoryRepository
        ) : ViewModelProvider.Factory {
            return ParcelViewModelFactory(
                tbCompanyRepository,
                jsonNetworkRepository,
                xmlNetworkRepository,
                tbTalksRepository,
                tbTalkRoomRepository,
                tbAlimCategoryRepository
            )
        }
    }
}
