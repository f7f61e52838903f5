/*
 * Shows a dialog-style popup for a push message, with the message's text, sound, vibration and
 * delivery progress taken from the launching intent and stored preferences. onCreate does all
 * setup and keeps message, comp and option in fields so the yes-button handler can read them
 * later. Confirming removes notification 99, broadcasts the company code and option to the
 * configured package, and closes the popup; the close button only finishes it.
 */
package com.skt.logii.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import base.BaseActivity
import app.binding.PushBinding
import app.config.AppConfig
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import com.skt.logii.MyLogiiApplication
import com.skt.logii.widget.R
import java.io.IOException

class PopupActivity : BaseActivity<PushBinding>() {
    /**
     * Filled in onCreate and read by onYesClicked; setMessageText rewrites message first, so the
     * handler sees the unescaped text.
     */
    private var message = ""
    private var comp = ""
    private var option = ""

    override fun inflateBinding(): PushBinding {
        return PushBinding.inflate(layoutInflater)
    }

    override fun getRootView(): android.view.View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate because Android only accepts window feature requests before
        // any content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)  
        AnalyticsHelper.logEvent("logii_ga_screen", Pair("screen_name","logii_popup"))

        // Runs after super.onCreate because bindClickListeners uses the binding.
        setupWindow()
        bindClickListeners()

        val title = intent.getStringExtra("GCM_TITLE") ?: ""
        message = intent.getStringExtra("GCM_MSG") ?: ""
        comp = intent.getStringExtra("GCM_COMP") ?: ""
        val pushMsgStatus = intent.getStringExtra("GCM_DELV_STATUS") ?: ""
        option = intent.getStringExtra("GCM_OPTION") ?: ""
        val pushSound = intent.getStringExtra("GCM_SOUND") ?: ""

        playPushSound(pushSound)
        applyDisplaySetting()
        setMessageText()
        binding.title.text = title

        // An empty status hides the progress row. Otherwise status n marks each earlier step as
        // "on" and step n as "end". For example, "3" sets icons 1 and 2 to on, icon 3 to end and
        // the subtitle to status3. An unknown value such as "5" keeps the row visible, leaves the
        // icons as laid out and leaves the subtitle hidden.
        if (pushMsgStatus.isEmpty()) {
            binding.parcelStatus.visibility = View.GONE
            binding.yesButton.setText(getString(R.string.confirm))
        } else {
            binding.yesButton.setText(getString(R.string.push_btn_title))
            val subText = when (pushMsgStatus) {
                "1" -> {
                    binding.parcelStatusIcon1.setImageResource(R.drawable.push_step1_end)
                    getString(R.string.push_msg_status1)
                }
                "2" -> {
                    binding.parcelStatusIcon1.setImageResource(R.drawable.push_step1_on)
                    binding.parcelStatusIcon2.setImageResource(R.drawable.push_step2_end)
                    getString(R.string.push_msg_status2)
                }
                "3" -> {
                    binding.parcelStatusIcon1.setImageResource(R.drawable.push_step1_on)
                    binding.parcelStatusIcon2.setImageResource(R.drawable.push_step2_on)
                    binding.parcelStatusIcon3.setImageResource(R.drawable.push_step3_end)
                    getString(R.string.push_msg_status3)
                }
                "4" -> {
                    binding.parcelStatusIcon1.setImageResource(R.drawable.push_step1_on)
                    binding.parcelStatusIcon2.setImageResource(R.drawable.push_step2_on)
                    binding.parcelStatusIcon3.setImageResource(R.drawable.push_step3_on)
                    binding.parcelStatusIcon4.setImageResource(R.drawable.push_step4_end)
                    getString(R.string.push_msg_status4)
                }
                else -> ""
            }
            if (subText.isNotEmpty()) {
                binding.subTitle.text = subText
                binding.subTitle.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Forms with a semicolon are replaced before the bare forms. Doing it the other way round
     * would turn "&lt;" into "<;". For example, "&lt;br&gt;" becomes "<br>".
     */
    private fun setMessageText() {
        message = message.replace("&lt;", "<", false)
        message = message.replace("&gt;", ">", false)
        message = message.replace("&lt", "<", false)
        message = message.replace("&gt", ">", false)
        // Links and line breaks are rendered as HTML, anything else as plain text
        if (message.uppercase().contains("<A HREF") || message.uppercase().contains("<BR>")) {
            // LinkMovementMethod makes the anchor links tappable.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.message.text = Html.fromHtml(message)
        } else {
            binding.message.text = message
        }
    }

    private fun setupWindow() {
        // Copying the current attributes means only the width and height change: the popup spans
        // the screen width and wraps its content's height.
        val params = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun bindClickListeners() {
        // The handlers live in the companion object, so the activity is passed to them explicitly.
        binding.yesButton.setOnClickListener { view -> onYesClicked(this, view) }
        binding.noButton.setOnClickListener { view -> onCloseClicked(this, view) }
    }

    /**
     * When no setting is stored yet, this saves "Y" and forces baseSound to "Y", so the first
     * popup always plays a sound. After that, the sound plays only if the stored setting is "Y"
     * and the push flag is "Y" or "default". For example, a stored "Y" with an empty push flag
     * stays silent.
     */
    private fun playPushSound(pushSound: String) {
        val soundKey = AppConfig.soundSettingKey()
        var sound = prefStore.getString(soundKey)
        var baseSound = pushSound

        if (sound.isEmpty()) {
            prefStore.putString(soundKey, "Y")
            sound = "Y"
            baseSound = "Y"
        }

        if ((baseSound == "Y" || pushSound == "default") && sound == "Y") {
            playSound()
        }
    }

    /**
     * Uses the same first-run default as the sound: a missing or empty setting is stored as "Y",
     * so the device vibrates until the user changes it.
     */
    private fun applyDisplaySetting() {
        var displaySetting = prefStore.getString(AppConfig.displaySettingKey())
        if (displaySetting.isNullOrEmpty()) {
            prefStore.putString(AppConfig.displaySettingKey(), "Y")
            displaySetting = "Y"
        }
        if (displaySetting == "Y") {
            AppUtils.vibrate(applicationContext, 1)
        }
    }

    /**
     * prepare() loads the default notification sound synchronously. The player is released by the
     * completion listener after it plays, or right away if any listed exception is caught.
     */
    private fun playSound() {
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(applicationContext, notification)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
            mediaPlayer.prepare()
            mediaPlayer.setOnCompletionListener { player -> releaseOnComplete(player) }
            mediaPlayer.start()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            mediaPlayer.release()
        } catch (e: SecurityException) {
            e.printStackTrace()
            mediaPlayer.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            mediaPlayer.release()
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer.release()
        }
    }

    companion object {
        private fun onYesClicked(activity: PopupActivity, view: View) {
            var realComp = activity.comp
            // Reservation messages from "logii" are routed to a separate company code
            if (activity.message.contains("예약") && activity.comp == "logii") {
                realComp = "logiitekbe"
            }

            // The flag is set to true just before the check below, so every confirm sends the
            // broadcast.
            MyLogiiApplication.isSdkReady = true
            Logger.logDebug("MyLogisApplication.isAppLaunched : " + MyLogiiApplication.isSdkReady)

            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removes this app's notification with ID 99, if it is still showing, once the popup
            // is answered.
            manager.cancel(99)

            if (MyLogiiApplication.isSdkReady) {
                Logger.logDebug("PUSH ############ CALL ACTION_INCOMING_PUSH")
                val intent = Intent("com.skt.logii.push.notification").apply {
                    // setPackage limits the broadcast to receivers in the package returned by
                    // AppConfig.broadcastPackage().
                    setPackage(AppConfig.broadcastPackage())
                    putExtra("comp", realComp)
                    putExtra("option", activity.option)
                }
                activity.sendBroadcast(intent)
            }

            Logger.logDebug("PUSH >>>>>>>>>> PopupActivity.btn_yes.OnClick")
            activity.finish()
        }

        private fun onCloseClicked(activity: PopupActivity, view: View) {
            activity.finish()
        }

        /**
         * Frees the player's resources once playback has finished.
         */
        private fun releaseOnComplete(player: MediaPlayer) {
            player.release()
        }
    }
}
