/*
 * Wraps each ApiService call in a suspend method that combines the caller's arguments with values
 * read from PrefStore and fixed or device fields, then returns a Kotlin Result. Every method
 * follows the same path: a successful response yields its body, an unsuccessful one becomes a
 * failure carrying the response message, an IOException becomes a failure prefixed "Network Error:
 * ", and any other exception is rewrapped keeping only its message. Most methods send the stored
 * phone number together with a value AppUtils.getSignedMd5 derives from that same number.
 */
package network

import android.os.Build
import app.dto.TalkMessage
import app.local.AppUtils
import app.local.PrefStore
import java.io.IOException
import java.util.Locale
import model2.LogiiQaVO
import model2.AuthSMSVO
import model2.DefaultVO
import model2.MJoinCreateVO
import model2.PointGiftSendVO
import model2.SetInvoiceVO
import model2.TaekbaeQnaVO
import app.api.ApiService

/**
 * 핵심 네트워크 연산부 (Suspend 함수 Result 래핑 및 IO 통신)
 */
class JsonNetworkRepository(private val apiInterface: ApiService) {

    /**
     * Fetched once at construction, but each method reads its properties at call time, so values
     * stored after the repository is built are still sent.
     */
    private val prefs = PrefStore.getInstance()

    /**
     * One method serves both steps of SMS verification, chosen by whether valid is empty. The
     * request goes to the fixed url passed in as an argument.
     */
    suspend fun requestAuthSMS(number: String, valid: String, name: String, versionCode: String): Result<AuthSMSVO> {
        try {
            val url = "https://m.service.example/Member/MJoinGet_API.asp"
            // An empty valid asks the server to send a code ("sms_send"). Any other value, for
            // example "123456", asks it to check that code ("auth_check").
            val actionType = if (valid.isEmpty()) "sms_send" else "auth_check"
            val osType = "A"
            val joinType = "Y"
            
            val response = apiInterface.authSms(url, number, actionType, valid, name, joinType, osType, versionCode)
            
            if (response.isSuccessful) {
                // A successful response with a null body throws NullPointerException here. The
                // generic catch below turns it into a failure whose message may be null.
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            // Only the message is kept, so the exception's type and stack trace are lost to the
            // caller.
            return Result.failure(Exception(e.message))
        }
    }

    /**
     * Returns the raw body text rather than a parsed object, so the caller parses it according to
     * the command.
     */
    suspend fun requestJsonData(command: String, code: String, invNo: String, versionCode: String): Result<String> {
        try {
            val number = prefs.number
            val encNumber = AppUtils.getSignedMd5(prefs.number)

            val response = apiInterface.jsonData(number, encNumber, command, code, invNo, versionCode)
            
            if (response.isSuccessful) {
                // The whole body is read into one String before the Result is built.
                return Result.success(response.body()!!.string())
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    /**
     * Adds the stored user name and login id plus device details (release string and model) to the
     * caller's question fields.
     */
    suspend fun requestLogiiQA(cmd: String, pKind: String, pName: String, subject: String, question: String, tfVersion: String, numId: String, star: String): Result<LogiiQaVO> {
        try {
            // userId comes from userName, not loginId. Both are sent as separate fields.
            val userId = prefs.userName
            val loginId = prefs.loginId
            val platform = "Android"
            val osVersion = Build.VERSION.RELEASE
            val modelName = Build.MODEL
            val userPhone = prefs.number

            val response = apiInterface.logiiQa(cmd, pKind, pName, userId, subject, question, loginId, platform, osVersion, tfVersion, modelName, userPhone, numId, star)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    /**
     * The caller passes every sign-up field. Only the platform marker is added here.
     */
    suspend fun requestMJoinCreate(em: String, up: String, un: String, mn: String, ag1: String, ag2: String, ag3: String, ag4: String, versionCode: String): Result<MJoinCreateVO> {
        try {
            val osType = "A"
            val response = apiInterface.mJoinCreate(em, up, un, mn, ag1, ag2, ag3, ag4, osType, versionCode)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    /**
     * The stored couriersVersion is sent with the request, and the body comes back as raw text.
     */
    suspend fun requestParcelRead(courierCode: String, versionCode: String): Result<String> {
        try {
            val command = "a"
            // The osType here is "Y", unlike the "A" sent by requestAuthSMS, requestMJoinCreate
            // and requestUpdatePush.
            val osType = "Y"
            val number = prefs.number
            val encNumber = AppUtils.getSignedMd5(prefs.number)
            val couriersVersion = prefs.couriersVersion

            val response = apiInterface.parcelRead(number, encNumber, couriersVersion, courierCode, command, osType, versionCode)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!.string())
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    suspend fun requestPointGiftSend(versionCode: String, recvPhone: String): Result<PointGiftSendVO> {
        // This block sits outside the try. userId stays empty unless the IS_LOGIN flag is set, and
        // any exception thrown by prefs propagates to the caller instead of becoming a failure.
        var userId = ""
        if (prefs.getFlag("IS_LOGIN")) {
            userId = prefs.getString("DB_user_id")
        }
        try {
            val command = "a"
            val number = prefs.number
            val encNumber = AppUtils.getSignedMd5(prefs.number)

            val response = apiInterface.pointGiftSend(command, number, encNumber, userId, versionCode, recvPhone)

            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    suspend fun requestPointGiftSentList(versionCode: String): Result<String> {
        try {
            val command = "a"
            val number = prefs.number
            val encNumber = AppUtils.getSignedMd5(prefs.number)
            // Same login rule as requestPointGiftSend, but inside the try, so a prefs exception
            // here becomes a failure Result.
            var userId = ""
            if (prefs.getFlag("IS_LOGIN")) {
                userId = prefs.getString("DB_user_id")
            }

            val response = apiInterface.pointGiftSentList(command, number, encNumber, userId, versionCode)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    /**
     * Most fields come from the TalkMessage. traceCount is sent as invCate.
     */
    suspend fun requestSetInvoice(talk: TalkMessage, traceCount: Int, versionCode: String): Result<SetInvoiceVO?> {
        try {
            val courierCode = talk.courierCode
            val invNo = talk.invNo
            // The count is sent as its decimal text, so 3 becomes "3".
            val invCate = traceCount.toString()
            val seq = talk.msgSCate
            val reply = "Y"
            val number = prefs.number
            val title = talk.title
            val content = talk.content
            val encNumber = AppUtils.getSignedMd5(prefs.number)

            // encNumber is passed last here, while the other calls pass it right after the number.
            val response = apiInterface.setInvoice(courierCode, invNo, invCate, reply, seq, number, title, content, versionCode, encNumber)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    suspend fun requestTaekbaeQA(subject: String, question: String, courierCode: String, invNo: String, pKind: String, pName: String, tfVersion: String): Result<TaekbaeQnaVO> {
        try {
            // The command is always "regist". The phone number and login id come from prefs and
            // the device fields from Build.
            val commandType = "regist"
            val number = prefs.number
            val loginId = prefs.loginId
            val platform = "Android"
            val osVersion = Build.VERSION.RELEASE
            val modelName = Build.MODEL

            val response = apiInterface.taekbaeQa(commandType, number, loginId, subject, question, courierCode, invNo, pKind, pName, platform, osVersion, tfVersion, modelName)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    suspend fun requestUpdatePush(usePrivatePush: String, isPushDisable: String, startTime: String, endTime: String, versionCode: String): Result<DefaultVO?> {
        // When push is disabled, PUSH_AD is forced to "N" before it is read below, so the server
        // then always receives pushAd "N". This write happens even if the request later fails.
        if (!prefs.gcmEnabled) {
            prefs.putString("PUSH_AD", "N")
        }
        try {
            val number = prefs.number
            val encNumber = AppUtils.getSignedMd5(prefs.number)
            val osType = "A"
            val model = Build.MODEL
            // The API level is sent as integer text, for example 34 becomes "34", rather than the
            // release string that the QA methods send.
            val osVersion = String.format(Locale.getDefault(), "%d", Build.VERSION.SDK_INT)
            // The same gcmEnabled flag decides both this value and the PUSH_AD override above, so
            // the two always agree in one call.
            val enablePush = if (prefs.gcmEnabled) "Y" else "N"
            val pushAd = prefs.getString("PUSH_AD")
            val gcmToken = prefs.gcmToken
            
            // Only the exact string "Y" counts as yes. "y", "true" or "" all send "N".
            val useTime = if (usePrivatePush == "Y") "Y" else "N"
            val stopPushYN = if (isPushDisable == "Y") "Y" else "N"
            
            val timeStr = if (startTime.isEmpty()) "" else startTime
            val dtimeStr = if (endTime.isEmpty()) "" else endTime
            
            val tmpSoundValue = prefs.getString("PUSH_SOUND")
            // The stored sound value is passed through unchanged, including when it is empty.
            val pushSound = if (tmpSoundValue.isEmpty()) "" else tmpSoundValue

            val response = apiInterface.updatePush(number, encNumber, versionCode, osType, model, osVersion, enablePush, pushAd, gcmToken, useTime, stopPushYN, timeStr, dtimeStr, pushSound)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    /**
     * Sends the stored login id and password together with the current number and its derived
     * value.
     */
    suspend fun requestUserMobileChange(versionCode: String): Result<DefaultVO?> {
        try {
            val number = prefs.number
            val encNumber = AppUtils.getSignedMd5(prefs.number)
            val userId = prefs.loginId
            val dbPassword = prefs.loginPwd

            val response = apiInterface.userMobileChange(number, encNumber, userId, dbPassword, versionCode)
            
            if (response.isSuccessful) {
                return Result.success(response.body()!!)
            } else {
                return Result.failure(Exception(response.message()))
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Network Error: ${e.message}"))
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }
}
