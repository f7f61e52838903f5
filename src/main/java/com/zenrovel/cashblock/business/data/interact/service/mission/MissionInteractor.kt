/*
 * Mission wraps the mission behavior for posting an action value on a mission and for reading one
 * mission by id. Both calls forward to a behavior built lazily from the inherited behaviorContext
 * and return its result through the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.mission

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.mission.MissionDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

object MissionInteractor {

    class Mission(private val blockContext: Context, private val blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy { MissionDataBehavior.Mission(behaviorContext) }

        fun postAction(missionId: String, actionValue: Int, response: (InteractDataResult<MissionData>) -> Unit) = behavior.postAction.invoke(missionId, actionValue) { result -> this@Mission.sendResponse(result = result, response = response) }

        /**
         * Reads a single mission through the behavior's retrieveUser call, and the result is typed
         * as MissionData.
         */
        fun retrieveMission(missionId: String, response: (InteractDataResult<MissionData>) -> Unit) = behavior.retrieveUser.invoke(missionId) { result -> this@Mission.sendResponse(result = result, response = response) }
    }

}
