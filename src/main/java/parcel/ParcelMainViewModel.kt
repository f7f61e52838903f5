/*
 * Exposes local repository queries and server requests to a screen, running each on the IO
 * dispatcher so callers can suspend from the main thread. The three repositories arrive through
 * the factory, which the provider uses to build this ViewModel. Only the new-count query keeps
 * state, publishing it into a LiveData; the other methods hand their results straight back.
 */
package parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dto.CourierCompany
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model2.AuthSMSVO
import model2.DefaultVO
import network.JsonNetworkRepository

class ParcelMainViewModel(
    private val tbCompanyRepository: TbCompanyRepository,
    private val tbTalkRoomRepository: TbTalkRoomRepository,
    private val jsonNetworkRepository: JsonNetworkRepository
): ViewModel() {

    companion object {

        fun createFactory(
            tbCompanyRepository: TbCompanyRepository,
            tbTalkRoomRepository: TbTalkRoomRepository,
            jsonNetworkRepository: JsonNetworkRepository
        ) : ViewModelProvider.Factory =
            object: ViewModelProvider.Factory{
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // isAssignableFrom also matches supertypes, so a request for ViewModel itself
                    // gets this class too.
                    if (modelClass.isAssignableFrom(ParcelMainViewModel::class.java)){
                        @Suppress("UNCHECKED_CAST")
                        return ParcelMainViewModel(tbCompanyRepository, tbTalkRoomRepository, jsonNetworkRepository) as T
                    }

                    // Any unrelated class is rejected rather than built.
                    throw IllegalArgumentException("Unknown Viewmodel Class")
                }

        }
    }

    private val mutableCount = MutableLiveData<Int>()
    /**
     * Observers get a read-only view; only requestGetCount writes it.
     */
    val count : LiveData<Int> = mutableCount

    suspend fun requestGetCompanyList(): ArrayList<CourierCompany> =
        withContext(Dispatchers.IO){ tbCompanyRepository.getCompanyListForInvSearch() }

    suspend fun requestGetCount(){
        // The assignment runs after withContext returns to the caller's dispatcher, so this must
        // be called from the main thread or setting value throws.
        mutableCount.value = withContext(Dispatchers.IO){ tbTalkRoomRepository.getNewCount() }
    }

    /**
     * The repository's Result is returned unchanged; failures are not unwrapped or handled here.
     */
    suspend fun requestAuthSms(retryYN:String, inPhone:String, name: String ,recvType:String): Result<AuthSMSVO> =
        withContext(Dispatchers.IO){jsonNetworkRepository.requestAuthSMS(retryYN, inPhone, name, recvType)}



    suspend fun requestUpdatePush(userYN: String, fcmToken: String, version: String, username: String, userMobile: String): Result<DefaultVO?> =
        withContext(Dispatchers.IO){jsonNetworkRepository.requestUpdatePush(userYN, fcmToken, version, username, userMobile)}
    suspend fun requestUserMobileChange(mobileNo:String): Result<DefaultVO?> =
        withContext(Dispatchers.IO){jsonNetworkRepository.requestUserMobileChange(mobileNo)}



}
