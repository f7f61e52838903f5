/*
 * Extracts the grant status from one permission result and wraps it in a Single.
 */
package com.zenvitec.permission

import io.reactivex.Single

internal object GrantStatusMapper : (PermissionResult) -> Single<GrantStatus> {
    override fun invoke(permissionResult: PermissionResult): Single<GrantStatus> {
        return Single.just(permissionResult.grantStatus)
    }
}
