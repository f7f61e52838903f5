package com.zenvitec.buzzad.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zenvitec.lib.BuzzLog

/**
 * Opens a web page of the SDK (landing, inquiry, privacy policy) in the browser; tells the user
 * when the device has none.
 */
class BuzzAdBrowser private constructor(private val context: Context) {
    fun open(url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(TAG, "No browser for $url", e)
            Toast.makeText(context, R.string.bz_browser_error_browser, Toast.LENGTH_SHORT).show()
            false
        }
    }

    companion object {
        private const val TAG = "BuzzAdBrowser"

        @JvmStatic
        fun getInstance(context: Context) = BuzzAdBrowser(context.applicationContext)
    }
}
