/*
 * Stores each unit's FeedRemoteConfigRecord as Gson JSON in a private SharedPreferences file keyed
 * by unit id. Both load and save are deferred until they are subscribed to.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import android.content.Context
import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The last fetched feed config of each unit, kept in preferences.
 */
class FeedRemoteConfigLocalDataSource(context: Context) : FeedRemoteConfigWritableDataSource {
    private val preferences = context.getSharedPreferences("zenvitec_feed_remote_config", Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun load(unitId: String): Single<FeedRemoteConfigRecord> =
        Single.fromCallable {
            // An absent entry fails the Single with NoSuchElementException instead of emitting
            // null.
            val json = preferences.getString(unitId, null) ?: throw NoSuchElementException("No cached feed config for $unitId")
            gson.fromJson(json, FeedRemoteConfigRecord::class.java)
        }

    /**
     * apply writes to disk in the background, so the Completable can complete before the write
     * reaches disk.
     */
    override fun save(unitId: String, record: FeedRemoteConfigRecord): Completable =
        Completable.fromAction { preferences.edit().putString(unitId, gson.toJson(record)).apply() }
}
