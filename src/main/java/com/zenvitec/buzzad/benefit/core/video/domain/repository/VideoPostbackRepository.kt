/*
 * Domain contract: post string parameters to a URL, completing or failing.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.repository

import io.reactivex.Completable

interface VideoPostbackRepository {
    fun sendPostback(url: String, params: Map<String, String>): Completable
}
