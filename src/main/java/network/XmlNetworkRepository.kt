package network

import app.api.ParcelService
import app.local.PrefStore
import model2.DefaultXmlVO
import model2.GetUpdateInfoVO
import model2.ParcelDetailVO
import model2.ParcelListVO
import retrofit2.Response

/**
 * The XML requests of the app server, each wrapped in a Result as JsonNetworkRepository does. An
 * answer that carries an error element fails with that text, except update info and detail,
 * whose callers show the error themselves, and the message delete's "true", which means deleted.
 */
class XmlNetworkRepository(private val apiInterface: ParcelService) {

    private val prefs = PrefStore.getInstance()

    suspend fun requestUpdateInfo(versionName: String, versionCode: String, width: Int, height: Int): Result<GetUpdateInfoVO> =
        call { apiInterface.updateInfo(versionName, versionCode, width.toString(), height.toString()) }

    suspend fun requestParcelDetail(courierCode: String, invNo: String, versionCode: String): Result<ParcelDetailVO> =
        call { apiInterface.parcelDetail(courierCode, invNo, prefs.number, versionCode) }

    suspend fun requestParcelList(userId: String, notificationDt: String, lastDt: String, autoComp: String): Result<ParcelListVO> =
        call { apiInterface.parcelList(userId, notificationDt, lastDt, autoComp) }.checkError { it.error }

    suspend fun requestParcelListDelete(userId: String, invNoList: List<String?>): Result<DefaultXmlVO> =
        call { apiInterface.parcelListDelete(userId, invNoList.filterNotNull().joinToString(",")) }.checkError { it.error }

    suspend fun requestParcelReadDelete(msgId: String, courierCode: String): Result<DefaultXmlVO> =
        call { apiInterface.parcelReadDelete(prefs.number, msgId, courierCode) }.checkError { it.error?.takeIf { e -> e != "true" } }

    /** GETs url with the one parameter name=value. */
    suspend fun requestDynamicApi(url: String, name: String, value: String): Result<DefaultXmlVO> =
        call { apiInterface.dynamicApi(url, mapOf(name to value)) }.checkError { it.error }

    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> {
        return try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body) else Result.failure(Exception(response.message()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun <T> Result<T>.checkError(error: (T) -> String?): Result<T> {
        val message = getOrNull()?.let(error)
        return if (message.isNullOrEmpty()) this else Result.failure(Exception(message))
    }
}
