/*
 * Keeps per-campaign page state as one Gson-encoded JSON list under a single SharedPreferences
 * key. Every public method starts with loadCampaignPageStates, which drops entries older than 180
 * days and writes the pruned list back, so even a read rewrites storage. The update overloads then
 * merge, add or replace entries by campaignId and save the whole list again.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KClass

internal class LocalCampaignDataSource(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
) {
    private fun loadCampaignPageStates(): MutableList<CampaignPageState> {
        val jsonCampaignPageStates = sharedPreferences.get(KEY_CAMPAIGN_PAGE_STATE_LIST, String::class)
        // An empty stored string yields a new empty list, with no parsing and no write-back.
        if (jsonCampaignPageStates.isEmpty()) return mutableListOf()

        val campaignPageStates: List<CampaignPageState> = gson.fromJson(
            jsonCampaignPageStates,
            object : TypeToken<List<CampaignPageState>>() {}.type,
        )

        return campaignPageStates.filterRecentPageStates()
    }

    // Keeps only states updated within the last half year and stores the pruned list.
    private fun List<CampaignPageState>.filterRecentPageStates(): MutableList<CampaignPageState> = this
        .filter { it.updatedAt > System.currentTimeMillis() - ONE_YEAR_IN_MILLIS / 2 }
        .toMutableList()
        .also { sharedPreferences.set(KEY_CAMPAIGN_PAGE_STATE_LIST, gson.toJson(it)) }

    private fun saveCampaignPageStates(campaignPageStates: List<CampaignPageState>) {
        sharedPreferences.set(KEY_CAMPAIGN_PAGE_STATE_LIST, gson.toJson(campaignPageStates))
    }

    /**
     * Returns the first state whose campaignId matches, or null if none does.
     */
    fun fetchCampaignPageState(campaignId: String): CampaignPageState? = loadCampaignPageStates().find { it.campaignId == campaignId }

    /**
     * Keeps states only for the given campaigns, carrying over isUserEntered (false when new) and
     * using constructor defaults for other fields. Example: stored A(entered), B and campaigns [A,
     * C] save A(entered), C(not entered), so B is dropped.
     */
    fun updateCampaignPageState(campaigns: List<Campaign>) {
        val oldCampaignPageStates = loadCampaignPageStates()

        val mergedCampaignPageStates = campaigns.map { campaign ->
            val oldState = oldCampaignPageStates.find { it.campaignId == campaign.id }
            CampaignPageState(
                campaignId = campaign.id,
                isUserEntered = oldState?.isUserEntered ?: false,
            )
        }

        saveCampaignPageStates(mergedCampaignPageStates)
    }

    /**
     * Appends a default state only when none exists for this id; an existing state stays
     * unchanged.
     */
    fun updateCampaignPageState(campaign: Campaign) {
        val campaignState = loadCampaignPageStates()

        val hasInitializedCampaignPageState = campaignState.any { it.campaignId == campaign.id }
        if (hasInitializedCampaignPageState.not()) {
            saveCampaignPageStates(
                campaignState
                    .toMutableList()
                    .apply { add(CampaignPageState(campaignId = campaign.id)) },
            )
        }
    }

    /**
     * Replaces the first state with the same campaignId, or adds one if absent; the new state
     * always goes to the end of the list.
     */
    fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        val loadedCampaignPageStates = loadCampaignPageStates()

        loadedCampaignPageStates.find { it.campaignId == campaignPageState.campaignId }?.let {
            loadedCampaignPageStates.remove(it)
        }
        loadedCampaignPageStates.add(campaignPageState)
        saveCampaignPageStates(loadedCampaignPageStates)
    }

    /**
     * Picks the typed getter from kClass and casts the result to T; any other type throws
     * UnsupportedOperationException.
     */
    private inline fun <reified T : Any> SharedPreferences.get(key: String, kClass: KClass<T>) = when (kClass) {
        String::class -> getString(key, SharedPreferenceHelper.defaultString)
        Int::class -> getInt(key, SharedPreferenceHelper.defaultInteger)
        Boolean::class -> getBoolean(key, SharedPreferenceHelper.defaultBoolean)
        Float::class -> getFloat(key, SharedPreferenceHelper.defaultFloat)
        Long::class -> getLong(key, SharedPreferenceHelper.defaultLong)
        else -> throw UnsupportedOperationException("Not yet implemented")
    } as T

    companion object {
        private const val KEY_CAMPAIGN_PAGE_STATE_LIST = "BOOSTER_CAMPAIGN_PAGE_STATE_LIST"
        /**
         * 86,400,000 ms per day times 360L gives 31,104,000,000 ms as a Long; the recency cutoff
         * uses half of it, 180 days.
         */
        private const val ONE_YEAR_IN_MILLIS = 24 * 3600 * 1_000 * 360L
    }
}
