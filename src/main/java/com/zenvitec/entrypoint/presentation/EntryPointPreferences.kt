/*
 * Keeps the set of entry point ids hidden for the current day as one JSON string under a single
 * key, stamped with a yyyyMMdd date from the injected clock. Writes add an id and reset the set
 * when the stored date is not today. Reads treat a stale date as an empty set and clear the stored
 * ids. Storage, clock, Gson and the date format are constructor parameters, so tests can supply
 * their own.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import com.zenvitec.lib.BuzzLog
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 엔트리 포인트 Preference를 관리하는 클래스
 */
internal class EntryPointPreferences(
    context: Context,
    private val clock: Clock = SystemClock(),
    private val storage: PreferenceStorage = SharedPreferenceStorage(
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    ),
    private val gson: Gson = Gson(),
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
) {

    /**
     * 오늘 하루 동안 보이지 않도록 설정
     */
    fun doNotShowToday(entryPointId: Int) {
        val data = getDoNotShowData()
        // The current date is stamped on every write. Ids stored for an earlier date are dropped.
        val today = formatToday()
        if (data.today != today) {
            data.ids.clear()
        }
        data.today = today

        // A repeated call for an id already hidden today writes nothing.
        if (!data.ids.contains(entryPointId)) {
            data.ids.add(entryPointId)
            BuzzLog.d(TAG, "Not showing entry point $entryPointId for today")
            saveDoNotShowData(data)
        }
    }

    /**
     * 오늘 하루 동안 보이지 않아야 하는지 확인
     */
    fun isNotShowingToday(entryPointId: Int): Boolean {
        val data = getDoNotShowData()
        val today = formatToday()

        if (today != data.today) {
            // 날짜가 변경된 경우 -> 초기화해야 함
            if (data.ids.isNotEmpty()) {
                data.ids.clear()
                data.today = today
                saveDoNotShowData(data)
            }
            return false
        }

        val isHidden = data.ids.contains(entryPointId)
        BuzzLog.d(TAG, "Entry point $entryPointId data.ids: ${data.ids}")
        BuzzLog.d(TAG, "Entry point $entryPointId DoNotShowToday: $isHidden")
        return isHidden
    }

    // 오늘 하루 동안 보이지 않도록 저장된 데이터를 삭제
    fun clearDoNotShowData() {
        storage.remove(KEY_DO_NOT_SHOW_TODAY)
    }

    fun getDoNotShowData(): DoNotShowData {
        // A missing key, unparsable JSON or a null result all yield an empty record dated today,
        // which hides nothing.
        val savedData = storage.getString(KEY_DO_NOT_SHOW_TODAY, null)
        return if (savedData != null) {
            try {
                val data = gson.fromJson(savedData, DoNotShowData::class.java)
                // The Elvis fallbacks also cover fields Gson leaves null when they are absent from
                // the JSON, and the ids are copied into a new mutable set.
                DoNotShowData(
                    today = data?.today ?: formatToday(),
                    ids = data?.ids?.toMutableSet() ?: mutableSetOf()
                )
            } catch (e: Exception) {
                BuzzLog.e(TAG, "Error parsing DoNotShowData", e)
                DoNotShowData(today = formatToday())
            }
        } else {
            DoNotShowData(today = formatToday())
        }
    }

    fun saveDoNotShowData(data: DoNotShowData) {
        // Serialization or storage errors are logged and swallowed, so callers never see a
        // failure.
        try {
            val jsonData = gson.toJson(data)
            BuzzLog.d(TAG, "Saving DoNotShowData data: $jsonData")
            storage.putString(KEY_DO_NOT_SHOW_TODAY, jsonData)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Error saving DoNotShowData data", e)
        }
    }

    private fun formatToday(): String {
        // Uses the default locale and the format's own time zone, so the day boundary follows the
        // device settings.
        return dateFormat.format(clock.getCurrentDate())
    }

    companion object {
        private const val TAG = "EntryPointPreferences"
        private const val PREFS_NAME = "buzz_entry_point_prefs"
        private const val KEY_DO_NOT_SHOW_TODAY = "entry_point_do_not_show_today"
    }
}
