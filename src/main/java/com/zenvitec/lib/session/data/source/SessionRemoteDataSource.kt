/*
 * Sends one session request to the server and maps its reply to a Session.
 */
package com.zenvitec.lib.session.data.source

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi
import com.zenvitec.lib.session.data.mapper.ParamsBuilder
import com.zenvitec.lib.session.data.mapper.SessionMapper
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper
import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionRequest
import io.reactivex.Single

class SessionRemoteDataSource(
    private val sessionServiceApi: SessionServiceApi,
    private val sessionMapper: SessionMapper,
    private val sessionRequestMapper: SessionRequestMapper,
    private val paramsBuilder: ParamsBuilder,
) {
    /**
     * The request becomes fields and then gains os_name and os_version. The reply is mapped with
     * the request's userId, or "" when it is null. A reply without session_key or device_id fails
     * the Single with IllegalStateException.
     */
    fun requestSession(request: SessionRequest): Single<Session> =
        sessionServiceApi.requestSession(paramsBuilder.build(sessionRequestMapper.transform(request)))
            .map { sessionMapper.transform(it, request.userId.orEmpty()) }
}
