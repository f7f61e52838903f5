/*
 * Downloads images through the base downloader but adds an Accept header listing the image formats
 * the device can decode. On Android O and later the header also lists heif and heic. By default it
 * waits 5000 ms to connect and 20000 ms to read, and @JvmOverloads exposes Java constructors that
 * take one, two or three arguments.
 */
package com.zenvitec.imageloader.adapter.uil

import android.content.Context
import android.os.Build

import com.zenvitec.universalimageloader.universalimageloader.core.download.BaseImageDownloader

import java.io.IOException
import java.net.HttpURLConnection

class UILImageDownloader @JvmOverloads constructor(context: Context, connectTimeout: Int = 5000, readTimeout: Int = 20000) : BaseImageDownloader(context, connectTimeout, readTimeout) {

    @Throws(IOException::class)
    override fun createConnection(url: String, extra: Any?): HttpURLConnection {
        val connection: HttpURLConnection = super.createConnection(url, extra)
        connection.setRequestProperty("Accept",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    "image/webp,image/bmp,image/gif,image/jpeg,image/png" + ",image/heif,image/heic"
                } else {
                    "image/webp,image/bmp,image/gif,image/jpeg,image/png"
                }
        )
        return connection
    }
}
