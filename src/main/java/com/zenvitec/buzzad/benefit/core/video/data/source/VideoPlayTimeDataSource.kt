/*
 * Contract for sending a string map to a URL, signalling only completion.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source

import io.reactivex.Completable

interface VideoPlayTimeDataSource {
    fun sendPlayTime(url: String, body: Map<String, String>): Completable
}
