/*
 * Opens the system share chooser for a piece of content and shows a short toast when no activity
 * can handle it.
 */
package com.zenvitec.booster.internal.library.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zenvitec.booster.R
import com.zenvitec.lib.BuzzLog

fun shareContent(context: Context, type: String, content: String) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = type

        // Only "text/plain" attaches the content as EXTRA_TEXT; for any other type the intent is
        // still sent with just its MIME type, after a debug log.
        when (type) {
            "text/plain" -> {
                intent.putExtra(Intent.EXTRA_TEXT, content)
            }
            else -> {
                BuzzLog.d("shareContent", "type is not supported: $type")
            }
        }
        // A null title leaves the chooser's heading to the system.
        val shareIntent = Intent.createChooser(intent, null)
        context.startActivity(shareIntent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.bst_share_failed_message, Toast.LENGTH_SHORT).show()
    }
}
