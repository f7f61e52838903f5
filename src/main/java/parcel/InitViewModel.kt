/*
 * Prepares the app at start-up: it rebuilds the stored courier companies from a server list,
 * downloads one image per company, and fetches update information. Results reach the screen only
 * through three LiveData streams. The UI observes initState for dialogs, updateInfo for a
 * successful fetch and downloadState for image progress. Each request runs in viewModelScope, so
 * its work is cancelled when the ViewModel is cleared, and provideFactory supplies the constructor
 * arguments.
 */
package parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.dto.CourierCompany
import app.local.Logger
import app.talk.repository.TbCompanyRepository
import com.skt.logii.data.database.dao.DAOException
import kotlinx.coroutines.launch
import model2.Comp
import model2.GetUpdateInfoVO
import network.FileRepository
import network.XmlNetworkRepository
import store.UpdateInfoStore
import java.io.File
import java.net.SocketTimeoutException

/**
 * width and height are kept as strings and parsed with toInt in requestGetUpdateInfo, so they must
 * hold decimal integers or that call throws NumberFormatException.
 */
class InitViewModel(
    private val tbCompanyRepository: TbCompanyRepository,
    private val xmlNetworkRepository: XmlNetworkRepository,
    private val fileRepository: FileRepository,
    private val versionName: String,
    private val versionCode: String,
    private val width: String,
    private val height: String
) : ViewModel() {
    /**
     * Carries dialog requests, each naming the message and the DialogClickEvent its buttons
     * trigger; only requestGetUpdateInfo sets it.
     */
    private val _initState = MutableLiveData<DialogState>()
    val initState: LiveData<DialogState> = _initState

    private val _updateInfo = MutableLiveData<GetUpdateInfoVO>() //GetUpdateInfoVO object
    val updateInfo: LiveData<GetUpdateInfoVO> = _updateInfo

    // Screen State
    private val _downloadState = MutableLiveData<ScanResultState>()
    val downloadState: LiveData<ScanResultState> = _downloadState

    fun requestDeleteAll(compList: MutableList<Comp>) {
        //delete all comp in DB and create from comp list
        viewModelScope.launch {
            // The table is cleared before any insert, so the stored list ends up matching compList
            // alone, and an empty compList leaves the table empty.
            tbCompanyRepository.deleteAll()

            compList.forEach {
                val courier = CourierCompany().apply {
                    this.courierCode = it.code
                    this.home = it.homeUrl ?: ""
                    this.logo = it.logoImg ?: ""
                    this.courierName = it.name
                    this.phone = it.phone
                    this.banner = it.bannerImg ?: ""
                    this.boxUrl = it.boxImg ?: ""
                    this.searchUrl = it.searchUrl
                    this.isInv = it.isInv
                    this.isInvNum = it.isInvNum
                    this.orderIndex = it.order.toInt()
                }

                // A DAOException on any company ends the whole coroutine: companies inserted
                // before it stay, and the remaining ones are never added.
                try {
                    tbCompanyRepository.addCompany(courier)
                } catch (e: DAOException) {
                    e.printStackTrace()
                    return@launch
                }
            }
        }
    }

    fun requestFileDownload(compList: MutableList<Comp>, saveDir: File) {
        //comp이미지 다운로드(이미지준비)
        val urls = mutableListOf<String>()
        if (compList.isNullOrEmpty().not()) {
            // The URL is the value of the third img entry, so each Comp needs at least three img
            // entries or this loop throws an index exception.
            compList.forEach { comp ->
                val url = comp.img[2].value
                urls.add(url)
            }
        }

        // When no URLs are collected, nothing is posted to downloadState, so observers get neither
        // a loading nor a result state.
        if (urls.isNullOrEmpty().not()) {
            // Loading is set synchronously with setValue before the coroutine starts, so this
            // method must be called on the main thread.
            _downloadState.value = ScanResultState.ScanLoading //start loding
            viewModelScope.launch {
                val scanList =  fileRepository.downloadFiles(urls, saveDir) //파일 비동기 다운로드
                // The list returned by downloadFiles is posted as it is, after all downloads in
                // the call have finished.
                _downloadState.value = ScanResultState.ScanResult(scanList)
            }
        }
    }

    fun requestGetUpdateInfo(){
        viewModelScope.launch{
            val apiResult = xmlNetworkRepository.requestUpdateInfo(versionName, versionCode, width.toInt(), height.toInt())
            // A success whose error text is non-empty shows an exit dialog, and a success with
            // empty error is stored and published. A success with a null body posts nothing, and a
            // failure shows a retry or reset dialog.
            if(apiResult.isSuccess) {
                val result = apiResult.getOrNull()
                result?.let {
                    if(it.error.isNotEmpty()){
                        _initState.value = DialogState.ShowDialog(
                            msg = it.error,
                            confirmClickEvent = DialogClickEvent.APP_EXIT
                        )
                        return@launch
                    }else{
                        // Saving first means UpdateInfoStore already holds the value when
                        // observers of updateInfo are notified.
                        UpdateInfoStore.save(it)
                        _updateInfo.value = it
                    }
                }
            }else{
                val msg = apiResult.exceptionOrNull()
                Logger.logDebug(msg?.message ?: "")
                // Only a SocketTimeoutException offers a retry: confirm sends RE_INIT and a cancel
                // button is shown. Other failures whose message contains "timed out" get timeout
                // text but still the reset/exit dialog.
                if(msg is SocketTimeoutException){
                    _initState.value = DialogState.ShowDialog(
                        msg = "서버 연결 중 시간이 초과하였습니다. 다시 시도하시겠습니까?",
                        confirmClickEvent = DialogClickEvent.RE_INIT,
                        isShowCancelButton = true
                    )
                }else{
                    val retMsg = when(msg){
                        null -> {
                            "알 수 없는 오류로 종료합니다.\nWIFI사용중이시면 연결상태를 확인해 보시기 바랍니다.(3)"
                        }
                        else -> {
                            if((msg.message ?: "").contains("timed out")){
                                "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요."
                            }else{
                                "알 수 없는 오류로 종료합니다.\nWIFI사용중이시면 연결상태를 확인해 보시기 바랍니다.(2)\n${msg?.message?:""}"
                            }
                        }
                    }

                    // Every non-retry failure gets this extra advice appended and passes CLEAR_APP
                    // and APP_EXIT as its two click events, with the cancel button flag set to
                    // true.
                    val showMsg = retMsg + "\n\n계속 오류가 발생하면 앱설정을 전체리셋 후 재실행해보시기 바랍니다. 불편을 끼쳐드려 죄송합니다."
                    _initState.value = DialogState.ShowDialog(
                        showMsg,
                        "전체리셋",
                        DialogClickEvent.CLEAR_APP,
                        true,
                        "나가기",
                        DialogClickEvent.APP_EXIT
                    )
                }
            }
        }
    }

    companion object {
        fun provideFactory(
            tbCompanyRepository: TbCompanyRepository,
            xmlNetworkRepository: XmlNetworkRepository,
            fileRepository: FileRepository,
            versionName: String,
            versionCode: String,
            width: String,
            height: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // isAssignableFrom accepts InitViewModel or any supertype of it; any other
                // requested class reaches the IllegalArgumentException below.
                if (modelClass.isAssignableFrom(InitViewModel::class.java)) {
                    return InitViewModel(
                        tbCompanyRepository = tbCompanyRepository,
                        xmlNetworkRepository = xmlNetworkRepository,
                        fileRepository = fileRepository,
                        versionName = versionName,
                        versionCode = versionCode,
                        width = width,
                        height = height
                    ) as T
                }
                throw IllegalArgumentException("Unknown Viewmodel Class")
            }
        }
    }
}
