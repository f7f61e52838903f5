/*
 * Decides whether a birth year belongs to a child. Age is the plain difference between the device
 * calendar's current year and the birth year, and ages up to RESTRICTED_MAXIMUM_AGE count as a
 * child.
 */
package com.zenvitec.buzzad.benefit.policy

import java.util.Calendar

class FamiliesPolicy {
    companion object {
        const val RESTRICTED_MAXIMUM_AGE = 13
    }

    private val currentYear: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar.get(Calendar.YEAR)
        }

    fun getAge(yearNow: Int, birthYear: Int): Int {
        return yearNow - birthYear
    }

    fun isChild(birthYear: Int?): Boolean {
        // A missing birth year, or one before 1900, is treated as a child.
        return if (birthYear == null || birthYear < 1900) {
            true
        } else {
            isChildAge(getAge(birthYear))
        }
    }

    fun getAge(birthYear: Int): Int {
        return getAge(currentYear, birthYear)
    }

    fun isChildAge(age: Int): Boolean {
        // The bound is inclusive: age 13 gives true and age 14 gives false.
        return age <= RESTRICTED_MAXIMUM_AGE
    }
}
