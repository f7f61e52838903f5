/*
 * Thin pass-through from the repository to SessionSharedPreferenceCache; each call maps one-to-one
 * onto get, put or clear.
 */
package com.zenvitec.lib.session.data.source

import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache
import com.zenvitec.lib.session.domain.model.Session

class SessionCacheDataSource(private val cache: SessionSharedPreferenceCache) {
    fun getSession(): Session? = cache.get()

    fun saveSession(session: Session) = cache.put(session)

    fun clearSession() = cache.clear()
}
