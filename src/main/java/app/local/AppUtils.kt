package app.local

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.ContactsContract
import android.util.Base64
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.model.Contact
import com.skt.logii.widget.R
import org.w3c.dom.Element
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The app's helpers, among them handleUrlScheme, the router of the app's own links
 * ("app://+command+argument+...").
 */
object AppUtils {
    private const val PACKAGE = "com.skt.logii.widget"
    private const val ACTION = "com.skt.logii.action."

    /**
     * Runs an app:// link. Each command is sent as the broadcast that the main screen's receiver
     * handles (ParcelMainActivity), with the extras that receiver reads:
     * - login+url: login screen, then url (SHOW_LOGIN_ACTION)
     * - gomenu+menu+menuUrl, gomenubefore+menu+menuUrl: a menu (rsv, pnt, url, urlext, alm)
     * - popup+url, popup2+title+url: a page in the browser screen
     * - adpopup+s|e+imageUrl+linkUrl: the side or exit ad popup
     * - search, pushconfig, logout, setting, pointgift, refresh: the dialog or screen of that name
     * - scheme+id+paramUrl: a scheme template of the update info (AppConfig.schemeMap)
     * - kakao+templateId+title+content+img+imgW+imgH+button+url+comp+inv: a Kakao template share
     * The last argument keeps any "+" it holds. Unknown commands are ignored.
     */
    fun handleUrlScheme(activity: Activity, url: String) {
        if (!url.startsWith("app://")) return
        val items = url.split("+")
        if (items.size < 2) return
        fun arg(i: Int) = items.getOrElse(i) { "" }
        fun rest(i: Int) = if (items.size > i) items.drop(i).joinToString("+") else ""
        val intent = Intent().setPackage(PACKAGE)
        when (items[1]) {
            "login" -> {
                if (arg(2).isNotEmpty()) PrefStore.getInstance().setLoadUrl(rest(2))
                intent.setAction(ACTION + "SHOW_LOGIN_ACTION").putExtra("email", PrefStore.getInstance().loginId)
            }
            "gomenu" -> intent.setAction(ACTION + "GO_MENU").putExtra("menu", arg(2)).putExtra("menuUrl", rest(3))
            "gomenubefore" -> intent.setAction("com.skt.logii.acion.GO_MENU_BEFORE").putExtra("menu", arg(2)).putExtra("menuUrl", rest(3))
            "popup" -> intent.setAction(ACTION + "ACTION_POPUP_URL").putExtra("url", rest(2))
            "popup2" -> intent.setAction(ACTION + "ACTION_POPUP2_URL").putExtra("title", Uri.decode(arg(2))).putExtra("url", rest(3))
            "adpopup" -> intent.setAction(ACTION + "ACTION_AD_POPUP").putExtra("popup_type", arg(2))
                .putExtra("img_url", arg(3)).putExtra("link_url", rest(4))
            "search" -> intent.setAction(ACTION + "GO_SEARCH_DIALOG_ACTION")
            "pushconfig" -> intent.setAction(ACTION + "GO_PUSH_CONFIG_ACTION")
            "logout" -> intent.setAction(ACTION + "ACTION_LOGOUT")
            "setting" -> intent.setAction(ACTION + "SETTING")
            "pointgift" -> intent.setAction(ACTION + "ACTION_POINTGIFT_DLG")
            "refresh" -> intent.setAction(ACTION + "ACTION_RENEW_MAIN_REFRESH")
            "scheme" -> intent.setAction(ACTION + "ACTION_SCHEME").putExtra("sc_id", arg(2)).putExtra("param_url", rest(3))
            "kakao" -> {
                intent.setAction(ACTION + "ACTION_KAKAO_TEMPLATE")
                listOf("templateId", "title", "content", "img", "img_w", "img_h", "but", "url", "comp", "inv")
                    .forEachIndexed { i, key -> intent.putExtra(key, if (key == "inv") rest(i + 2) else Uri.decode(arg(i + 2))) }
            }
            else -> {
                Logger.logDebug("handleUrlScheme: unknown $url")
                return
            }
        }
        activity.sendBroadcast(intent)
    }

    /** http and app links written with too few or too many slashes after the scheme are put right. */
    fun fixUrlScheme(url: String): String = url.replaceFirst(Regex("^(https?|app):/*"), "$1://")

    fun getVersionCode(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()).toString()
    }

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The MD5 of value as lower-case hex: the phone number's digest the server checks. */
    fun getSignedMd5(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun sha256Base64(value: String): String =
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(value.toByteArray(charset("UTF-8"))), Base64.DEFAULT)

    /** A new message id: the current time, so later ids sort after earlier ones. */
    fun generateId(): String = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())

    fun formatDateWithPattern(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** A "yyyyMMdd" date in the pattern; text that is no such date comes back as it is. */
    fun formatDate(date: String?, pattern: String): String {
        val value = date ?: return ""
        return try {
            formatDateWithPattern(SimpleDateFormat("yyyyMMdd", Locale.US).parse(value.take(8))!!, pattern)
        } catch (e: Exception) {
            value
        }
    }

    /** A "HHmm…" time as "오전/오후 h:mm". */
    fun formatTime(time: String?): String {
        val digits = (time ?: "").filter { it.isDigit() }
        if (digits.length < 4) return time ?: ""
        return formatAmPm(digits.substring(0, 2).toInt(), digits.substring(2, 4).toInt())
    }

    fun formatAmPm(hour: Int, min: Int): String {
        val h = if (hour % 12 == 0) 12 else hour % 12
        return String.format(Locale.getDefault(), "%s %d:%02d", if (hour < 12) "오전" else "오후", h, min)
    }

    /** The quiet-hours start (0) or end (1) time from the push settings, as formatAmPm gives it. */
    fun getPdTime(which: Int): String {
        val time = PrefStore.getInstance().getString(if (which == 0) "PD_START" else "PD_END")
        val parts = time.split(":")
        if (parts.size != 2) return time
        return try {
            formatAmPm(parts[0].trim().toInt(), parts[1].trim().toInt())
        } catch (e: NumberFormatException) {
            time
        }
    }

    /** Digits only, with a leading +82 turned into 0: "+82 10-1234-5678" gives "01012345678". */
    fun formatPhoneNumber(phone: String?): String {
        val digits = (phone ?: "").filter { it.isDigit() || it == '+' }.removePrefix("+")
        return if (digits.startsWith("82")) "0" + digits.substring(2) else digits
    }

    /** "abcdef@x.com" gives "abc***@x.com". */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        if (at <= 0) return email
        val keep = minOf(3, at)
        return email.take(keep) + "*".repeat(at - keep) + email.substring(at)
    }

    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * The phone book's entries whose name or number holds keyword, by name; those whose number is
     * in sentNumbers are marked sent.
     */
    fun searchContacts(context: Context, sentNumbers: List<String>?, keyword: String): ArrayList<Contact> {
        val contacts = ArrayList<Contact>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0) ?: ""
                val mobile = formatPhoneNumber(cursor.getString(1))
                if (keyword.isNotEmpty() && !name.contains(keyword) && !mobile.contains(keyword)) continue
                contacts.add(Contact(name, mobile, sentNumbers?.any { formatPhoneNumber(it) == mobile } ?: false))
            }
        }
        return contacts
    }

    /** The view drawn into a bitmap; null before it is laid out. */
    fun captureView(activity: Activity, view: View): Bitmap? {
        if (view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** The OCR answer (an XML element with one child per field) as "field1|field2|…". */
    fun parseXmlData(xml: String): String {
        val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(xml.trim().byteInputStream()).documentElement
        val fields = ArrayList<String>()
        val children = root.childNodes
        for (i in 0 until children.length) {
            (children.item(i) as? Element)?.let { fields.add(it.textContent.trim()) }
        }
        return fields.joinToString("|")
    }

    fun vibrate(context: Context, times: Int) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        val pattern = LongArray(times * 2) { if (it == 0) 0L else 500L }
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
    }

    fun dial(activity: Activity, phone: String?) {
        if (phone.isNullOrEmpty()) return
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** The delivery step of a talk from its text: 0 accepted … 4 delivered. */
    fun getDeliveryStatusCode(courierCode: String, content: String): Int = when {
        content.contains("배송완료") -> 4
        content.contains("배송출발") || content.contains("배달출발") -> 3
        content.contains("이동중") || content.contains("간선") -> 2
        content.contains("집화") || content.contains("인수") -> 1
        else -> 0
    }

    /** The large icon of a courier's push notification. */
    fun getDeliveryIconRes(courierCode: String): Int = when (courierCode) {
        "logii", "logiitekbe" -> R.drawable.logii_color_32
        else -> R.drawable.logii_push_32
    }
}
