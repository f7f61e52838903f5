package com.zenvitec.buzzad.benefit.core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    private val PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")

    /**
     * Reads an ISO 8601 time as the servers send it ("2024-05-01T09:00:00+09:00", "…Z"); null when
     * it isn't one.
     */
    @JvmStatic
    fun toDate(isoTime: String?): Date? {
        if (isoTime.isNullOrEmpty()) return null
        for (pattern in PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(isoTime)
            } catch (_: ParseException) {
            }
        }
        return null
    }
}
