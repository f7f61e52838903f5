/*
 * Same extraction as GrantStatusMapper, used on the settings-screen path, with the status wrapped
 * in a Single.
 */
package com.zenvitec.permission

import io.reactivex.Single

internal object SettingsGrantStatusMapper : (PermissionResult) -> Single<GrantStatus> {
    override fun invoke(permissionResult: PermissionResult): Single<GrantStatus> {
        return Single.just(permissionResult.grantStatus)
    }
}
