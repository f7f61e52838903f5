/*
 * Declares the Retrofit calls to the parcel server as suspend functions, so each must run inside a
 * coroutine. Each returns the raw Response, so the caller can check the HTTP status before reading
 * the parsed body, which is null when the status is not a success. Each argument goes out as a
 * query parameter under the short name in its annotation.
 */
package app.api

import model2.DefaultXmlVO
import model2.GetUpdateInfoVO
import model2.ParcelDetailVO
import model2.ParcelListVO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The app server's XML API, relative to ApiClient's base URL.
 */
interface ParcelService {
    @GET("update_info.asp")
    suspend fun updateInfo(
        @Query("v") versionName: String, @Query("b") versionCode: String,
        @Query("w") width: String, @Query("h") height: String,
    ): Response<GetUpdateInfoVO>

    @GET("parcel_detail.asp")
    suspend fun parcelDetail(
        @Query("comp") courierCode: String, @Query("invno") invNo: String,
        @Query("mobile") number: String, @Query("ver") versionCode: String,
    ): Response<ParcelDetailVO>

    @GET("parcel_list.asp")
    suspend fun parcelList(
        @Query("mobile") userId: String, @Query("noti_dt") notificationDt: String,
        @Query("last_dt") lastDt: String, @Query("auto_comp") autoComp: String,
    ): Response<ParcelListVO>

    @GET("parcel_list_delete.asp")
    suspend fun parcelListDelete(@Query("mobile") userId: String, @Query("invno") invNoList: String): Response<DefaultXmlVO>

    @GET("parcel_read_delete.asp")
    suspend fun parcelReadDelete(
        @Query("mobile") number: String, @Query("msg_id") msgId: String, @Query("comp") courierCode: String,
    ): Response<DefaultXmlVO>

    @GET
    suspend fun dynamicApi(@Url url: String, @QueryMap params: Map<String, String>): Response<DefaultXmlVO>
}
