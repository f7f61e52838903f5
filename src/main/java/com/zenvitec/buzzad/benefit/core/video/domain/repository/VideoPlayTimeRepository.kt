/*
 * Domain contract: send a play-time map to a URL, completing or failing.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.repository

import io.reactivex.Completable

interface VideoPlayTimeRepository {
    fun sendPlayTime(url: String, body: Map<String, String>): Completable
}
