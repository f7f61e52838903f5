/*
 * Builds random strings from the 62 ASCII letters and digits, drawing each character on its own
 * from a time-seeded java.util.Random.
 */
package com.zenvitec.buzzad.benefit.core.utils

import java.util.Random

class RandomUtils {
    private val random = Random(System.currentTimeMillis())

    private fun pickRandomChar(items: List<Char>): Char = items[random.nextInt(items.size)]

    fun generateRandomAlphanumericString(length: Int): String {
        val alphanumerics = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        // A length of 0 or below yields an empty string, because the range 1..length is then
        // empty.
        return (1..length).map { pickRandomChar(alphanumerics) }.joinToString("")
    }
}
