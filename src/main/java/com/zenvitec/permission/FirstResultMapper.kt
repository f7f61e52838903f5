/*
 * Wraps the first element of a result list in a Single; an empty list makes first() throw.
 */
package com.zenvitec.permission

import io.reactivex.Single

internal object FirstResultMapper : (List<PermissionResult>) -> Single<PermissionResult> {
    override fun invoke(permissionResultList: List<PermissionResult>): Single<PermissionResult> {
        return Single.just(permissionResultList.first())
    }
}
