/*
 * Hosts the point summary and the redemption history as two fragments under a toolbar and a
 * swipe-to-refresh layout. onCreate inflates the layout, applies window insets, wires the views
 * and records the start of a page session. Each fragment is placed under a fixed tag, and a swipe
 * refresh later uses those tags to find both fragments and reload them. The toolbar icon finishes
 * the activity.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityPointRedemptionHistoryBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil

/**
 * The activity shows [PointFragment] and [PointRedemptionHistoryFragment].
 */
internal class PointRedemptionHistoryActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityPointRedemptionHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityPointRedemptionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(WindowInsetsUtil) { setupWindowInsets() }
        setupViews()
        UserEventTracker.trackPageSessionStart(
            Page.PointRedemptionHistory,
        )
    }

    /**
     * Identifies this screen to the base activity. The page value is the same one passed to the
     * session-start event in onCreate.
     */
    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.POINT_REDEMPTION_HISTORY

    override val buzzBoosterPage: Page
        get() = Page.PointRedemptionHistory

    private fun addPointFragment() {
        // Reuses a fragment the manager already holds under this tag, as after recreation;
        // otherwise it creates one with the history button flag off. refreshAll looks the fragment
        // up by this same tag.
        val pointFragment =
            (supportFragmentManager.findFragmentByTag(PointFragment.TAG)
                ?: PointFragment.newInstance(false)) as PointFragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.pointContainerView, pointFragment, PointFragment.TAG)
            .commit()
    }

    private fun addHistoryFragment() {
        // The literal tag used here must match the string looked up in refreshAll, or a refresh
        // will silently skip this fragment.
        val historyFragment =
            (supportFragmentManager.findFragmentByTag("PointRedemptionHistoryFragment")
                ?: PointRedemptionHistoryFragment()) as PointRedemptionHistoryFragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.pointHistoryContainerView, historyFragment, "PointRedemptionHistoryFragment")
            .commit()
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.bst_point_redemption_history_title)
        binding.toolbar.setIconOnClickListener {
            finish()
        }
    }

    private fun setupViews() {
        setupToolbar()
        addPointFragment()
        addHistoryFragment()
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshAll(this)
        }
    }

    /**
     * Asks each fragment found by tag to reload, skipping any that is missing or of another type.
     * It then stops the spinner at once, without waiting for either load to finish.
     */
    private fun refreshAll(pointRedemptionHistoryActivity: PointRedemptionHistoryActivity) {
        pointRedemptionHistoryActivity.supportFragmentManager.findFragmentByTag(PointFragment.TAG).let { fragment ->
            if (fragment is PointFragment) {
                // Has no effect if this fragment's login check has not yet produced a view model.
                fragment.loadViewState()
            }
        }
        pointRedemptionHistoryActivity.supportFragmentManager.findFragmentByTag("PointRedemptionHistoryFragment").let { fragment ->
            if (fragment is PointRedemptionHistoryFragment) {
                fragment.loadViewState()
            }
        }
        pointRedemptionHistoryActivity.binding.swipeRefreshLayout.isRefreshing = false
    }

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            // Builds an explicit intent with no extras, since the screen needs no input.
            return Intent(context, PointRedemptionHistoryActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
