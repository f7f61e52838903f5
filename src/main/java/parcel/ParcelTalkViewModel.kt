/*
 * Acts as the Android ViewModel between the parcel/talk screens and the network and local
 * repositories. Parcel lists come from the XML repository, are kept in parcelList and are
 * published through two LiveData streams: one for the first load and one for later page loads.
 * Push settings, SMS auth and mobile-number changes go through the JSON repository and return
 * their results directly to the caller. Local talk, talk-room, company and category lookups run on
 * Dispatchers.IO, except two helpers that block with runBlocking. requestGetJsonData reports its
 * failures through alimCategoryState and stores alimcategory data through its list overload.
 */
package parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.dto.AlimListEntry
import app.dto.CourierCompany
import app.dto.TalkMessage
import app.local.Logger
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.skt.logii.data.database.dao.DAOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import model2.AuthSMSVO
import model2.DefaultVO
import model2.DefaultXmlVO
import model2.ParcelListVO
import network.JsonNetworkRepository
import network.XmlNetworkRepository
import org.json.JSONException
import org.json.JSONObject
import ui.GetJsonDataVO
import java.util.Locale

/**
 * Internal repositories and _alimCategoryState are visible within the module. storeInvList hands
 * this instance to storeInvListCoroutine, which can use them.
 */
class ParcelTalkViewModel(
    private val xmlNetworkRepository: XmlNetworkRepository,
    private val jsonNetworkRepository: JsonNetworkRepository,
    private val tbCompanyRepository: TbCompanyRepository,
    internal val tbTalksRepository: TbTalksRepository,
    internal val tbTalkRoomRepository: TbTalkRoomRepository,
    internal val tbAlimCategoryRepository: AlimCategoryRepository
) : ViewModel() {
    /**
     * Holds the last list received by either requestParcelList or requestInitParcelList. A null
     * comp is replaced with an empty list before it is published.
     */
    var parcelList: ParcelListVO? = null

    // 택배 목록 LiveData (최초 조회용)
    private val _parcelListState = MutableLiveData<ApiResult<ParcelListVO>>()
    val parcelListState: LiveData<ApiResult<ParcelListVO>> = _parcelListState

    // 택배 목록 LiveData (페이지 조회용)
    private val _parcelPageState = MutableLiveData<ApiResult<ParcelListVO>>()
    val parcelPageState: LiveData<ApiResult<ParcelListVO>> = _parcelPageState

    // 알림 카테고리 목록 조회 LiveData
    internal val _alimCategoryState = MutableLiveData<ApiResult<Any?>>()
    val alimCategoryState: LiveData<ApiResult<Any?>> = _alimCategoryState

    /**
     * runBlocking blocks the calling thread until the repository finishes the update or insert.
     */
    private fun postUpdateOrInsertTalk(talk: TalkMessage) {
        runBlocking { tbTalksRepository.updateOrInsertTalk(talk) }
    }

    /**
     * Blocks the caller until the lookup by company code and invoice number returns. A null result
     * is passed through unchanged.
     */
    internal fun requestTalkWithInvNoAsync(
        companyCode: String,
        invNo: String
    ): TalkMessage? {
        return runBlocking { tbTalksRepository.getTalkWithInvNo(companyCode, invNo) }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. Null
     * fromIntent and strReturn become empty strings. Only JSONException and DAOException are
     * caught here; any other exception goes to the scope.
     */
    fun storeInvList(
        fromIntent: String?,
        strJson: String,
        strReturn: String?,
        onUpdateResult: (Pair<String, String>) -> Unit
    ) {
        Logger.logDebug("===== storeInvList : $strJson")
        viewModelScope.launch {
            try {
                //비동기 처리를 위해 코루틴 사용
                storeInvListCoroutine(
                    strJson,
                    this@ParcelTalkViewModel,
                    strReturn ?: "",
                    fromIntent ?: "",
                    onUpdateResult
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                // A failed store is reported to the callback as the pair (fromIntent, "0").
                onUpdateResult(Pair(fromIntent ?: "", "0"))
            } catch (e: DAOException) {
                e.printStackTrace()
                onUpdateResult(Pair(fromIntent ?: "", "0"))
            }
        }
    }

    /**
     * Produces one of three results. A successful call with a non-null DefaultVO and a null error
     * gives Success(null). A non-null error field gives Error with that text. A failed call gives
     * Error with the exception message, and a "READTIMEOUT" message is mapped to a timeout
     * message.
     */
    suspend fun requestUpdatePush(
        arg: String, userId: String, invStore: String,
        osType: String, newPush: String
    ): ApiResult<Any?> {
        return withContext(Dispatchers.IO) {
            // 서버 웹앱 연결
            val jsonResult = jsonNetworkRepository.requestUpdatePush(
                arg,
                userId,
                invStore,
                osType,
                newPush
            )

            if (jsonResult.isSuccess) {
                // A successful Result that carries a null payload is still treated as an error.
                if (jsonResult.getOrNull() == null) {
                    ApiResult.Error("1.알림 설정중 에러가 발생했습니다.")
                } else {
                    val jsonVo: DefaultVO? = jsonResult.getOrNull()
                    // error 메시지 처리
                    if (jsonVo!!.error != null) {
                        ApiResult.Error(jsonVo.error ?: "2.알림 설정중 에러가 발생했습니다.")
                    } else {
                        ApiResult.Success(null)
                    }
                }
            } else {
                Logger.logDebug("time2 " + System.currentTimeMillis())
                // Fallback chain: a missing exception gives the message of a placeholder
                // exception, and a null message gives the fourth string.
                val errorMessage = (jsonResult.exceptionOrNull()
                    ?: Exception("3.알림 설정중 에러가 발생했습니다.")).message
                    ?: "4.알림 설정중 에러가 발생했습니다."
                // The comparison ignores case because the message is uppercased first. For
                // example, "ReadTimeout" becomes "READTIMEOUT" and matches.
                if (errorMessage.uppercase(Locale.getDefault()) == "READTIMEOUT") {
                    ApiResult.Error("서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요.")
                } else {
                    ApiResult.Error(errorMessage)
                }
            }
        }
    }

    /**
     * A DAOException is only printed, so the caller cannot tell whether the count was updated.
     */
    suspend fun updateCount(courierCode: String) {
        try {
            //비동기 처리를 위해 코루틴 사용
            updateCountCoroutine(courierCode)
        } catch (e: DAOException) {
            e.printStackTrace()
        }
    }

    /**
     * 배달 예정 리스트 요청
     */
    suspend fun getDeliveryList(delDate: String): ArrayList<AlimListEntry> {
        // getAlimBangList runs on the IO dispatcher, and its list is returned to the caller.
        return withContext(Dispatchers.IO) {
            getAlimBangList(delDate)
        }
    }

    suspend fun requestAddTalkRoom(row: AlimListEntry) {
        withContext(Dispatchers.IO) { tbTalkRoomRepository.addTalkRoom(row) }
    }

    suspend fun requestAuthSms(
        arg: String, userId: String, mobileNo: String,
        osType: String
    ): Result<AuthSMSVO> {
        return withContext(Dispatchers.IO) {
            // 서버 웹앱 연결
            jsonNetworkRepository.requestAuthSMS(arg, userId, mobileNo, osType)
        }
    }

    suspend fun requestDeleteAdAlimBang() {
        withContext(Dispatchers.IO) {
            // Removes every talk room whose courier code is "ad_alimbang".
            tbTalkRoomRepository.deleteWithCourierCode("ad_alimbang")
        }
    }

    /**
     * Hands the whole list to requestDeleteAlim on the IO dispatcher.
     */
    suspend fun removeAlimBangs(removeList: ArrayList<String>) {
        withContext(Dispatchers.IO) { requestDeleteAlim(removeList) }
    }

    /**
     * 알림방 삭제
     */
    suspend fun requestDeleteAlimBang(
        userId: String,
        invNoList: ArrayList<String?>
    ): Result<DefaultXmlVO> {
        // The server's Result is returned to the caller as is; no local rows are touched here.
        return withContext(Dispatchers.IO) {
            // 서버 웹앱 연결
            xmlNetworkRepository.requestParcelListDelete(userId, invNoList)
        }
    }

    /**
     * Only the network call runs on IO. The LiveData value setter must run on the main thread, so
     * this must be called from a main-thread coroutine. Loading is posted only when showLoading is
     * true.
     */
    suspend fun requestParcelList(
        userId: String,
        notificationDt: String, lastDt: String, autoComp: String,
        showLoading: Boolean = false
    ) {
        if (showLoading) {
            _parcelPageState.value = ApiResult.Loading
        }
        val jsonResultAwait = withContext(Dispatchers.IO) {
            Logger.logDebug(" requestParcelList")
            // 서버 웹앱 연결
            xmlNetworkRepository.requestParcelList(userId, notificationDt, lastDt, autoComp)
        }

        if (jsonResultAwait.isSuccess) {
            // The lambda after return posts an Error and returns Unit. So a successful Result with
            // a null body ends the function after posting the Error.
            val resVo: ParcelListVO =
                jsonResultAwait.getOrNull()
                    ?: return { _parcelPageState.value = ApiResult.Error("2.택배 목록 조회에 실패하였습니다.") }()

            // Handle the result
            Logger.logDebug(resVo.toString())

            // 클라이언트 처리
            parcelList = resVo

            // Replacing a null comp with an empty list means observers of a Success always receive
            // a non-null comp.
            if (parcelList!!.comp == null) parcelList!!.comp = emptyList()

            _parcelPageState.value = ApiResult.Success(parcelList!!)
        } else {
            // A failed Kotlin Result always holds an exception, so this block runs on every
            // failure.
            jsonResultAwait.exceptionOrNull()?.let { exception ->
                // Handle the error
                _parcelPageState.value = ApiResult.Error(
                    exception.message ?: "2.택배 목록 조회에 실패하였습니다."
                )
            }
        }
    }

    /**
     * Unlike requestParcelList, this always posts Loading first, sends an empty autoComp, and
     * writes to _parcelListState. Initial-load observers therefore never see page results.
     */
    suspend fun requestInitParcelList(
        userId: String,
        notificationDt: String, lastDt: String
    ) {
        _parcelListState.value = ApiResult.Loading

        val jsonResultAwait = withContext(Dispatchers.IO) {
            // 서버 웹앱 연결
            xmlNetworkRepository.requestParcelList(userId, notificationDt, lastDt, "")
        }

        if (jsonResultAwait.isSuccess) {
            val resVo: ParcelListVO =
                jsonResultAwait.getOrNull()
                    ?: return { _parcelListState.value = ApiResult.Error("택배 목록 조회에 실패하였습니다.") }()

            // 클라이언트 처리
            parcelList = resVo

            if (parcelList!!.comp == null) parcelList!!.comp = emptyList()

            _parcelListState.value = ApiResult.Success(parcelList!!)
        } else {
            jsonResultAwait.exceptionOrNull()?.let { exception ->
                // Handle the error
                _parcelListState.value =
                    ApiResult.Error(exception.message ?: "택배 목록 조회에 실패하였습니다.")
            }
        }
    }

    suspend fun requestGetCompanyList(): ArrayList<CourierCompany> {
        return withContext(Dispatchers.IO) {
            tbCompanyRepository.getCompanyListForInvSearch()
        }
    }

    /**
     * Null arguments become empty strings. A JSON array body is decoded into GetJsonDataVO items.
     * A non-array body containing an "error" key posts that message and stops. Any other non-array
     * body continues with an empty list. Parse failures post a generic communication error.
     */
    suspend fun requestGetJsonData(
        jsonUrl: String?,
        mpcode: String?,
        userId: String?,
        userMobile: String?
    ) {
        val jsonResultAwait = withContext(Dispatchers.IO) {
            // 서버 웹앱 연결
            jsonNetworkRepository.requestJsonData(
                jsonUrl ?: "",
                mpcode ?: "",
                userId ?: "",
                userMobile ?: ""
            )
        }
        if (jsonResultAwait.isSuccess) {
            try {
                val jsonResult = jsonResultAwait.getOrNull()
                val jsonResponse = JsonParser.parseString(jsonResult ?: "")
                var data: List<GetJsonDataVO> = emptyList()
                if (jsonResponse.isJsonArray) {
                    val responseVO = run {
                        // ignoreUnknownKeys lets the server send extra fields without a
                        // SerializationException being thrown.
                        val json = Json { ignoreUnknownKeys = true }
                        json.decodeFromString<List<GetJsonDataVO>>(jsonResponse.toString())
                    }
                    data = responseVO
                } else {
                    // 서버가 내려준 error 메시지 처리
                    if (jsonResult!!.contains("\"error\":")) {
                        val rootObj = JSONObject(jsonResult)
                        val errorMessage = rootObj.getString("error")
                        _alimCategoryState.value = ApiResult.Error(errorMessage)
                        return
                    }
                }
                Logger.logDebug("######## response : $jsonResultAwait")
                // 알림 카테고리 테이블 등록
                if (jsonUrl == "alimcategory") {
                    try {
                        withContext(Dispatchers.IO) {
                            requestGetJsonData(data)
                        }
                    } catch (e: DAOException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                _alimCategoryState.value = ApiResult.Error("서버와의 통신 중 에러가 발생하였습니다.")
                return
            } catch (e: JsonParseException) {
                e.printStackTrace()
                _alimCategoryState.value = ApiResult.Error("서버와의 통신 중 에러가 발생하였습니다.")
                return
            } catch (e: SerializationException) {
                e.printStackTrace()
                _alimCategoryState.value = ApiResult.Error("서버와의 통신 중 에러가 발생하였습니다.")
                return
            }
        } else {
            // The error text is empty if the exception has no message.
            _alimCategoryState.value = ApiResult.Error(
                (jsonResultAwait.exceptionOrNull()
                    ?: Exception("2.서버와의 통신 중 에러가 발생하였습니다.")).message ?: ""
            )
        }
    }

    companion object {
        /**
         * ViewModel Factory
         */
        fun createFactory(
            xmlNetworkRepository: XmlNetworkRepository,
            jsonNetworkRepository: JsonNetworkRepository,
            tbCompanyRepository: TbCompanyRepository,
            tbTalksRepository: TbTalksRepository,
            tbTalkRoomRepository: TbTalkRoomRepository,
            tbAlimCategoryRepository: AlimCategoryRepository,
        ): ViewModelProvider.Factory {
            // Wraps the same six repositories in a ViewModelFactory so ViewModelProvider can build
            // this ViewModel with them.
            return ViewModelFactory(
                xmlNetworkRepository,
                jsonNetworkRepository,
                tbCompanyRepository,
                tbTalksRepository,
                tbTalkRoomRepository,
                tbAlimCategoryRepository
            )
        }
    }

    /**
     * The repository's Result is returned unchanged.
     */
    suspend fun requestUserMobileChange(mobileNo:String):Result<DefaultVO?>  {
        return withContext(Dispatchers.IO) {
                    // 서버 웹앱 연결
                    jsonNetworkRepository.requestUserMobileChange(mobileNo)
                }
    }

    /**
     * The category name is preferred. Only an empty category name falls back to the courier
     * company name for talk.courierCode.
     */
    suspend fun requestGetNameByTalk(talk: AlimListEntry): String {
        return withContext(Dispatchers.IO) {
            // 알림방 카테고리 이름을 먼저 조회하고, 없으면 택배사 이름을 조회
            // Alimbang 카테고리 db 조회
            val name = tbAlimCategoryRepository.getCateName(talk.cate)
            if (name.isNotEmpty()) name else tbCompanyRepository.getName(talk.courierCode)
        }
    }

    /**
     * Looks up the company name on the IO dispatcher and returns it as is.
     */
    suspend fun requestGetName(invCompCode:String):String {
        return withContext(Dispatchers.IO) {
            tbCompanyRepository.getName(invCompCode)
        }
    }
}
