package com.zenvitec.booster.internal.library.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats epoch milliseconds in UTC. The 'Z' is a literal, so no offset is computed. "SSS" gives
 * three millisecond digits: 5 ms prints "005" and 123 prints "123".
 */
fun Long.formattedString(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return dateFormat.format(this)
}

/**
 * Unparseable input throws ParseException instead of returning false.
 */
@Throws(ParseException::class)
fun String.isDateFormat(): Boolean {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    return dateFormat.parse(this) != null
}

fun String.toDateWithoutTimezone(): Date {
    // The text has no offset, so it is read as UTC.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return dateFormat.parse(this) ?: Date()
}

fun Date.toKoKRRepresentation(): String = SimpleDateFormat("yyyy'년' MM'월' dd'일'", Locale.KOREA)
    .apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(this)
