package parcel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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


    val nameState = MutableLiveData<String>()
    val listData = MutableLiveData<ArrayList<TalkMessage>>()
    val detailState = MutableLiveData<ParcelReadDel>()

    class ParcelViewModelFactory(
        private val companyRepository: TbCompanyRepository,
        private val jsonNetworkRepository: JsonNetworkRepository,
        private val xmlNetworkRepository: XmlNetworkRepository,
        private val talksRepository: TbTalksRepository,
        private val talkRoomRepository: TbTalkRoomRepository,
        private val alimCategoryRepository: AlimCategoryRepository
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ParcelViewModel::class.java)) {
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
            // Any class not assignable from ParcelViewModel is rejected.
            throw IllegalArgumentException("Unknown Viewmodel Class")
        }
    }


    /**
     * The non-suspend request functions set detailState synchronously, so they must be called on
     * the main thread.
     */
    fun requestParcelReadDelNotify() {
        RequestParcelReadDelNotify(
            this@ParcelViewModel
        )()
    }

    fun requestParcelReadDelDialog(xmlVO: DefaultXmlVO) {
        RequestParcelReadDelDialog(
            this@ParcelViewModel,
            xmlVO
        )()
    }

    fun requestParcelReadDelMessage(message: String) {
        RequestParcelReadDelMessage(
            this@ParcelViewModel,
            message
        )()
    }

    suspend fun requestGetTalkList(keyword: String?, courierCode: String) {
        RequestGetTalkList(
            keyword,
            this@ParcelViewModel,
            courierCode
        )()
    }

    suspend fun deleteData(name: String, message: TalkMessage) {
        DeleteDataSuspend(
            name,
            this@ParcelViewModel,
            message
        )()
    }


    internal class DeleteDataSuspend(
        private val name: String,
        private val viewModel: ParcelViewModel,
        private val message: TalkMessage
    ) {
       suspend operator fun invoke() = withContext(Dispatchers.IO) {
            // For these two names only the one message is deleted; for any other name every talk
            // sharing its invNo under that courier code goes, unless invNo is empty.
            if (name == "logii" || name == "sfinder") {
                viewModel.talksRepository.deleteWithMsgId2(message.msgId)
            } else {
                if (message.invNo.isEmpty()) {
                    viewModel.talksRepository.deleteWithMsgId2(message.msgId)
                } else {
                    viewModel.talksRepository.deleteWithInvNo2(name, message.invNo)
                }
            }
            Logger.logDebug("DEVLOG >> ############## ParcelActivity.doDelete.onFailur -> getTalkCountWithCourierCode()")
            // Zero remaining talks removes the talk room and posts REFRESH; otherwise the room is
            // recomputed and UPDATE is posted.
            viewModel.talksRepository.getTalkCountWithCourierCode2(name).let {
                if (it == 0) { // 기존 talkRoom 데이터 제거
                    viewModel.talkRoomRepository.deleteWithCourierCode2(name)
                    // LiveData.value may only be set on the main thread, so each state change
                    // switches back from IO.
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
            viewModel.detailState.value = ParcelReadDel(
                type = CardScanEvent.UPDATE
            )
        }
    }

    internal class DeleteDataRefresh(
        private val viewModel: ParcelViewModel
    ) {
        operator fun invoke() {
            viewModel.detailState.value = ParcelReadDel(
                type = CardScanEvent.REFRESH
            )
        }
    }

    /**
     * Returns false on any exception and true otherwise, including when there are no talks and
     * nothing is written.
     */
    suspend fun updateToTalkRoomByTalk2(
        name: String?,
        keepLastProductCode: Boolean
    ): Boolean {
        try {
            val firstList = talksRepository.getFirstDateTalkByCourierCode2(name)
            val productCodeList = talksRepository.getMsgIdTalkByCourierCode2(name)
            var productCode = ""
            var rNotiCount = 0
            if (!productCodeList.isNullOrEmpty()) {
                // productCode is the msgId of the first talk with a non-empty trNo, or "" when
                // none has one.
                for (item in productCodeList) {
                    if (item.trNo.isNotEmpty()) {
                        productCode = item.msgId
                        break
                    }
                }
                val count = talkRoomRepository.getCountWithCourierCode2(name)
                val notiCount = talksRepository.getNotiTalkCountWithCode2(name)
                if (count > 0 && notiCount > 0) {
                    // Caps the unread count at KeepDefine.MAX_TALK_CNT: a notiCount above the cap
                    // yields the cap. It stays 0 when no room exists for the code.
                    rNotiCount = if (notiCount < KeepDefine.MAX_TALK_CNT) notiCount
                    else KeepDefine.MAX_TALK_CNT
                }
                if (firstList != null) {
                    // An empty firstList throws here; the catch below turns that into a false
                    // return.
                    val tMsg: TalkMessage = firstList[0]
                    if (tMsg == null) {
                        rNotiCount = count
                    } else {
                        val last = talkRoomRepository.getLastProductTrackingCode2(name)
                        // The stored tracking code is kept unless none is stored yet, or the
                        // caller passes false and a productCode was found.
                        if (last.isNullOrEmpty() || (!keepLastProductCode && productCode.isNotEmpty())) {
                            talkRoomRepository.updateTalkMsgIdWithCode2(
                                productCode,
                                tMsg.sendDt,
                                tMsg.sendTm,
                                rNotiCount,
                                name
                            )
                        } else {
                            talkRoomRepository.updateTalkMsgIdWithCode2(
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

    internal class RequestGetTalkList(
        private val keyword: String?,
        private val viewModel: ParcelViewModel,
        private val courierCode: String
    ) {
        suspend operator fun invoke() = withContext(Dispatchers.IO){
            var talks = arrayListOf<TalkMessage>()
            try {
                if (!keyword.isNullOrEmpty()) {
                    talks = viewModel.talksRepository.getListTalkSearch2(courierCode, keyword)
                } else {
                    talks = viewModel.talksRepository.getListTalk2(courierCode)
                }
            } catch (e: DAOException) {
                e.printStackTrace()
            }

            if (talks.size > 0) {
                var sendDt: String? = ""
                try {
                    val count = viewModel.talkRoomRepository.getCountWithCourierCode2(
                        courierCode
                    )
                    // A room is created only when none exists for this courier code, built from
                    // the last talk in the list.
                    if (count == 0) {
                        val lastTMsg: TalkMessage = talks[talks.size - 1]
                        // nameState must be set before this runs; a null here throws
                        // NullPointerException, which the DAOException catch does not handle.
                        val name = viewModel.nameState.value!!
                        val tData = AlimListEntry()
                        tData.msgSCate = lastTMsg.msgSCate
                        tData.title = name
                        tData.type = 1
                        tData.courierCode = lastTMsg.courierCode
                        tData.iconUrl = lastTMsg.iconUrl
                        tData.cateName = lastTMsg.msgId
                        tData.evtUrl = lastTMsg.sendDt
                        tData.sendTm = lastTMsg.sendTm
                        tData.invNo = lastTMsg.title
                        viewModel.talkRoomRepository.addTalkRoom2(tData)
                    }
                } catch (e: DAOException) {
                    e.printStackTrace()
                }
                for (message in talks) {
                    // Marks a date header wherever sendDt changes from the previous talk, so
                    // sendDt values A, A, B give true, false, true.
                    message.isDate = sendDt != message.sendDt
                    // Spaces are stripped, so "1234 5678" becomes "12345678".
                    message.invNo = message.invNo.replace(" ", "")
                    sendDt = message.sendDt
                }
            }

            // listData is set on the main thread even when no talks were found.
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
            viewModel.detailState.value = ParcelReadDel(
                type = CardScanEvent.NOTIFY
            )
        }
    }

    internal class RequestParcelReadDelDialog(
        private val viewModel: ParcelViewModel,
        private val xmlVO: DefaultXmlVO
    ) {
        operator fun invoke() {
            // The dialog text is taken from xmlVO.error.
            viewModel.detailState.value = ParcelReadDel(
                message = xmlVO.error,
                type = CardScanEvent.DIALOG
            )
        }
    }

    internal class RequestParcelReadDelMessage(
        private val viewModel: ParcelViewModel,
        private val message: String
    ) {
        operator fun invoke() {
            viewModel.detailState.value = ParcelReadDel(
                message = message,
                type = CardScanEvent.DIALOG
            )
        }
    }

}
