/*
 * Opens the home screen or a campaign screen, but only while a user session is active. The single
 * instance is created by init, which asks the given UserComponent to inject it, and is cleared by
 * destroy. Each show method first checks for that instance: if there is none it opens an error
 * screen that asks for login, otherwise it starts the requested activity. The move-button click
 * listener is kept here independently of the instance. The enabled state of that button is only
 * broadcast on RxBus and is not stored.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.app.Activity
import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.external.campaign.OptInMarketingCampaignMoveButtonClickListener
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.rxbus.OptInMarketingMoveButtonEnabledEvent
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import com.zenvitec.lib.rxbus.RxBus

@UserScope
class BuzzBoosterCampaign {
    companion object {
        /**
         * Volatile so that a thread calling a show method sees the latest value written by init or
         * destroy; init writes inside a lock on the companion, while destroy writes without one.
         */
        @Volatile
        private var instance: BuzzBoosterCampaign? = null

        /**
         * Kept outside the instance, so a listener stays set across destroy and a later init.
         */
        private var moveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener? = null

        private fun startErrorActivityWhenNotInitialized(activity: Activity) {
            // The error screen opens only when the elvis branch runs, that is when instance is
            // null; the call's result is thrown away.
            instance ?: ErrorActivity.startActivity(
                activity,
                activity.getString(R.string.bst_campaign_title),
                activity.getString(R.string.bst_login_needed)
            )
        }

        @JvmStatic
        internal fun init(userComponent: UserComponent) {
            synchronized(this) {
                instance = BuzzBoosterCampaign()
                // The non-null assertion holds because the assignment happens just above, inside
                // the same lock.
                userComponent.inject(instance!!)
            }
        }

        @JvmStatic
        internal fun destroy() {
            instance = null
        }

        internal var optInMarketingCampaignMoveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener?
            get() = moveButtonClickListener
            set(listener) {
                moveButtonClickListener = listener
            }

        @JvmStatic
        fun removeOptInMarketingCampaignMoveButtonClickListener() {
            optInMarketingCampaignMoveButtonClickListener = null
        }

        @JvmStatic
        fun setOptInMarketingCampaignMoveButtonClickListener(optInMarketingCampaignMoveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener) {
            BuzzBoosterCampaign.optInMarketingCampaignMoveButtonClickListener = optInMarketingCampaignMoveButtonClickListener
        }

        @JvmStatic
        fun setOptInMarketingMoveButtonIsEnabled(isEnabled: Boolean) {
            // Nothing is stored here; subscribers to this RxBus event decide what the button does.
            RxBus.publish(OptInMarketingMoveButtonEnabledEvent(isEnabled))
        }

        @JvmStatic
        fun showHome(activity: Activity) {
            startErrorActivityWhenNotInitialized(activity)
            // When instance is null the error screen was already opened above, so nothing else
            // happens.
            instance?.run {
                HomeActivity.startActivity(activity)
            }
        }

        @JvmStatic
        fun showCampaign(activity: Activity, campaignId: String) {
            startErrorActivityWhenNotInitialized(activity)
            instance?.run {
                CampaignActivity.startActivity(activity, campaignId = campaignId)
            }
        }

        @JvmStatic
        fun showCampaign(activity: Activity, campaignType: CampaignType) {
            startErrorActivityWhenNotInitialized(activity)
            instance?.run {
                CampaignActivity.startActivity(activity, campaignType)
            }
        }
    }
}
