/*
 * Groups the per-plugin switches, one boolean each plus the sealed external point state.
 */
package com.zenvitec.booster.internal.feature.config.domain.model

data class Plugins(
    val point: Boolean,
    val externalPoint: ExternalPointPlugin,
    val isGifticonEnabled: Boolean,
    val isCouponEnabled: Boolean,
    val isTicketEnabled: Boolean,
)
