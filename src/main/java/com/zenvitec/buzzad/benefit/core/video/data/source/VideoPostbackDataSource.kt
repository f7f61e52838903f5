/*
 * Contract for posting string parameters to a URL; only completion is reported.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source

import io.reactivex.Completable

interface VideoPostbackDataSource {
    fun sendPostback(url: String, params: Map<String, String>): Completable
}
