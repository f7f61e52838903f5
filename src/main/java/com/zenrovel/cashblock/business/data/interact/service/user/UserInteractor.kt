/*
 * Forwards user login and profile requests to the matching UserDataBehavior and passes every
 * result through the inherited sendResponse before the caller's callback sees it. Each nested
 * class is built from a context and block config, and creates its behavior only on the first
 * request, from behaviorContext. Login sends the login request; User sends the device ad ID, age
 * verification and profile changes.
 */
package com.zenrovel.cashblock.business.data.interact.service.user

import android.content.Context

import com.zenrovel.cashblock.business.data.behavior.service.user.UserDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile

object UserInteractor {

    internal class Login(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        /**
         * Created on the first putLogin call, so building a Login instance issues no behavior work
         * by itself.
         */
        private val behavior: UserDataBehavior.Login by lazy {
            UserDataBehavior.Login(behaviorContext)
        }

        /**
         * The profile is flattened before sending: gender goes as its value and birthYear as a
         * String, while deviceAdid is passed as given, defaulting to an empty string.
         */
        fun putLogin(profile: UserProfile, deviceAdid: String = "", response: (InteractDataResult<UserLogin>) -> Unit) {
            behavior.putLogin(
                profile.userId,
                deviceAdid,
                profile.gender.value,
                profile.birthYear.toString(),
            ) { result -> sendResponse(result, response) }
        }
    }

    internal class User(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        /**
         * Created lazily, like the Login behavior, and reused by all three requests on this
         * instance.
         */
        private val behavior: UserDataBehavior.User by lazy {
            UserDataBehavior.User(behaviorContext)
        }

        fun postDeviceAdid(deviceAdid: String, response: (InteractDataResult<Unit>) -> Unit) {
            behavior.postDeviceAdid(deviceAdid) { result -> sendResponse(result, response) }
        }

        fun postVerifyAge(birthDate: String, response: (InteractDataResult<Unit>) -> Unit) {
            behavior.postVerifyAge(birthDate) { result -> sendResponse(result, response) }
        }

        /**
         * Both fields are nullable and default to null, so a caller can pass only the one to
         * change; they reach the behavior unchanged.
         */
        fun putMe(gender: Int? = null, birthDate: String? = null, response: (InteractDataResult<Unit>) -> Unit) {
            behavior.putMe(gender, birthDate) { result -> sendResponse(result, response) }
        }
    }
}
