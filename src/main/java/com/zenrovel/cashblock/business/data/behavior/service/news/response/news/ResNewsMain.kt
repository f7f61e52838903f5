/*
 * Turns a news response body that is a JSON array into NewsMainData entries, keeping the array's
 * order. Ten string fields are read from each element by name with toStringValue.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news.response.news

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until

import org.json.JSONArray

internal class ResNewsMain : BehaviorFactory() {
    /**
     * mapper only ever appends to this list and never clears it.
     */
    val result = mutableListOf<NewsMainData>()
    override fun mapper(responseValue: String) {
        // org.json throws JSONException here if the body is not a JSON array, and then no entries
        // are added.
        val jsonArray = JSONArray(responseValue)
        jsonArray.until { jsonObject ->
            this.result.add(
                NewsMainData(
                    rcID = jsonObject.toStringValue("rcID"),
                    title = jsonObject.toStringValue("title"),
                    description = jsonObject.toStringValue("description"),
                    content = jsonObject.toStringValue("content"),
                    image = jsonObject.toStringValue("image"),
                    link = jsonObject.toStringValue("link"),
                    icon = jsonObject.toStringValue("icon"),
                    category = jsonObject.toStringValue("category"),
                    author = jsonObject.toStringValue("author"),
                    pubDate = jsonObject.toStringValue("pubDate")
                )
            )
        }
    }
}
