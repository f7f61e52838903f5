/*
 * Shows a sized ad page in a WebView that this layout hosts. Callers set size, zone id, padding,
 * background and listener, and then call initAd. initAd configures the WebView, centres the ad
 * horizontally, registers the JavaScript bridge, loads the first ad and attaches the bound layout.
 * loadAd builds a query string, fills the placeholders of the raw HTML frame and loads the result
 * on the main thread. Window visibility starts or cancels a one-second timer, which reloads the ad
 * when elapsed time reaches reloadInterval.
 */
package com.lanvatec.doyouad.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.LinearLayout
import res.R
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import webclient.AdChromeClient
import databinding.AdBinding
import util.AdLogger
import util.LocaleUtils
import model.AdResult

class AdView: LinearLayout {
    /**
     * Inflated without a parent; its root is added to this layout only at the end of initAd.
     */
    private val binding = AdBinding.inflate(LayoutInflater.from(context))

    //// log
    private val logTag = "DoyouAD"

    // ad view
    private var zoneId:String = ""
    /**
     * Selects the sample zone id when zoneIdOnly is false.
     */
    private var sizeKey:String = ""
    /**
     * Width and height are kept as strings because they are substituted into the HTML frame. The
     * width is also parsed by initAd, so setSize must run first: an empty string makes toFloat()
     * throw NumberFormatException.
     */
    private var widthValue:String = ""
    private var heightValue:String = ""
    private val refreshSeconds = 30
    private val sizeLimit = 150
    private var backgroundColor: Int = Color.WHITE
    private var paddingValue: Int = 0
    /**
     * In milliseconds. A reload fires only when elapsedTime equals this value exactly, and
     * elapsedTime grows by 1000 per tick. For example, 30000 triggers on the 30th tick.
     */
    private var reloadInterval: Long = 0
    private var elapsedTime: Long = 0
    private var timerEnabled: Boolean = false
    /**
     * True sends the caller's zoneId. False sends the sample id for sizeKey together with
     * sampleYn=Y.
     */
    private var zoneIdOnly:Boolean = false

    /**
     * Read once at construction. The frame holds the PARAM_TEXT, AD_WIDTH and AD_HEIGHT
     * placeholders that loadAd replaces.
     */
    private val resultFrame = LocaleUtils.readText(context.resources.openRawResource(R.raw.doyouad_frame))

    /**
     * Set only by attachListener, which must precede initAd. initAd passes the current values into
     * AdChromeClient and AdJsBridge, so later changes do not reach them.
     */
    private var activity:Activity? = null
    private var eventListener: AdEventListener? = null
    private var timer:Timer? = null


    @JvmOverloads
    @Throws(IOException::class)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The message is empty for RELOAD and carries the error text for FAIL.
     */
    interface AdEventListener {
        fun result(result: AdResult, error:String)
    }

    private val widthByKey = hashMapOf(
        "320x50" to "320",
        "320x100" to "320",
        "300x250" to "300",
        "468x60" to "468",
        "728x90" to "728",
        "320x480" to "320"
    )

    private val heightByKey = hashMapOf(
        "320x50" to "50",
        "320x100" to "100",
        "300x250" to "250",
        "468x60" to "60",
        "728x90" to "90",
        "320x480" to "480"
    )

    private val sampleZoneIds:HashMap<String, String> = hashMapOf(
        "320x50" to "ZFJEVDFXUFhib0E9",
        "320x100" to "WUMxNzNXRmZBV2c9",
        "300x250" to "MWkxTURDLzFXUHc9",
        "468x60" to "V0ZiSjR6aHNJalk9",
        "728x90" to "b2E1a0p5b0NnSUU9",
        "320x480" to "UmZ0aTNEcENQWUU9",
    )

    fun initAd() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Example: a 1080 px wide screen at 420 dpi (factor 2.625) is about 411.4 dp. A 320 dp ad
        // leaves (411.4 - 320) / 2 ≈ 45.7 dp per side, which converts to about 120 px.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val marginDp = (pxToDp(screenWidth, context) - widthValue.toFloat()) / 2
        val marginPx = dpToPx(marginDp, context).toInt()

        // The side margins are applied only when a padding is set. paddingValue is used directly
        // as vertical pixels.
        if (paddingValue > 0) binding.container.setPadding(marginPx, paddingValue, marginPx, paddingValue)
        binding.container.setBackgroundColor(backgroundColor)

        binding.webView.apply {
            webChromeClient = AdChromeClient(eventListener)
            webViewClient = WebViewClient()
            // The page script reaches AdJsBridge.result through the name "AdBridge".
            addJavascriptInterface(AdJsBridge(eventListener, binding, activity), "AdBridge")
        }

        // ad 로드
        loadAd(false)

        // container 동적으로 추가
        this.addView(binding.root)
    }

    fun setZoneIdOnly(option:Boolean) {
        zoneIdOnly = option
    }

    /**
     * Posting to the WebView queue delays the hide until work already queued on the UI thread has
     * run.
     */
    fun scheduleHideLoading() {
        binding.webView.post {
            binding.container.visibility = GONE
        }
    }

    fun attachListener(activity: Activity, listener: AdEventListener) {
        this.activity = activity
        this.eventListener = listener
    }

    /**
     * elapsedTime is not reset here, so counting resumes where it stopped when the window becomes
     * visible again.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            // start timer
            startTimer()
        } else {
            // stop timer
            if (timerEnabled) {
                timer?.cancel()
            }
        }
    }

    fun setBackground(color:Int) {
        backgroundColor = color
    }

    fun setPadding(padding:Int) {
        paddingValue = padding
    }

    fun setSize(str:String) {
        // An unknown key yields null, which toString() turns into "null".
        widthValue = widthByKey[str].toString()
        heightValue = heightByKey[str].toString()
        sizeKey = str
    }

    fun setZoneId(str:String) {
        zoneId = str
    }

    private fun dpToPx(dp: Float, context: Context): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // densityDpi / 160 is the dp-to-pixel factor, for example 2.625 at 420 dpi.
        return dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun pxToDp(px: Float, context: Context): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return px / (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Can run on the Timer thread, so the WebView load is posted to the main looper. Listener
     * calls run on the calling thread, and RELOAD is reported before the page has loaded.
     */
    private fun loadAd(isReload:Boolean) {
        AdLogger.log(logTag, "AD Load")

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val day = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time)
                // A null locale gives the literal "null".
                val language = LocaleUtils.getLocale(context)?.language.toString()

                var paramText = ""
                // Example: with zoneIdOnly false and "320x50", the query is "zoneId=<sample
                // id>&sampleYn=Y&day=<yyyyMMdd>&sdkYn=Y&sdkLanguage=en". No value is URL-encoded.
                paramText += if (zoneIdOnly) {
                    "zoneId=$zoneId"
                } else {
                    "zoneId=${sampleZoneIds[sizeKey]}" +
                            "&sampleYn=Y"
                }
                paramText += "&day=$day" +
                        "&sdkYn=Y" +
                        "&sdkLanguage=${language}"

                Handler(Looper.getMainLooper()).post {
                    val finalHtml = resultFrame
                        .replace("PARAM_TEXT", paramText)
                        .replace("AD_WIDTH", widthValue)
                        .replace("AD_HEIGHT", heightValue)
                    // A fixed HTTPS base URL gives the inline HTML an origin, so its relative URLs
                    // and storage resolve against that host.
                    binding.webView.loadDataWithBaseURL("https://ad.doyouad.com", finalHtml,"text/html", "utf-8", null)
                }

                if (isReload) eventListener?.result(AdResult.RELOAD, "")
            } else {
                eventListener?.result(AdResult.FAIL, "The sdk version is lower than 26")
            }
        } catch (e:java.lang.Exception) {
            // An exception without a message is reported as "null".
            eventListener?.result(AdResult.FAIL, e.message.toString())
        }
    }

    private fun startTimer() {
        if (timerEnabled) {
            timer = Timer()
            // The first tick comes after 1 s and repeats every 1 s on the Timer's own thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    elapsedTime += 1000
                    if (elapsedTime == reloadInterval) {
                        elapsedTime = 0
                        loadAd(true)
                    }
                }
            }, 1000, 1000)
        }
    }
}
