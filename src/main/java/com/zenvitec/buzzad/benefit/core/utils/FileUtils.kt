/*
 * Reads, writes and wipes plain-text files under the app's cache directory, logging any exception
 * instead of throwing it. readCache and writeCache address files by name relative to
 * context.cacheDir, so text written under a name is read back with the same name. clearCacheDir
 * removes that whole directory tree, including every file the other two methods created.
 */
package com.zenvitec.buzzad.benefit.core.utils

import android.content.Context

import com.zenvitec.lib.BuzzLog

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader

object FileUtils {
    fun clearCacheDir(context: Context) {
        try {
            val dir = context.cacheDir
            dir.deleteRecursively()
        } catch (e: Exception) {
            BuzzLog.d("FileUtils", "clearCacheDir failed: $e")
        }
    }

    fun readCache(context: Context, filename: String): String {
        try {
            val file = File(context.cacheDir, filename)
            if (file.exists()) {
                val stream = FileInputStream(file)
                val text = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { it.readText() }
                stream.close()
                return text
            }
        } catch (e: Exception) {
            BuzzLog.d("FileUtils", "Failed to read cache: $e")
        }

        // An empty string stands for a missing file, for a read failure and for an empty file
        // alike, so callers cannot tell these apart.
        return ""
    }

    fun writeCache(
        context: Context,
        filename: String,
        content: String,
    ) {
        try {
            val file = File(context.cacheDir, filename)
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileWriter opened without append truncates the file, so each call replaces any
            // earlier content rather than adding to it.
            FileWriter(file).use {
                it.write(content)
                it.flush()
            }
        } catch (e: Exception) {
            BuzzLog.d("FileUtils", "Failed to save cache: $e")
        }
    }
}
