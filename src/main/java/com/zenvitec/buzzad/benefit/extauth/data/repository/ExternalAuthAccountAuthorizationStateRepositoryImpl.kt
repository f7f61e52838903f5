/*
 * Asks the datasource for an authorization state by provider key and converts each reply to the
 * domain model. The datasource's Single is wrapped rather than subscribed, so nothing runs until
 * the caller subscribes. The mapping then happens only on success, and a datasource error reaches
 * the subscriber unchanged.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountAuthorizationStateResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import io.reactivex.Single

class ExternalAuthAccountAuthorizationStateRepositoryImpl(
    private val datasource: ExternalAuthAccountAuthorizationStateDatasource
) : ExternalAuthAccountAuthorizationStateRepository {
    /**
     * The key is passed through untouched, and this class adds no validation or caching.
     */
    override fun getAccountAuthorizationState(authProviderKey: String): Single<AccountAuthorizationState> =
        transform(datasource.getAccountAuthorizationState(authProviderKey))

    /**
     * Public, so the mapping step can be applied to any reply stream; a new mapper is built for
     * each emitted reply.
     */
    fun transform(account: Single<GetAccountAuthorizationStateResponse>): Single<AccountAuthorizationState> =
        account.map { GetAccountAuthorizationStateResponseDataMapper().transform(it) }
}
