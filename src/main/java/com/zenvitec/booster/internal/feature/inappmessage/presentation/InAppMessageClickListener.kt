/*
 * Receives a click on an in-app message, with its campaign, deep link and destination.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

internal interface InAppMessageClickListener {
    fun onClick(campaignId: String, deepLink: String, destination: String)
}
