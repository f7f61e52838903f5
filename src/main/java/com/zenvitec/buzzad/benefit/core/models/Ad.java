/*
 * Gson model of one ad. Fields are filled from the server's JSON keys through SerializedName, and
 * the getters smooth over missing data. Title, description and call to action are read through the
 * creative. An absent impression list becomes an empty list, and an absent campaign type falls
 * back to ZENVITEC_AD. unitId and creative have setters, so both can be replaced after parsing.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * One campaign as the ad server sends it, with the URLs of its events.
 */
public class Ad {
    @SerializedName("id")
    private int id;
    @SerializedName("unit_id")
    private String unitId;
    @SerializedName("revenue_type")
    private String revenueType;
    /**
     * A primitive, so a missing key leaves 0; the same holds for id, actionReward and order.
     */
    @SerializedName("reward")
    private int reward;
    @SerializedName("action_reward")
    private int actionReward;
    /**
     * Gson reads any value other than "receivable" or "received" as null, as it does when the key
     * is missing.
     */
    @SerializedName("reward_status")
    private RewardStatus rewardStatus;
    @SerializedName("action_type")
    private String actionType;
    @SerializedName("creative")
    private Creative creative;
    @SerializedName("product")
    private Product product;
    @SerializedName("impression_urls")
    private List<String> impressionUrls;
    @SerializedName("reward_url")
    private String rewardUrl;
    @SerializedName("conversion_check_url")
    private String conversionCheckUrl;
    @SerializedName("reward_status_url")
    private String rewardStatusUrl;
    @SerializedName("placement_id")
    private String placementId;
    @SerializedName("order")
    private int order;
    @SerializedName("adnetwork_campaign_type")
    private AdnetworkCampaignType adnetworkCampaignType;

    public int getId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * The loader stamps the unit the ad was requested for.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getRevenueType() {
        return revenueType;
    }

    public boolean isCps() {
        // equalsIgnoreCase makes "CPS" and "cps" both count, and a null revenue type gives false
        // instead of throwing.
        return "cps".equalsIgnoreCase(revenueType);
    }

    public int getReward() {
        return reward;
    }

    public int getActionReward() {
        return actionReward;
    }

    public RewardStatus getRewardStatus() {
        return rewardStatus;
    }

    /**
     * True for campaigns whose action (an install, a sign-up) happens outside the landing page, so
     * the client asks the server whether it converted.
     */
    public boolean isActionTypeForClient() {
        // A null action type gives false, and any other value except exactly "landing" gives true.
        // The check is case-sensitive, so "LANDING" counts as a client action.
        return actionType != null && !"landing".equals(actionType);
    }

    public Creative getCreative() {
        return creative;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }

    public Product getProduct() {
        return product;
    }

    public String getTitle() {
        // Null both when the ad has no creative and when the creative has no title; the two
        // getters below work the same way.
        return creative == null ? null : creative.getTitle();
    }

    public String getDescription() {
        return creative == null ? null : creative.getDescription();
    }

    public String getCallToAction() {
        return creative == null ? null : creative.getCallToAction();
    }

    public List<String> getImpressionUrls() {
        // Never null: a missing list becomes the immutable empty list, and a present list is
        // returned as the same instance, not a copy.
        return impressionUrls == null ? Collections.emptyList() : impressionUrls;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public String getConversionCheckUrl() {
        return conversionCheckUrl;
    }

    public String getRewardStatusUrl() {
        return rewardStatusUrl;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getOrder() {
        return order;
    }

    public AdnetworkCampaignType getAdnetworkCampaignType() {
        // Null, whether from a missing key or an unreadable value, falls back to ZENVITEC_AD, so
        // callers never see null.
        return adnetworkCampaignType == null ? AdnetworkCampaignType.ZENVITEC_AD : adnetworkCampaignType;
    }

    public enum RewardStatus {
        @SerializedName("receivable")
        RECEIVABLE,
        @SerializedName("received")
        RECEIVED,
    }
}
