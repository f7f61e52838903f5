/*
 * Parses a feed list reply into FeedData: a cursor string plus one FeedItemsData per entry of the
 * items array. Each item's impression_urls array becomes a list of strings, and its reward
 * condition and ad type strings go through their enums' from functions. An optional creative
 * object becomes FeedCreativeData. Entries are gathered in itemsDataList and wrapped with the
 * cursor once the loop ends.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedADType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedCreativeData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedItemsData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedRewardConditionType
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray
import org.json.JSONObject

internal class ResFeedList : BehaviorFactory() {
    var result: FeedData = FeedData()
    /**
     * Filled by mapper in array order, then passed to FeedData as its items.
     */
    private val itemsDataList = ArrayList<FeedItemsData>()

    /**
     * Copies each element in order, so ["a","b"] gives a two-item list. A null array gives an
     * empty list rather than null.
     */
    private fun makeImpressionUrls(impressionUrls: JSONArray?): List<String> {
        val mutableList: MutableList<String> = arrayListOf()
        if (impressionUrls != null) {
            val length = impressionUrls.length()
            for (i in 0 until length) {
                // impression string value
                mutableList.add(impressionUrls.getString(i))
            }
        }
        return mutableList
    }

    override fun mapper(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        val cursor = jsonObject.toStringValue(key = "cursor")
        // getJSONArray throws JSONException when items is missing or not an array, and
        // JSONObject(responseValue) above does the same for malformed text, so mapper stops there
        // without setting result. impression_urls is also read with getJSONArray, so an item
        // lacking it throws as well.
        jsonObject.getJSONArray("items").until { item: JSONObject ->
            itemsDataList.add(
                FeedItemsData(
                    id = item.toStringValue(key = "id"),
                    name = item.toStringValue(key = "name"),
                    impressionUrls = makeImpressionUrls(impressionUrls = item.getJSONArray("impression_urls")),
                    reward = item.toIntValue(key = "reward", default = 0),
                    rewardCondition = FeedRewardConditionType.from(value = item.toStringValue(key = "reward_condition")),
                    checkParticipationUrl = item.toStringValue(key = "check_participation_url"),
                    type = FeedADType.from(value = item.toStringValue(key = "type")),
                    creative = item.toJSONObjectValue(key = "creative")?.let {
                        // Built only when toJSONObjectValue returns an object for creative;
                        // otherwise creative is null. Width and height pass 0 as their defaults
                        // and is_deeplink passes false.
                        FeedCreativeData(
                            title = it.toStringValue(key = "title"),
                            description = it.toStringValue(key = "description"),
                            clickURL = it.toStringValue("click_url"),
                            callToAction = it.toStringValue(key = "call_to_action"),
                            width = it.toIntValue(key = "width", default = 0),
                            height = it.toIntValue(key = "height", default = 0),
                            iconURL = it.toStringValue(key = "icon_url"),
                            imageURL = it.toStringValue(key = "image_url"),
                            isDeeplink = it.toBooleanValue(key = "is_deeplink", default = false)
                        )
                    },
                    payload = item.toStringValue(key = "payload"),
                )
            )
        }
        // The cursor read before the loop is paired here with the collected items.
        this.result = FeedData(
            cursor = cursor,
            items = itemsDataList
        )
    }
}
