/*
 * Copies an authorization-state reply field by field into the domain AccountAuthorizationState,
 * success first and message second.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState

class GetAccountAuthorizationStateResponseDataMapper {
    /**
     * Holds no state, so a fresh instance on each call gives the same result.
     */
    fun transform(accountAuthorizationStateResponse: GetAccountAuthorizationStateResponse) =
        AccountAuthorizationState(
            accountAuthorizationStateResponse.success,
            accountAuthorizationStateResponse.message
        )
}
