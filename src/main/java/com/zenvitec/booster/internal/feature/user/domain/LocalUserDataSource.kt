/*
 * Stores the booster user in SharedPreferences and reads it back. setUser writes both the user id
 * and the full JSON form of the user. getUser parses the JSON and, if anything in that path
 * throws, rebuilds a user from the stored id alone.
 */
package com.zenvitec.booster.internal.feature.user.domain

import android.content.SharedPreferences
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set

internal class LocalUserDataSource(
    private val sharedPreferences: SharedPreferences
) {
    fun getUser(): BuzzBoosterUser? {
        return try {
            // If getString returns null, the String cast throws, so a missing JSON entry also
            // lands in the catch branch.
            BuzzBoosterUser.fromJSONString(
                sharedPreferences.getString(
                    "buzz_booster_user",
                    SharedPreferenceHelper.defaultString
                ) as String
            )
        } catch (e: Exception) {
            // Fall back to a user built from the stored user id alone
            BuzzBoosterUser.Builder()
                .setUserId(
                    sharedPreferences.getString(
                        "booster_user_id",
                        SharedPreferenceHelper.defaultString
                    ) as String
                ).build()
        }
    }

    fun setUser(user: BuzzBoosterUser) {
        sharedPreferences.set(
            "booster_user_id",
            user.userId
        )

        sharedPreferences.set(
            "buzz_booster_user",
            user.toJSONString()
        )
    }

    companion object
}
