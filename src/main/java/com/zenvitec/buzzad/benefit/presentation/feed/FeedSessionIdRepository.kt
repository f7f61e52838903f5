/*
 * Stores one feed session id string in the "feed_session" preferences file. The getter returns an
 * empty string when nothing has been stored, and the setter overwrites the previous value.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context

import com.zenvitec.buzzad.benefit.presentation.PreferenceHelper

class FeedSessionIdRepository(context: Context) {

    private val preferences = PreferenceHelper.getPrefs(context, "feed_session")

    fun getFeedSessionId(): String = preferences.getString(KEY_FEED_SESSION_ID, "") as String

    fun setFeedSessionId(feedSessionId: String) {
        PreferenceHelper.setValue(preferences, KEY_FEED_SESSION_ID, feedSessionId)
    }

    companion object {
        private const val KEY_FEED_SESSION_ID = "feed_session_id"
    }
}
