package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.local.Logger
import app.local.PrefStore
import com.skt.logii.MyLogiiApplication
import com.skt.logii.ui.activity.InitActivity
import com.skt.logii.ui.activity.ParcelMainActivity

/**
 * Receives com.skt.logii.push.notification (a push popup's OK, or a notification tap below N) and
 * keeps its comp/option/url for the main screen, which routes them when it resumes. A running app
 * brings its main screen forward; otherwise the app starts from InitActivity with the same extras.
 */
class ExternalPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Missing extras become empty strings, so the preferences never receive null.
        val comp = intent.getStringExtra("comp") ?: ""
        val option = intent.getStringExtra("option") ?: ""
        val url = intent.getStringExtra("url") ?: ""

        val prefs = PrefStore.getInstance()
        prefs.setPushReceivedStr(comp)
        prefs.pushReceivedOption = option
        prefs.pushReceivedUrl = url
        Logger.logDebug("PUSH ExternalPushReceiver : comp : $comp, option : $option")

        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        if (MyLogiiApplication.isAppLaunched()) {
            context.startActivity(Intent(context, ParcelMainActivity::class.java).addFlags(flags))
            context.sendBroadcast(
                Intent("com.skt.logii.action.REFRESH_PARCEL_READ").setPackage("com.skt.logii.widget")
            )
        } else {
            context.startActivity(
                Intent(context, InitActivity::class.java)
                    .putExtra("comp", comp)
                    .putExtra("option", option)
                    .putExtra("url", url)
                    .addFlags(flags)
            )
        }
    }
}
