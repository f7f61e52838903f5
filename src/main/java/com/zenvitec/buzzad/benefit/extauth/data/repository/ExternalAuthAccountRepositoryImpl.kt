/*
 * Supplies the current external-auth account by mapping the datasource's Single of raw replies to
 * ExternalAuthAccount with GetAccountResponseDataMapper. Work is deferred until subscription, and
 * a datasource error skips the mapping and reaches the subscriber as is.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import io.reactivex.Single

class ExternalAuthAccountRepositoryImpl(
    private val datasource: ExternalAuthAccountDatasource
) : ExternalAuthAccountRepository {
    override fun getAccount(): Single<ExternalAuthAccount> =
        transform(datasource.getAccount())

    /**
     * Creates a mapper for each emitted reply; because the mapper holds no state, this costs only
     * an allocation.
     */
    fun transform(account: Single<GetAccountResponse>): Single<ExternalAuthAccount> =
        account.map { GetAccountResponseDataMapper().transform(it) }
}
