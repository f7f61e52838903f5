/*
 * Receives Firebase push messages and turns each one into either an in-app popup or a system
 * notification, and keeps the stored push token current. onMessageReceived copies the data payload
 * into companion-object fields, which act as shared state: the popup handler and both download
 * handlers read them later rather than taking their own copies. The popup is shown only when the
 * app is running and two "Y" flags agree. Otherwise a notification is built: NotificationCompat
 * with a tap that opens InitActivity from API 24, and platform Notification.Builder with a
 * broadcast tap action below it. When an image URL is present, a SyncHttpClient download handler
 * saves the file under filesDir and posts the notification itself.
 */
package com.skt.logii.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Message

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.loopj.android.http.SyncHttpClient
import com.skt.logii.MyLogiiApplication
import com.skt.logii.ui.activity.InitActivity
import com.skt.logii.ui.activity.PopupActivity
import com.skt.logii.widget.R

import cz.msebera.android.httpclient.Header

import download.FileDownloadHandler

import app.local.AppUtils
import app.local.Logger
import app.local.PrefStore

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Runs once per incoming message. The payload goes to the companion fields, then the method
     * either shows the popup or builds a notification, choosing its style by API level and by
     * whether an image URL is present.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Logger.logDebug("############ From: ${remoteMessage.from}")

        // The fields are assigned only when the data map has entries. A message with an empty data
        // map leaves the previous message's values in place, and those old values are then used
        // for the popup or notification.
        if (remoteMessage.data.isNotEmpty()) {
            // Each missing key becomes an empty string, so a field is not set to null here.
            title = remoteMessage.data["title"]?:""
            contents = remoteMessage.data["contents"]?:""
            comp = remoteMessage.data["comp"]?:""
            delvStatus = remoteMessage.data["delvstatus"]?:""
            option = remoteMessage.data["option"]?:""
            inv = remoteMessage.data["inv"]?:""
            sound = remoteMessage.data["sound"]?:""
            imageUrl = remoteMessage.data["imgurl"]?:""
            popup = remoteMessage.data["popup"]?:""
            url = remoteMessage.data["url"]?:""

            Logger.logDebug("Message data payload: ${remoteMessage.data}")
        } else {
            Logger.logDebug("Message data payload: ${remoteMessage.data.size}")
        }

        // The notification block is only logged. Title and body come from the data payload alone.
        remoteMessage.notification?.let {
            Logger.logDebug("Message Notification : $it")
        } ?: run {
            Logger.logDebug("Message Notification : null")
        }

        // App이 실행되어 있다면 App Activity로 푸시팝업 띄우고, 그렇지 않다면 무조건 Notification.
        if (MyLogiiApplication.isAppLaunched()) {
            Logger.logDebug("MyLogisApplication.isAppLaunched")
            // A popup needs three things: the app is launched, the stored PUSH_POPUP preference is
            // "Y", and the message's own popup value is "Y". Any other combination falls through
            // to a notification.
            if ("Y" == preferences.getString("PUSH_POPUP") ) {
                popup.let {
                    if (it == "Y") {
                        // The handler only queues work. It reads the companion fields when it
                        // runs, not at this moment.
                        popupHandler.sendEmptyMessage(0);
                        Logger.logDebug("Show PopupActivity")
                        // Returning here skips the notification, the manual sound and the
                        // vibration.
                        return
                    }
                }
            }
        }
        Logger.logDebug("Show Noti")

        val random = Random()
        // A fresh random int becomes the notification id, so each message gets its own entry
        // instead of replacing the last one. Any int, negative ones included, can be drawn.
        val rNum = random.nextInt()

        // Keeps the comp!! at the icon lookup from throwing if the field ever holds null.
        if (comp == null)
            comp = ""

        // '%' is replaced before URL-decoding
        title?.let {
            if (it.isNotEmpty()) {
                // Every '%' is replaced by a fixed word before decoding. URLDecoder therefore
                // meets no escape sequences and cannot throw for a malformed one, but it still
                // turns each '+' into a space. Only UnsupportedEncodingException is caught, for
                // the "euc-kr" charset name.
                title = title!!.replace("%", "퍼센트")
                try {
                    title = URLDecoder.decode(title, "euc-kr")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }

        contents?.let {
            if (it.isNotEmpty()) {
                // Same treatment as the title: each '%' is swapped out first, then the text is
                // decoded as "euc-kr".
                contents = contents!!.replace("%", "퍼센트")
                try {
                    contents = URLDecoder.decode(contents, "euc-kr")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }


        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From API 24 the tap opens InitActivity through an activity PendingIntent. Below that,
        // the else branch uses a broadcast action and handles sound and vibration itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val notiIntent =
                Intent(this, InitActivity::class.java)
            // These three extras are all the tapped notification carries. InitActivity receives
            // comp, option and url, and nothing else from the payload.
            notiIntent.putExtra("comp", comp)
            notiIntent.putExtra("option", option)
            notiIntent.putExtra("url", url)

            // A random request code keeps this PendingIntent apart from those of earlier
            // notifications. FLAG_UPDATE_CURRENT would then only refresh extras on a chance
            // collision, and FLAG_IMMUTABLE stops other apps from filling in the intent.
            val notiPendingIntent = PendingIntent.getActivity(
                this,
                Random().nextInt(),
                notiIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val iconRes = AppUtils.getDeliveryIconRes(comp!!)
            // decodeResource returns null if the resource can't be decoded, hence the nullable
            // type. setLargeIcon then receives null.
            val largeIcon: Bitmap? = BitmapFactory.decodeResource(resources, iconRes)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance: Int = NotificationManager.IMPORTANCE_HIGH
                val mChannel: NotificationChannel?
                if (nm.getNotificationChannel("logii_ch_00") == null) {
                    mChannel = NotificationChannel("logii_ch_00", "신규배송정보", importance)
                    mChannel?.let {
                        it.setShowBadge(false)
                        it.description = "배송정보 알림"
                        it.enableVibration(true)
                        it.vibrationPattern = longArrayOf(100, 200, 100, 200)
                        it.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                        nm.createNotificationChannel(mChannel)
                    }
                    Logger.logDebug("Channel Created!")
                }

                val builder = Notification.Builder(this, "logii_ch_00")

                builder.setContentTitle(title)
                builder.setContentText(contents)
                builder.setTicker(title)
                builder.setAutoCancel(true)
                Logger.logDebug("#### Notification.Builder notify!")
            } else {
                // Only on API 24–25, where channels do not yet exist, does the app play the
                // default notification sound itself. Sound plays only when the payload's sound
                // field is non-empty and the PUSH_SOUND preference is "Y".
                if (!sound.isNullOrEmpty() && "Y" == preferences.getString("PUSH_SOUND")) {
                    val notification =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                    val mPlayer = MediaPlayer()
                    try {
                        mPlayer.setDataSource(applicationContext, notification)
                        mPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
                        mPlayer.prepare()
                        // The player releases itself when playback completes, so no reference
                        // needs to be kept after this block.
                        mPlayer.setOnCompletionListener { player -> releasePlayerOnComplete(player) }
                        mPlayer.start()
                    } catch (e: java.lang.IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: java.io.IOException) {
                        e.printStackTrace()
                    }
                }
                // Vibration on API 24–25 depends only on the PUSH_VIBRATE preference, not on the
                // payload.
                if ("Y" == preferences.getString("PUSH_VIBRATE")) {
                    AppUtils.vibrate(applicationContext, 1)
                }
            }

            var targetFile: File? = null
            if (imageUrl?.isNotEmpty() == true) {
                var fileurl: URL? = null
                try {
                    Logger.logDebug("##### fileUri : $imageUrl")
                    fileurl = URL(imageUrl!!)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                // A malformed URL leaves fileurl null, so targetFile and filename stay null, and
                // the return in the check below ends the method.
                if (fileurl != null) {
                    targetFile = File(fileurl.path)
                }
                var filename: String? = null
                if (targetFile != null) {
                    filename = targetFile.name
                }
                // SyncHttpClient blocks until the download ends. The handler, not this method,
                // saves the file and posts the notification. A URL that does not parse names no
                // file: like a failed download, the message then posts no notification.
                if (!File(filesDir, filename ?: return).exists()) {
                    try {
                        val syncHttpClient = SyncHttpClient()
                        // onMessageReceived runs on a Firebase worker thread, not the main thread.
                        // Blocking here for the download therefore does not freeze the UI. Any
                        // exception the request throws is only printed.
                        syncHttpClient.get(
                            imageUrl,
                            NotificationImageHandler(
                                this@MyFirebaseMessagingService, filename, this@MyFirebaseMessagingService,
                                "logii_ch_00", largeIcon, notiPendingIntent, nm, rNum
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The cached file is decoded again for each message. If decoding fails,
                    // bigPicture is null and no notification is posted.
                    val bigPicture =
                        BitmapFactory.decodeFile(File(filesDir, filename).toString())
                    if (bigPicture != null) {
                        // setStyle is called twice, and the second call replaces the first. The
                        // posted notification uses BigPictureStyle, and the BigTextStyle is
                        // dropped.
                        val builder = NotificationCompat.Builder(
                            this@MyFirebaseMessagingService,
                            "logii_ch_00"
                        )
                            .setSmallIcon(R.drawable.logii_push_32)
                            .setLargeIcon(largeIcon)
                            .setContentTitle(title)
                            .setContentText(contents)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setStyle(
                                NotificationCompat.BigTextStyle()
                                    .bigText(contents)
                            )
                            .setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(bigPicture)
                            )
                            .setAutoCancel(true)
                            .setContentIntent(notiPendingIntent)
                        val noti = builder.build()
                        // Cancelling before notifying with the same random id is harmless when no
                        // entry with that id exists.
                        nm.cancel(rNum)
                        nm.notify(rNum, noti)
                    }
                }
            } else {
                // Without an image the notification expands to show the full contents through
                // BigTextStyle.
                val builder = NotificationCompat.Builder(
                    this@MyFirebaseMessagingService,
                    "logii_ch_00"
                )
                    .setSmallIcon(R.drawable.logii_push_32)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(title)
                    .setContentText(contents)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(contents)
                    )
                    .setAutoCancel(true)
                    .setContentIntent(notiPendingIntent)
                val noti = builder.build()
                nm.cancel(rNum)
                nm.notify(rNum, noti)
            }

            Logger.logDebug(">>>>> mNotificationManager : $comp,$option")
        } else {
            // Below API 24, sound and vibration are handled before any image work. They happen
            // even if the image later fails and no notification is posted.
            if (!sound.isNullOrEmpty() && "Y" == preferences.getString("PUSH_SOUND")) {
                val notification =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val mPlayer = MediaPlayer()
                try {
                    mPlayer.setDataSource(applicationContext, notification)
                    mPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
                    mPlayer.prepare()
                    // The player is released once playback ends, as in the branch for newer
                    // versions.
                    mPlayer.setOnCompletionListener { player ->
                        releasePlayerOnCompleteFallback(
                            player
                        )
                    }
                    mPlayer.start()
                } catch (e: java.lang.IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: java.io.IOException) {
                    e.printStackTrace()
                }
            }

            // As in the branch above, only the PUSH_VIBRATE preference decides the vibration.
            if ("Y" == preferences.getString("PUSH_VIBRATE")) {
                AppUtils.vibrate(applicationContext, 1)
            }

            Logger.logDebug(">>>>> PopupActivity : 3 : $comp,$option")

            // Filename and cache rules match the branch above: the last path segment names the
            // file under filesDir.
            var targetFile: File? = null
            if (imageUrl?.isNotEmpty() == true) {
                var fileurl: URL? = null
                try {
                    Logger.logDebug("##### fileUri : $imageUrl")
                    fileurl = URL(imageUrl!!)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                if (fileurl != null) {
                    targetFile = File(fileurl.path)
                }

                var filename: String? = null
                if (targetFile != null) {
                    filename = targetFile.name
                }
                // Below N the download handler posts the pre-N style notification with the
                // broadcast tap action. An unparsable URL returns here as in the branch above.
                if (!File(filesDir, filename ?: return).exists()) {
                    try {
                        val syncHttpClient = SyncHttpClient()
                        syncHttpClient.get(
                            imageUrl,
                            BigPictureImageHandler(
                                this@MyFirebaseMessagingService, filename, this@MyFirebaseMessagingService, nm, rNum
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val bigPicture =
                        BitmapFactory.decodeFile(File(filesDir, filename).toString())
                    if (bigPicture != null) {
                        // Tapping sends this broadcast action with comp, option and url, instead
                        // of starting an activity directly as the newer branch does.
                        val intentNoti = Intent("com.skt.logii.push.notification")
                        intentNoti.putExtra("comp", comp)
                        intentNoti.putExtra("option", option)
                        intentNoti.putExtra("url", url)
                        // The no-channel Notification.Builder constructor is used, since this
                        // branch runs only below API 24.
                        val nb: Notification.Builder = Notification.Builder(this)
                        nb.setContentTitle(title)
                        nb.setContentText(contents)
                        nb.setTicker(title)
                        nb.setSmallIcon(R.drawable.logii_push_32)
                        nb.setLargeIcon(
                            BitmapFactory.decodeResource(
                                resources,
                                R.mipmap.logii_main_icon_round
                            )
                        )
                        nb.setColor(this.getResources().getColor(R.color.logii_noti_color))
                        nb.setContentIntent(
                            PendingIntent.getBroadcast(
                                this,
                                0,
                                intentNoti,
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        nb.setAutoCancel(true)
                        // PRIORITY_HIGH is the pre-channel way to ask for heads-up display.
                        nb.setPriority(Notification.PRIORITY_HIGH)
                        // The big picture and big title appear when the notification is expanded.
                        // The collapsed view still shows title and contents.
                        val bigPictureStyle: Notification.BigPictureStyle =
                            Notification.BigPictureStyle(nb).setBigContentTitle(title)
                                .bigPicture(bigPicture)
                        val noti: Notification = bigPictureStyle.build()
                        noti.contentView.setImageViewResource(R.drawable.logii_push_32, R.drawable.logii_color_32)
                        nm.cancel(rNum)
                        nm.notify(rNum, noti)
                    }
                }
            } else {
                // Without an image, the same broadcast tap action is used with an expandable
                // BigTextStyle body.
                val intentNoti = Intent("com.skt.logii.push.notification")
                intentNoti.putExtra("comp", comp)
                intentNoti.putExtra("option", option)
                intentNoti.putExtra("url", url)

                val nb: Notification.Builder = Notification.Builder(this)
                nb.setContentTitle(title)
                nb.setContentText(contents)
                nb.setTicker(title)
                nb.setSmallIcon(R.drawable.logii_push_32)
                nb.setLargeIcon(
                    BitmapFactory.decodeResource(resources, R.mipmap.logii_main_icon_round)
                )
                nb.setColor(getResources().getColor(R.color.logii_noti_color))
                nb.setContentIntent(
                    PendingIntent.getBroadcast(
                        this,
                        0,
                        intentNoti,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                nb.setAutoCancel(true)
                nb.setPriority(Notification.PRIORITY_HIGH)
                val bigTextStyle: Notification.BigTextStyle =
                    Notification.BigTextStyle(nb).setBigContentTitle(title)
                        .bigText(contents)
                val noti: Notification = bigTextStyle.build()
                noti.contentView.setImageViewResource(R.drawable.logii_push_32, R.drawable.logii_color_32)
                nm.cancel(rNum)
                nm.notify(rNum, noti)
            }
        }
    }

    companion object {

        /**
         * 푸시 메시지로 전달 받은 본문 인텐트로 넘기는 변수들로, 이를 서비스와 공유하여 사용하는 로직이 있음.
         */
        var title: String? = ""
            /**
             * The private setter lets only this class write the value, while the nested download
             * handlers and the popup handler can read it.
             */
            private set
        var contents: String? = ""
            private set
        var comp: String? = ""
            private set
        var delvStatus: String? = ""
            private set
        var option: String? = ""
            private set
        var inv: String? = ""
            private set
        var sound: String? = ""
            private set
        var imageUrl: String? = ""
            private set

        var url: String? = ""
            private set

        /**
         * Read only inside onMessageReceived to decide on the popup. Unlike the other fields, it
         * is not passed on.
         */
        private var popup: String? = ""

        /**
         * Used as the completion callback for the player started on API 24–25. Release frees the
         * native player once the sound ends.
         */
        private fun releasePlayerOnComplete(mp: MediaPlayer) {
            mp.release()
        }

        /**
         * The completion callback for the player started below API 24. It does the same release.
         */
        private fun releasePlayerOnCompleteFallback(mp: MediaPlayer) {
            mp.release()
        }
    }

    /**
     * Shared preference store that holds the push flags, the token and the number checked before
     * broadcasting.
     */
    private val preferences: PrefStore = PrefStore.getInstance()
    /**
     * Stores a new token and marks it for upload only when it differs from the stored one. The
     * update broadcast is sent in both cases.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val prevToken = preferences.gcmToken
        if (prevToken != null && prevToken == token) {
            // 현재 수신된 토큰이 이전 토큰이 일치할 때
            Logger.logDebug("########## Same Token exist!")
        } else {
            preferences.setGcmToken(token)
            preferences.setNeedUpdateToken(true)
            Logger.logDebug("########## onNewToken token: $token")
        }

        sendTokenUpdateBroadcast()
    }

    private fun sendTokenUpdateBroadcast() {
        // The broadcast is sent only when a number is stored. A null or empty number means nothing
        // is sent.
        if (preferences.number != null && preferences.number != "") {
            val sendIntent = Intent()
            // Setting the package makes the broadcast explicit, so only the app with this package
            // receives the action.
            sendIntent.`package` = "com.skt.logii.widget"
            sendIntent.action = "com.skt.logii.action.ACTION_UPDATE_TOKEN"
            applicationContext.sendBroadcast(sendIntent)
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. Android creates
     * the service on the main thread, so the popup is started there even though messages arrive on
     * a worker thread.
     */
    private val popupHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only what == 0 starts the popup. Any other message code is ignored.
            if (msg.what == 0) {
                val intent = Intent(applicationContext, PopupActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // All values come from the companion fields at the time the handler runs,
                // including sound and image URL, which the popup receives but the service does not
                // act on in this path.
                intent.putExtra("GCM_TITLE", title)
                intent.putExtra("GCM_MSG", contents)
                intent.putExtra("GCM_COMP", comp)
                intent.putExtra("GCM_DELV_STATUS", delvStatus)
                intent.putExtra("GCM_OPTION", option)
                intent.putExtra("GCM_INV", inv)
                intent.putExtra("GCM_SOUND", sound)
                intent.putExtra("GCM_IMAGE", imageUrl)
                intent.putExtra("GCM_URL", url)
                applicationContext.startActivity(intent)
            }
        }
    }

    /**
     * Download handler for the pre-API-24 image path. On success it saves the bytes, then posts
     * the same broadcast-tap BigPictureStyle notification that the cached-file branch builds,
     * reading title, contents, comp, option and url from the companion fields.
     */
    class BigPictureImageHandler(
        service: MyFirebaseMessagingService,
        filename: String?,
        private val context: Context,
        private val nm: NotificationManager,
        private val rNum: Int,
    ) : FileDownloadHandler(service, filename) {
        /**
         * fileName comes from the base class. The bytes are written to filesDir before decoding,
         * so even a file that fails to decode stays on disk and blocks later downloads for that
         * name.
         */
        override fun onSuccess(statusCode: Int, headers: Array<Header>, binaryData: ByteArray) {
            val saveFile = File(context.filesDir, fileName)

            try {
                val fos = FileOutputStream(saveFile)
                fos.write(binaryData)
                fos.flush()
                fos.close()

                Logger.logDebug("######### <<<<<< FileDownload : Completed !")
                val bigPicture = BitmapFactory.decodeFile(saveFile.absolutePath)
                if (bigPicture != null) {
                    val intentNoti = Intent("com.skt.logii.push.notification")
                    intentNoti.putExtra("comp", comp)
                    intentNoti.putExtra("option", option)
                    intentNoti.putExtra("url", url)
                    val nb: Notification.Builder = Notification.Builder(context)
                    nb.setContentTitle(title)
                    nb.setContentText(contents)
                    nb.setTicker(title)
                    nb.setSmallIcon(R.drawable.logii_push_32)
                    nb.setLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.mipmap.logii_main_icon_round
                        )
                    )
                    nb.setColor(context.getResources().getColor(R.color.logii_noti_color))
                    nb.setContentIntent(
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            intentNoti,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    nb.setAutoCancel(true)
                    nb.setPriority(Notification.PRIORITY_HIGH)
                    val bigPictureStyle: Notification.BigPictureStyle =
                        Notification.BigPictureStyle(nb).setBigContentTitle(title)
                            .bigPicture(bigPicture)
                    // Built with the random id passed in by the service, so this notification is
                    // the one for the message that started the download.
                    val noti: Notification = bigPictureStyle.build()

                    noti.contentView
                        .setImageViewResource(R.drawable.logii_push_32, R.drawable.logii_color_32)
                    nm.cancel(rNum)
                    nm.notify(rNum, noti)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * A failed download writes nothing here and posts no notification.
         */
        override fun onFailure(
            statusCode: Int,
            headers: Array<Header>?,
            responseBody: ByteArray?,
            error: Throwable,
        ) {
        }
    }

    /**
     * Download handler for the API-24-and-up image path. The service passes in the channel id, the
     * per-company large icon, the InitActivity PendingIntent and the random id, so the result
     * matches the cached-file branch.
     */
    class NotificationImageHandler(
        service: MyFirebaseMessagingService,
        filename: String?,
        private val context: Context,
        private val mainId: String,
        private val bitmap: Bitmap?,
        private val pendingIntent: PendingIntent?,
        private val nm: NotificationManager,
        private val rNum: Int,
    ) : FileDownloadHandler(service, filename) {
        /**
         * Saves the image under fileName in filesDir, decodes it, and posts the notification only
         * if decoding succeeds. An IOException from writing means nothing is posted.
         */
        override fun onSuccess(statusCode: Int, headers: Array<Header>, binaryData: ByteArray) {
            val saveFile = File(context.filesDir, fileName)

            try {
                val fos = FileOutputStream(saveFile)
                fos.write(binaryData)
                fos.flush()
                fos.close()

                Logger.logDebug("######### <<<<<< FileDownload : Completed !")

                val bigPicture = BitmapFactory.decodeFile(saveFile.absolutePath)
                if (bigPicture != null) {
                    // As in the service, the second setStyle replaces the first, so the
                    // BigPictureStyle is what shows.
                    val noti = NotificationCompat.Builder(context, mainId)
                        .setSmallIcon(R.drawable.logii_push_32)
                        .setLargeIcon(bitmap)
                        .setContentTitle(title)
                        .setContentText(contents)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(contents)
                        )
                        .setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                        )
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build()

                    nm.cancel(rNum)
                    nm.notify(rNum, noti)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Failure is silent: nothing is saved and no notification appears for this message.
         */
        override fun onFailure(
            statusCode: Int,
            headers: Array<Header>?,
            responseBody: ByteArray?,
            error: Throwable,
        ) {
        }
    }
}
