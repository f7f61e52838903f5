package com.zenvitec.lib.session.data.repository

import com.zenvitec.lib.session.data.source.SessionCacheDataSource
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource
import com.zenvitec.lib.session.domain.SessionRepository
import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionRequest
import io.reactivex.Single

/**
 * A session from the server replaces the cached one; a failed request leaves the cache as it was.
 */
class SessionRepositoryImpl(
    private val cacheDataSource: SessionCacheDataSource,
    private val remoteDataSource: SessionRemoteDataSource,
) : SessionRepository {
    override fun getSession(): Session? = cacheDataSource.getSession()

    override fun requestSession(request: SessionRequest): Single<Session> =
        remoteDataSource.requestSession(request).doOnSuccess { cacheDataSource.saveSession(it) }

    override fun clearSession() = cacheDataSource.clearSession()
}
