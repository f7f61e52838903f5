package com.skt.logii.ui.activity

import com.skt.logii.data.database.room.LogiiDatabase

/**
 * ParcelMainActivity.onStart 안의 코루틴의 안쪽 블록만 별도 클래스로 변경
 */
internal class ClearDatabaseCoroutine(private val activity: ParcelMainActivity) {

    suspend fun clearDatabase() {
        // Deletes all rows from every table and keeps the schema. Room requires this call off the
        // main thread.
        LogiiDatabase.getDatabase(activity).clearAllTables()
    }
}
