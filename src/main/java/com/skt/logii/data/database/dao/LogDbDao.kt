/*
 * Keeps one SQLiteOpenHelper per process through getInstance. The table is created when the
 * database file is first opened, and each insert opens the writable database on demand.
 */
package com.skt.logii.data.database.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's log database (apart from the Room one): ParcelAdapter records each message template
 * shown with a non-parcel push here.
 */
class LogDbDao private constructor(context: Context) :
    SQLiteOpenHelper(context, "logii_log.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // REG_DATE fills itself with the device's local time, since insertNoneParcelPush never
        // sets it.
        db.execSQL(
            "CREATE TABLE TB_NONE_PARCEL_PUSH (UID INTEGER PRIMARY KEY AUTOINCREMENT, MSG_ID TEXT, " +
                "MSG_TEMPLATE TEXT, COUNT INTEGER, AD_CONTENT TEXT, CONTENT TEXT, EMOJI TEXT, " +
                "REG_DATE TEXT DEFAULT (datetime('now','localtime')))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    fun insertNoneParcelPush(
        msgId: String, msgTemplate: String, count: Int, adContent: String, content: String, emoji: String
    ): Long = writableDatabase.insert("TB_NONE_PARCEL_PUSH", null, ContentValues().apply {
        put("MSG_ID", msgId)
        put("MSG_TEMPLATE", msgTemplate)
        put("COUNT", count)
        put("AD_CONTENT", adContent)
        put("CONTENT", content)
        put("EMOJI", emoji)
    })

    companion object {
        @Volatile private var instance: LogDbDao? = null

        // Double-checked locking on the volatile field yields a single instance even when threads
        // race, and using the application context keeps the singleton from holding on to a screen.
        fun getInstance(context: Context): LogDbDao =
            instance ?: synchronized(this) {
                instance ?: LogDbDao(context.applicationContext).also { instance = it }
            }
    }
}
