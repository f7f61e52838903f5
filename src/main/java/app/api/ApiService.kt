/*
 * Declares the app server's form-post endpoints as Retrofit suspend functions, and Retrofit
 * generates the implementation. Each call sends its String parameters as form fields, named by
 * @Field, to the path given in @POST. Each method returns Retrofit's Response wrapper, so an HTTP
 * error status comes back as a Response whose body() is null rather than as an exception.
 * Connection failures still throw from the suspended call. Most answers are converted into model2
 * value objects, while jsonData, parcelRead and pointGiftSentList return unmapped bodies that the
 * caller must parse.
 */
package app.api

import model2.LogiiQaVO
import model2.AuthSMSVO
import model2.DefaultVO
import model2.MJoinCreateVO
import model2.PointGiftSendVO
import model2.SetInvoiceVO
import model2.TaekbaeQnaVO
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The app server's JSON API (form posts, JSON answers), relative to ApiClient's base URL.
 */
interface ApiService {
    @FormUrlEncoded
    @POST
    suspend fun authSms(
        @Url url: String, @Field("mobile") number: String, @Field("action") actionType: String,
        @Field("valid") valid: String, @Field("name") name: String, @Field("join") joinType: String,
        @Field("os") osType: String, @Field("ver") versionCode: String,
    ): Response<AuthSMSVO>

    /**
     * Returning ResponseBody skips conversion, so the caller reads the raw answer itself; the body
     * can be read once and must be closed.
     */
    @FormUrlEncoded
    @POST("json_data.asp")
    suspend fun jsonData(
        @Field("mobile") number: String, @Field("enc") encNumber: String, @Field("cmd") command: String,
        @Field("comp") code: String, @Field("invno") invNo: String, @Field("ver") versionCode: String,
    ): Response<ResponseBody>

    /**
     * The body is converted to LogiiQaVO, while taekbaeQa below posts a similar field set and maps
     * its reply to TaekbaeQnaVO instead.
     */
    @FormUrlEncoded
    @POST("logii_qa.asp")
    suspend fun logiiQa(
        @Field("cmd") cmd: String, @Field("p_kind") pKind: String, @Field("p_name") pName: String,
        @Field("user_id") userId: String, @Field("subject") subject: String, @Field("question") question: String,
        @Field("login_id") loginId: String, @Field("platform") platform: String, @Field("os_ver") osVersion: String,
        @Field("ver") tfVersion: String, @Field("model") modelName: String, @Field("mobile") userPhone: String,
        @Field("num_id") numId: String, @Field("star") star: String,
    ): Response<LogiiQaVO>

    /**
     * Every parameter is a non-null String, so each field is always posted; an empty string sends
     * the key with an empty value rather than leaving it out.
     */
    @FormUrlEncoded
    @POST("mjoin_create.asp")
    suspend fun mJoinCreate(
        @Field("em") em: String, @Field("up") up: String, @Field("un") un: String, @Field("mn") mn: String,
        @Field("ag1") ag1: String, @Field("ag2") ag2: String, @Field("ag3") ag3: String, @Field("ag4") ag4: String,
        @Field("os") osType: String, @Field("ver") versionCode: String,
    ): Response<MJoinCreateVO>

    /**
     * Like jsonData, this hands back the raw ResponseBody, so decoding it is left to the caller.
     */
    @FormUrlEncoded
    @POST("parcel_read.asp")
    suspend fun parcelRead(
        @Field("mobile") number: String, @Field("enc") encNumber: String, @Field("comp_ver") couriersVersion: String,
        @Field("comp") courierCode: String, @Field("cmd") command: String, @Field("os") osType: String,
        @Field("ver") versionCode: String,
    ): Response<ResponseBody>

    /**
     * The reply is mapped to PointGiftSendVO, unlike pointGiftSentList below, which posts the same
     * fields except recv_mobile.
     */
    @FormUrlEncoded
    @POST("point_gift_send.asp")
    suspend fun pointGiftSend(
        @Field("cmd") command: String, @Field("mobile") number: String, @Field("enc") encNumber: String,
        @Field("user_id") userId: String, @Field("ver") versionCode: String, @Field("recv_mobile") recvPhone: String,
    ): Response<PointGiftSendVO>

    /**
     * The body is typed as String rather than a value object, so the caller turns the list text
     * into items.
     */
    @FormUrlEncoded
    @POST("point_gift_list.asp")
    suspend fun pointGiftSentList(
        @Field("cmd") command: String, @Field("mobile") number: String, @Field("enc") encNumber: String,
        @Field("user_id") userId: String, @Field("ver") versionCode: String,
    ): Response<String>

    /**
     * Ten fields are posted in one form, and values are sent exactly as given, with no checks
     * here.
     */
    @FormUrlEncoded
    @POST("set_invoice.asp")
    suspend fun setInvoice(
        @Field("comp") courierCode: String, @Field("invno") invNo: String, @Field("inv_cate") invCate: String,
        @Field("reply") reply: String, @Field("seq") seq: String, @Field("mobile") number: String,
        @Field("title") title: String, @Field("content") content: String, @Field("ver") versionCode: String,
        @Field("enc") encNumber: String,
    ): Response<SetInvoiceVO>

    @FormUrlEncoded
    @POST("taekbae_qa.asp")
    suspend fun taekbaeQa(
        @Field("cmd") commandType: String, @Field("mobile") number: String, @Field("login_id") loginId: String,
        @Field("subject") subject: String, @Field("question") question: String, @Field("comp") courierCode: String,
        @Field("invno") invNo: String, @Field("p_kind") pKind: String, @Field("p_name") pName: String,
        @Field("platform") platform: String, @Field("os_ver") osVersion: String, @Field("ver") tfVersion: String,
        @Field("model") modelName: String,
    ): Response<TaekbaeQnaVO>

    /**
     * Push settings, times and the token all travel as Strings, so their format is whatever the
     * caller builds; the reply maps to the shared DefaultVO.
     */
    @FormUrlEncoded
    @POST("update_push.asp")
    suspend fun updatePush(
        @Field("mobile") number: String, @Field("enc") encNumber: String, @Field("ver") versionCode: String,
        @Field("os") osType: String, @Field("model") model: String, @Field("os_ver") osVersion: String,
        @Field("push") enablePush: String, @Field("push_ad") pushAd: String, @Field("token") gcmToken: String,
        @Field("use_time") useTime: String, @Field("stop_push") stopPushYN: String, @Field("time") timeStr: String,
        @Field("dtime") dtimeStr: String, @Field("sound") pushSound: String,
    ): Response<DefaultVO>

    /**
     * The reply uses the same DefaultVO type as updatePush.
     */
    @FormUrlEncoded
    @POST("mobile_change.asp")
    suspend fun userMobileChange(
        @Field("mobile") number: String, @Field("enc") encNumber: String, @Field("user_id") userId: String,
        @Field("pwd") dbPassword: String, @Field("ver") versionCode: String,
    ): Response<DefaultVO>
}
