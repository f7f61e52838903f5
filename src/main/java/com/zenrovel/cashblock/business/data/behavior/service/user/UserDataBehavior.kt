/*
 * Groups user request objects under two holder classes, User and Login. Each holder passes its
 * BehaviorContext to every request object it creates. Each request object is built lazily on first
 * property access and then reused for that holder instance. Kotlin's default lazy is synchronized,
 * so concurrent first accesses still produce a single instance.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PostDeviceAdid
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PostVerifyAge
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PutMe
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.login.PutLogin

object UserDataBehavior {

    class User(private val behaviorContext: BehaviorContext) {
        val putMe: PutMe by lazy { PutMe(behaviorContext) }
        val postVerifyAge: PostVerifyAge by lazy { PostVerifyAge(behaviorContext) }
        val postDeviceAdid: PostDeviceAdid by lazy { PostDeviceAdid(behaviorContext) }
    }

    class Login(private val behaviorContext: BehaviorContext) {
        val putLogin: PutLogin by lazy { PutLogin(behaviorContext) }
    }

}
