/*
 * Runs sign-up, SMS verification and mobile-number-change requests through the repository, passing
 * the app version string with each call. Each request launches a coroutine on viewModelScope,
 * checks whether the returned Result succeeded, and turns the response fields into an ApiResult.
 * The result is then published to the LiveData stream for that flow: registerState, smsAuthState
 * or mobileChangeState. A failure without an exception, or with an exception that has no message,
 * publishes nothing, so observers keep the last state. The nested factory exists because the
 * constructor takes arguments that the default ViewModelProvider cannot supply.
 */
package parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.local.Logger
import com.skt.logii.widget.R
import app.api.ApiResult
import kotlinx.coroutines.launch
import network.JsonNetworkRepository
import java.util.Locale

class RegisterViewModel(private val jsonNetworkRepository:JsonNetworkRepository, private val versionCode:String) : ViewModel() {

    /**
     * Each flow has a private mutable holder with a read-only public view, so only this class can
     * post states; values are set with .value from coroutines on viewModelScope.
     */
    val registerState:LiveData<ApiResult<*>> get() = _registerState
    private val _registerState = MutableLiveData<ApiResult<*>>()
    val smsAuthState:LiveData<ApiResult<SmsAuthResult>> get() = _smsAuthState
    private val _smsAuthState = MutableLiveData<ApiResult<SmsAuthResult>>()
    val mobileChangeState:LiveData<ApiResult<*>> get() = _mobileChangeState
    private val _mobileChangeState = MutableLiveData<ApiResult<*>>()

    companion object {
        fun createFactory(jsonNetworkRepository:JsonNetworkRepository,versionCode:String): ViewModelProvider.Factory {
            return ViewModelFactory(jsonNetworkRepository, versionCode)
        }

        private class ViewModelFactory(
            private val repository: JsonNetworkRepository,
            private val versionCode: String
        ) : ViewModelProvider.Factory{
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This check passes when RegisterViewModel itself or one of its supertypes is
                // requested; any other class throws.
                if(modelClass.isAssignableFrom(RegisterViewModel::class.java)){
                    return RegisterViewModel(repository, versionCode) as T
                }
                throw IllegalArgumentException("Unknown Viewmodel Class")
            }

        }
    }

    /**
     * Precedence of outcomes: an empty result and empty message, then the error field, then result
     * "Y" versus any other value. For example, result "Y" with message "done" emits
     * ShowDialog("done", false, onConfirmClick), so the confirm callback runs from the dialog
     * rather than here.
     */
    fun requestRegister(
        em:String,
        up:String,
        un:String,
        mn:String,
        ag1:String,
        ag2:String,
        ag3:String,
        ag4:String,
        phone:String,
        onConfirmClick: ()->Unit
    ){
        viewModelScope.launch {
            val result = jsonNetworkRepository.requestMJoinCreate(em, up, un,phone,ag1,ag2,ag3,ag4,versionCode)
            if(result.isSuccess){
                val data = result.getOrNull()?:return@launch
                // This check runs before the error field is read, so a response with both fields
                // empty gets the fixed sign-up failure message even if error is set.
                if (data.result.isNullOrEmpty() && data.message.isNullOrEmpty()) {
                    _registerState.value = ApiResult.Error<Any?>("회원가입 중 오류가 발생하였습니다.")
                    return@launch
                }
                if (data.error != null) {
                    _registerState.value = ApiResult.Error<Any?>(data.error)
                }else if (data.result.isNotEmpty()) {
                    if (data.result == "Y") {
                        Logger.logDebug(data.message)
                        _registerState.value = ApiResult.ShowDialog<Any?>(data.message, false, onConfirmClick)
                    } else {
                        // A non-"Y" result, such as "N", surfaces the server message as the error
                        // text.
                        _registerState.value = ApiResult.Error<Any?>(data.message)
                    }
                }else{
                    _registerState.value = ApiResult.Error<Any?>("회원가입 중 오류가 발생하였습니다.")
                }
            }else{
                // Returning here leaves registerState unchanged, so the UI gets no failure signal
                // for message-less exceptions.
                val errorMessage = result.exceptionOrNull()?:return@launch
                _registerState.value = ApiResult.Error<Any?>(errorMessage.message?:return@launch)
            }
        }
    }

    /**
     * The valid argument selects the step. With an empty valid, the code is being requested, so
     * the server message is returned as AUTH. With a non-empty valid, the code is being checked,
     * so the number is echoed back as VALID.
     */
    fun requestSMSAuth(number:String, valid:String, name:String, ){
        viewModelScope.launch {
            val result = jsonNetworkRepository.requestAuthSMS(number,valid,name,versionCode)
            if(result.isSuccess){
                val data = result.getOrNull()?:return@launch
                // A successful response can still carry a rejected result ("N" or "NO").
                Logger.logDebug(data.toString())
                if (data.result == "N" || data.result == "NO") {
                    // The server sends literal backslash-n sequences, which are turned into real
                    // line breaks for display.
                    _smsAuthState.value = ApiResult.Error<SmsAuthResult>(data.message.replace("\\n", "\n"))
                    return@launch
                }
                if(valid.isEmpty()) {
                    _smsAuthState.value = ApiResult.Success(SmsAuthResult(SmsAuthStep.AUTH,data.message))
                } else {
                    _smsAuthState.value = ApiResult.Success(SmsAuthResult(SmsAuthStep.VALID,number))
                }
            }else{
                val errorMessage = result.exceptionOrNull()?:return@launch
                _smsAuthState.value = ApiResult.Error<SmsAuthResult>(errorMessage.message?:return@launch)
            }
        }
    }

    /**
     * The only success signal is a null error field, which yields Success(null); the caller reads
     * no payload from it.
     */
    fun requestUserMobileChange(){
        viewModelScope.launch {
            val result = jsonNetworkRepository.requestUserMobileChange(versionCode)
            if(result.isSuccess){
                val data = result.getOrNull()?:return@launch
                if(data.error != null){
                    _mobileChangeState.value = ApiResult.Error<Any?>(data.error)
                }else{
                    _mobileChangeState.value = ApiResult.Success(null)
                }
            }else{
                val errorMessage = result.exceptionOrNull()?:return@launch
                val err = errorMessage.message?:return@launch
                Logger.logDebug("time2 ${System.currentTimeMillis()}")
                // 오류가 생겼을 경우
                when (err.uppercase(Locale.getDefault())) {
                    "READTIMEOUT" -> {
                        // Matching uses uppercase, so a message of "ReadTimeout" or "readtimeout"
                        // becomes this fixed retry prompt; any other text is passed through
                        // unchanged.
                        _mobileChangeState.value = ApiResult.Error<Any?>("서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요.")
                    }
                    else -> {
                        _mobileChangeState.value = ApiResult.Error<Any?>(err)
                    }
                }
            }
        }
    }
}
