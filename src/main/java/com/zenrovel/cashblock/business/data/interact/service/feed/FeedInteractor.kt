/*
 * Feed wraps the feed data behavior for loading a page of feed items and for reporting
 * participation in one item. Both calls forward their arguments to a behavior built lazily from
 * the inherited behaviorContext, then route its result through the inherited sendResponse to the
 * caller's callback.
 */
package com.zenrovel.cashblock.business.data.interact.service.feed

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.feed.FeedDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import com.zenrovel.cashblock.domain.model.user.entity.UserGender

object FeedInteractor {

    class Feed(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {

        private val behavior by lazy { FeedDataBehavior.Feed(behaviorContext) }

        /**
         * Only deviceAdid, placementID and response must be given; targetFill defaults to 10,
         * gender to the FEMALE value of UserGender, and every other string to empty. The call
         * returns whatever the behavior's invoke returns.
         */
        fun retrieveList(
            deviceAdid: String,
            targetFill: Int = 10,
            cursor: String = "",
            placementID: String,
            birthday: String = "",
            gender: String = UserGender.FEMALE.value,
            ifv: String = "",
            carrier: String = "",
            deviceName: String = "",
            latitude: String = "",
            longitude: String = "",
            userAgent: String = "",
            response: (InteractDataResult<FeedData>) -> Unit
        ) = behavior.retrieveList.invoke(
            deviceAdid, targetFill, cursor, placementID, birthday, gender, ifv, carrier,
            deviceName,
            latitude,
            longitude,
            userAgent
        ) { result -> sendResponse(result = result, response = response) }


        fun postParticipate(
            adId: String,
            deviceAdid: String,
            payload: String,
            placementID: String,
            response: (InteractDataResult<FeedParticipateData>) -> Unit
        ) {
            // All four ids are Strings passed by position, so swapping two of them still compiles
            // but sends the wrong values.
            behavior.postParticipate.invoke(
                adId,
                deviceAdid,
                payload,
                placementID
            ) { result -> sendResponse(result = result, response = response) }
        }
    }

}
