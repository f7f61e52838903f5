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
import model2.LogiiQaVO
import model2.TaekbaeQnaVo
import network.JsonNetworkRepository
import network.XmlNetworkRepository

class ParcelViewModel(
    private val companyRepository: TbCompanyRepository,
    private val jsonNetworkRepository: JsonNetworkRepository,
    private val xmlNetworkRepository: XmlNetworkRepository,
    private val talksRepository: TbTalksRepository,
    private val talkRoomRepository: TbTalkRoomRepository,
    private val alimCategoryRepository: AlimCategoryRepository
) : ViewModel() {

    private val nameData: MutableLiveData<String> = MutableLiveData("")
    val nameState: LiveData<String> by lazy { nameData }

    var keyword: String? = null
        private set

    private val detailData: MutableLiveData<ParcelReadDel> = MutableLiveData()
    val detailState: LiveData<ParcelReadDel> by lazy { detailData }

    private val listData: MutableLiveData<ArrayList<TalkMessage>> = MutableLiveData()
    val listState: LiveData<ArrayList<TalkMessage>> by lazy { listData }

    suspend fun requestJsonData(arg1: String, arg2: String, arg3: String, arg4: String) =
        withContext(Dispatchers.IO) {
            jsonNetworkRepository.requestJsonData(arg1, arg2, arg3, arg4)
        }

    suspend fun requestLogiiQA(
        arg1: String, arg2: String? = null,
        arg3: String? = null, arg4: String? = null,
        arg5: String? = null, arg6: String? = null,
        arg7: String? = null, arg8: String? = null,
    ): ApiResult<Any?> {
        return withContext(Dispatchers.IO) {
            val logiiQaVoResult = jsonNetworkRepository.requestLogiiQA(
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
                arg8
            )

            // A success with no payload is turned into an error through a placeholder carrying a
            // failure text. A non-null error field means failure. A null error gives
            // Success(null).
            if (logiiQaVoResult.isSuccess) {
                val logiiQaVo = logiiQaVoResult.getOrNull() ?: LogiiQaVO(
                    error = "1.문의 등록에 실패했습니다.\n 다시 시도해 주세요."
                )
                logiiQaVo.error?.let { error ->
                    ApiResult.Error<Any?>(error)
                } ?: ApiResult.Success(null)
            } else {
                Logger.logDebug("time2 "+System.currentTimeMillis())
                // Message order: the exception's message, then the generic text. The result is
                // never null.
                ApiResult.Error<Any?>(
                    (logiiQaVoResult.exceptionOrNull()
                        ?: Exception("문의 등록에 실패했습니다.\n 다시 시도해 주세요.")).message
                        ?: "문의 등록에 실패했습니다.\n 다시 시도해 주세요."
                )
            }
        }
    }

    suspend fun requestParcelRead(arg1: String, arg2: String) = withContext(Dispatchers.IO) {
        jsonNetworkRepository.requestParcelRead(arg1, arg2)
    }

    suspend fun requestParcelReadDel(
        courierCode: String,
        curInvoice: TalkMessage,
        arg3: String
    ) = withContext(Dispatchers.IO) {
        val defaultXmlVoResult = xmlNetworkRepository.requestParcelReadDelete(curInvoice.msgId, arg3)

        if (defaultXmlVoResult.isFailure) {
            // Without an exception message this falls back to a generic delete-failure text, so
            // message is never null.
            val message = (defaultXmlVoResult.exceptionOrNull() ?: Exception("삭제에 실패했습니다.")).message
                ?: "1. 삭제에 실패했습니다."
            // 삭제할 메시지가 없으면 삭제 성공과 같이 처리
            if (message == "삭제할 메시지가 없습니다.") {
                // Takes the same save path as a successful delete, then returns, so the notify
                // step at the end is skipped.
                saveInvoice(courierCode, curInvoice)
                return@withContext
            } else {
                withContext(
                    Dispatchers.Main,
                    RequestParcelReadDelMessage(this@ParcelViewModel, message)
                )
            }

            // Every failed request ends here, so the notify step runs only when the request itself
            // succeeded.
            return@withContext
        }

        val defaultXmlVo = defaultXmlVoResult.getOrNull()

        // An error value of "true" counts as success. A null result or a null error runs neither
        // the save nor the dialog, but the notify below still runs.
        defaultXmlVo?.error?.let { error ->
            when (error) {
                "true", "삭제할 메시지가 없습니다." -> {
                    saveInvoice(courierCode, curInvoice)
                }
                else -> {
                    withContext(
                        Dispatchers.Main,
                        RequestParcelReadDelDialog(this@ParcelViewModel, defaultXmlVo)
                    )
                }
            }
        }

        // Runs after the save or dialog branch, on every response that did not fail.
        withContext(
            Dispatchers.Main,
            RequestParcelReadDelNotify(this@ParcelViewModel)
        )
    }

    suspend fun requestTaekbaeQA(
        arg1: String, arg2: String,
        arg3: String, arg4: String,
        arg5: String, arg6: String,
        arg7: String
    ): ApiResult<String> {
        return withContext(Dispatchers.IO) {
            val taekbaeVoResult = jsonNetworkRepository.requestTaekbaeQA(
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
            )

            if (taekbaeVoResult.isSuccess) {
                val taekbaeVo = taekbaeVoResult.getOrNull() ?: TaekbaeQnaVo(
                    error = "문의 등록에 실패했습니다.\n 다시 시도해 주세요."
                )
                // A null error is success, and the value is msg, or "" when msg is null.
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

    suspend fun requestUpdateOrInsertTalk(talk: TalkMessage) {
        withContext(Dispatchers.IO) {
            talksRepository.updateOrInsertTalk2(talk)
        }
    }

    suspend fun requestUpdateTalk(talk: TalkMessage) {
        withContext(Dispatchers.IO) {
            talksRepository.updateTalk2(talk)
        }
    }

    /**
     * Rebuilds the room summary for courierCode from its latest talk. Errors are caught and only
     * printed, so callers never see a failure.
     */
    suspend fun updateToTalkRoomByTalk(courierCode: String, sync: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                // With no talk for this courier, the room is left as it is.
                val talkMessage = talksRepository.getLatestTalk2(courierCode) ?: return@withContext
                var talkRoom: AlimListEntry? = talkRoomRepository.getTalkRoom2(courierCode)
                if (talkRoom == null) {
                    // No stored room yet, so a new type-0 room is built and written by
                    // updateTalkRoom2.
                    talkRoom = AlimListEntry().apply {
                        this.type = 0
                        this.courierCode = courierCode
                    }
                }

                val cateCode = talkMessage.msgSCate ?: ""
                var cateName = alimCategoryRepository.getCateName(cateCode)

                // Falls back to the name loaded by requestGetName. nameData starts as "", so
                // before that call this is empty.
                if (cateName.isEmpty()) {
                    cateName = nameState.value!!
                }

                // A category name already on the talk wins over the looked-up one. Only the room
                // is written back below, not the talk.
                if (talkMessage.cateName.isEmpty()) {
                    talkMessage.cateName = cateName
                }
                talkRoom.apply {
                    this.cateName = talkMessage.cateName
                    this.msgSCate = talkMessage.msgSCate ?: ""
                    this.iconUrl = talkMessage.iconUrl
                    this.msgId = talkMessage.msgId
                    this.sendDt = talkMessage.sendDt
                    this.sendTm = talkMessage.sendTm
                    this.deleted = talkMessage.deleted
                }

                // With no title, adContent is used, then content. With a title, content wins and
                // title is only the fallback. Example: title "A", content "" gives "A"; title "A",
                // content "B" gives "B".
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
                // sync is passed through unchanged to the repository.
                talkRoomRepository.updateTalkRoom2(talkRoom, sync)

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
            talkRoomRepository.deleteWithCourierCode2(courierCode)
        }
    }

    suspend fun requestDynamicAPI(arg1: String, arg2: String, arg3: String) =
        withContext(Dispatchers.IO) {
            xmlNetworkRepository.requestDynamicApi(arg1, arg2, arg3)
        }

    suspend fun requestExecUpdateTalksSCateContent(arg1: String, arg2: String) {
        withContext(Dispatchers.IO) {
            talksRepository.updateTalksScateContent("logii", arg1, arg2, "M02007", "M02004")
        }
    }

    suspend fun requestGetListTalk(courierCode: String) =
        withContext(Dispatchers.IO) {
            talksRepository.getListTalk2(courierCode)
        }

    /**
     * The lookup runs on IO, but nameData.value is set on the caller's dispatcher. LiveData
     * requires the main thread for this setter, so call it from main.
     */
    suspend fun requestGetName(courierCode: String) {
        val name = withContext(Dispatchers.IO) {
            companyRepository.getName2(courierCode)
        }
        nameData.value = name
    }

    suspend fun searchParcel(key: String, courierCode: String) {
        // Set before the search runs, so it holds the new key even if the search fails.
        keyword = key
        withContext(
            Dispatchers.IO,
            RequestGetTalkList(key, this@ParcelViewModel, courierCode)
        )
    }

    suspend fun requestGetTalkWithInvNo(courierCode: String, invoiceNo: String): TalkMessage? {
        return withContext(Dispatchers.IO) {
            talksRepository.getTalkWithInvNo2(courierCode, invoiceNo)
        }
    }

    /**
     * curInvoice may be null here, though both callers in this class pass a non-null one.
     */
    private suspend fun saveInvoice(courierCode: String, curInvoice: TalkMessage?) {
        withContext(
            Dispatchers.IO,
            DeleteDataSuspend(courierCode, this@ParcelViewModel, curInvoice)
        )
    }

    companion object {
        /**
         * Passes the same six repositories to ParcelViewModelFactory, in the constructor's order.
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
