/*
 * Home screen that places a points fragment, a my-rewards fragment and a campaign list fragment
 * into three container views. onCreate builds the layout, attaches the fragments, wires the
 * toolbar and pull-to-refresh, and then records the page visit. Each fragment is registered under
 * a fixed tag. That tag lets a fragment restored after recreation be reused, and lets refresh find
 * it again. Pull-to-refresh reloads only the points and rewards fragments. Tapping the points area
 * opens the redemption history and records a click event.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityHomeBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil.setupWindowInsets

internal class HomeActivity : DestroyableAppCompatActivity() {
    companion object {
        /**
         * Explicit intent with no extras; the screen needs no input.
         */
        fun makeStartActivityIntent(context: Context) =
                Intent(context, HomeActivity::class.java)

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(
                    makeStartActivityIntent(context)
            )
        }
    }

    /**
     * These overrides hand the base activity the tag and page that identify this screen as home.
     */
    override val buzzBoosterActivityTag get() = BuzzBoosterActivityTag.HOME

    override val buzzBoosterPage get() = Page.Home

    private lateinit var binding: BstActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BstActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addPointFragment()
        addMyRewardsFragment()
        addCampaignListFragment()
        setupToolbar()
        setupSwipeRefresh()
        trackPageVisit()
        setupWindowInsets()
    }

    private fun addPointFragment() {
        // The tag is reused after a configuration change, when the fragment manager has restored
        // the old fragment. The cast throws if anything other than a PointFragment was registered
        // under "PointFragment".
        val fragment = (supportFragmentManager.findFragmentByTag("PointFragment")
            ?: PointFragment.newInstance(true)) as PointFragment
        // replace with the same tag keeps exactly one fragment per container. commit is
        // asynchronous, so the fragment is not attached yet when this method returns.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.pointContainerView,
                fragment,
                "PointFragment"
            ).commit()

        // The click listener is set on the container view, not on the fragment.
        binding.pointContainerView.setOnClickListener(::onPointClick)
    }

    private fun addMyRewardsFragment() {
        val fragment = (supportFragmentManager.findFragmentByTag("MyRewardsFragment")
            ?: MyRewardsFragment.newInstance()) as MyRewardsFragment
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.myRewardsContainerView,
                fragment,
                "MyRewardsFragment"
            ).commit()
    }

    private fun addCampaignListFragment() {
        // No cast here, so any fragment found under this tag is accepted as it is.
        val fragment = supportFragmentManager.findFragmentByTag("CampaignListFragment")
            ?: ListEntryPointFragment()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.campaignContainerView,
                fragment,
                "CampaignListFragment"
            ).commit()
    }

    private fun setupToolbar() {
        binding.campaignToolbar.setTitle(R.string.bst_campaign_title)
        binding.campaignToolbar.setIconOnClickListener { finish() }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The campaign list fragment is not reloaded on refresh.
            reloadViewStates()
        }
    }

    private fun onPointClick(v: View?) {
        PointRedemptionHistoryActivity.startActivity(this)

        // The event is recorded after the history screen is asked to start.
        UserEventTracker.track(UserEventType.POINT_VIEW_CLICK)
    }

    private fun trackPageVisit() {
        UserEventTracker.track(
                UserEventType.PAGE_VISIT,
                mapOf(
                        UserEventValueKey.PAGE_NAME to "home"
                )
        )

        // Opens a page session for Home in addition to the one-off visit event above.
        UserEventTracker.trackPageSessionStart(Page.Home)
    }

    /**
     * Safe casts make this do nothing for a fragment that is missing, for example when its commit
     * has not run yet.
     */
    private fun reloadViewStates() {
        (supportFragmentManager.findFragmentByTag("PointFragment") as? PointFragment)?.loadViewState()
        (supportFragmentManager.findFragmentByTag("MyRewardsFragment") as? MyRewardsFragment)?.loadViewState()

        // The spinner is cleared as soon as the two load calls return, not when any data they
        // fetch arrives.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
