/*
 * Exposes one suspend call that changes the user's mobile number through JsonNetworkRepository on
 * the IO dispatcher, plus a factory that injects that repository.
 */
package parcel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model2.DefaultVO
import network.JsonNetworkRepository

class LoginViewModel(
    private val jsonNetworkRepository: JsonNetworkRepository
): ViewModel(){

    /**
     * The repository's Result is returned unchanged, and the switch to Dispatchers.IO lets callers
     * invoke this from the main thread.
     */
    suspend fun requestUserMobileChange(mobile: String): Result<DefaultVO?> =
        withContext(Dispatchers.IO) {
            return@withContext jsonNetworkRepository.requestUserMobileChange(mobile)
    }

    companion object {
        fun provideFactory(jsonNetworkRepository: JsonNetworkRepository):
                ViewModelProvider.Factory = object : ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Any class not assignable from LoginViewModel falls through to the
                // IllegalArgumentException.
                if(modelClass.isAssignableFrom(LoginViewModel::class.java)){
                    return LoginViewModel(
                        jsonNetworkRepository = jsonNetworkRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown Viewmodel Class")
            }
        }
    }
}
