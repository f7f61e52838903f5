/*
 * Lists the keys allowed in user event value maps; track replaces each key with its string before
 * dispatch.
 */
package com.zenvitec.booster.internal.feature.userevent

enum class UserEventValueKey(val value: String) {
    CAMPAIGN_ID("campaign_id"),
    CAMPAIGN_ENTRY_POINT_NAME("campaign_entry_point_name"),
    REWARD_TAB_ITEM_NAME("reward_tab_item_name"),
    PAGE_NAME("page_name"),
    INDEX("index"),
    TARGET("target"),
    LOCATION("location"),
}
