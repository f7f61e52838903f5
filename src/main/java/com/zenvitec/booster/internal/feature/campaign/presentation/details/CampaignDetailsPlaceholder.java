/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

public final class CampaignDetailsPlaceholder {}
