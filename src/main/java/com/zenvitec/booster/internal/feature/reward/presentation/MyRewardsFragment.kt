/*
 * Shows the signed-in user's reward summary as a list of clickable entries built in code.
 * onCreateView checks login off the main thread. When logged in, it injects dependencies, gets an
 * activity-scoped MyRewardsViewModel, asks it to load rewards and observes its view state; when
 * logged out, it hides the whole view. Every view-state emission clears the list and rebuilds it:
 * nothing when no reward type is enabled, one full-width banner when exactly one is, and one
 * weighted button per enabled type otherwise. onResume reloads rewards once the view model exists,
 * and clicks on point or gifticon entries log a tracking event and open the matching screen.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentMyRewardsBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.RewardBanner
import com.zenvitec.booster.internal.feature.component.RewardBannerComponent
import com.zenvitec.booster.internal.feature.component.RewardButton
import com.zenvitec.booster.internal.feature.component.RewardButtonComponent
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.reward.domain.model.toShortString
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.ui.toPxInt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Dependencies are not set at construction; they arrive through the inject call on the user
 * component, and only after the login check reports true.
 */
@UserScope
internal class MyRewardsFragment : Fragment() {
    /**
     * Holds the login-check subscription: it is cleared when the view is destroyed and disposed
     * for good in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by the inject call in onCreateView, so nothing may read it before that call has
     * run.
     */
    @Inject
    lateinit var viewModelFactory: MyRewardsViewModelFactory
    /**
     * Assigned only after the login check reports true; loadViewState relies on isInitialized to
     * skip reloads before then.
     */
    private lateinit var viewModel: MyRewardsViewModel
    private var _binding: BstFragmentMyRewardsBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, and every list-building method
     * goes through it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BstFragmentMyRewardsBinding.inflate(inflater, container, false)

        // The login check is subscribed on the io scheduler but delivered on the main thread,
        // because its result touches views and creates the view model.
        disposables.add(
            BuzzBooster.isUserLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        // Must come before the provider below, since viewModelFactory is filled in
                        // only by this call.
                        BuzzBooster.userComponent?.inject(this)

                        // Scoping to requireActivity() means fragments of the same activity share
                        // one MyRewardsViewModel and whatever it has loaded.
                        viewModel =
                            ViewModelProvider(
                                requireActivity(),
                                viewModelFactory,
                            ).get(MyRewardsViewModel::class.java)
                        // Triggers the first load; observeViewState then renders every state the
                        // view model posts.
                        viewModel.loadReward()
                        observeViewState()
                    } else {
                        // When logged out, the whole layout is hidden and no view model is
                        // created, so later loadViewState calls do nothing.
                        binding.root.visibility = View.GONE
                    }
                }, { }),
        )

        return binding.root
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a
        // recreated view registers a fresh observer.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.myRewardsList.removeAllViews()
            // The list was just emptied, which also resets the childCount the button methods use
            // for spacing. This counts the enabled types among the four; for example, coupon and
            // ticket enabled gives 2.
            val rewardTypeEnabledCount =
                listOf(
                    viewState.isCouponEnabled,
                    viewState.isGifticonEnabled,
                    viewState.isTicketEnabled,
                    viewState.isExternalPointEnabled,
                ).count { it }

            // With no type enabled, the list stays empty and no show event is tracked.
            if (rewardTypeEnabledCount == 0) {
                return@observe
            }

            // Tracked on every emission that shows at least one entry, so a reload from onResume
            // logs it again.
            UserEventTracker.track(UserEventType.REWARD_TAB_SHOW)

            // With exactly one type enabled, a full-width banner is shown instead of buttons. Only
            // one when branch can match, so the branch order decides nothing.
            if (rewardTypeEnabledCount == 1) {
                when {
                    viewState.isCouponEnabled -> addCouponBanner()
                    viewState.isExternalPointEnabled -> addPointBanner()
                    viewState.isGifticonEnabled -> addGifticonBanner(viewState.myRewards.gifticons)
                    viewState.isTicketEnabled -> addTicketBanner(viewState.myRewards.tickets)
                }
                return@observe
            }

            // With two or more types enabled, buttons are added in the fixed order coupon, point,
            // gifticon, ticket. For example, with coupon and gifticon enabled, the coupon button
            // comes first with no margin and the gifticon button follows with a left margin.
            if (viewState.isCouponEnabled) {
                addCouponRewardButton(viewState.myRewards.coupons.toShortString(), viewState.brandColorTheme)
            }
            if (viewState.isExternalPointEnabled) {
                addPointExchangeButton(viewState.brandColorTheme)
            }
            if (viewState.isGifticonEnabled) {
                addGifticonRewardButton(viewState.myRewards.gifticons.toShortString(), viewState.brandColorTheme)
            }
            if (viewState.isTicketEnabled) {
                addTicketRewardButton(viewState.myRewards.tickets.toShortString(), viewState.brandColorTheme)
            }
        }
    }

    /**
     * The point banner shows no count, only a description and a badge image from resources; a
     * click tracks the item-click event and opens ExternalPointExchangeActivity.
     */
    private fun addPointBanner() {
        val rewardBannerComponent =
            RewardBannerComponent(
                description = resources.getString(R.string.bst_naverpay_point_description),
                imageId = R.drawable.bst_ic_naverpay_point_badge,
            )

        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(rewardBannerComponent)
        rewardBanner.setOnClickListener {
            UserEventTracker.track(
                UserEventType.REWARD_TAB_ITEM_CLICK,
                mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to "naverpay"),
            )
            ExternalPointExchangeActivity.startActivity(requireContext())
        }
        // Banners fill the width and take their height from 48 passed through toPxInt, the same as
        // the other banners.
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                48.toPxInt(requireContext()),
            ),
        )
    }

    /**
     * The point exchange button has no count, so its amount is an empty string; its click does the
     * same as the point banner's.
     */
    private fun addPointExchangeButton(brandColorTheme: BrandColorTheme) {
        // A width of 0 with weight 1 lets the buttons in a LinearLayout share the row equally.
        // These params are handed to renderView, not addView.
        val rewardButtonLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        rewardButtonLayoutParams.weight = 1f

        val title = resources.getString(R.string.bst_point_exchange)

        val rewardButtonComponent =
            RewardButtonComponent(
                text = title,
                amount = "",
                imageId = R.drawable.bst_ic_naverpay,
            )

        // Only a button added after an existing child gets the left gap. The first entry sits
        // flush, and each later one is spaced by 8 passed through toPxInt.
        if (binding.myRewardsList.childCount > 0) {
            rewardButtonLayoutParams.leftMargin = 8.toPxInt(requireContext())
        }
        val rewardButton = RewardButton(requireContext())
        rewardButton.renderView(
            component = rewardButtonComponent,
            layoutParams = rewardButtonLayoutParams,
            brandColorTheme = brandColorTheme,
            actionListener =
                object : ComponentView.ActionListener {
                    override fun onAction(action: ComponentView.Action) {
                        UserEventTracker.track(
                            UserEventType.REWARD_TAB_ITEM_CLICK,
                            mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to "naverpay"),
                        )
                        ExternalPointExchangeActivity.startActivity(requireContext())
                    }
                },
        )
        binding.myRewardsList.addView(rewardButton)
    }

    /**
     * Takes the raw Int count. A positive count is formatted into the more-than-zero string; zero
     * or a negative count uses the zero string.
     */
    private fun addGifticonBanner(gifticonAmount: Int) {
        val title = resources.getString(R.string.bst_gifticon_title)
        val description =
            if (gifticonAmount > 0) {
                resources.getString(
                    R.string.bst_gifticon_description_more_than_zero,
                    gifticonAmount.toString(),
                )
            } else {
                resources.getString(R.string.bst_gifticon_description_zero)
            }

        val rewardBannerComponent =
            RewardBannerComponent(
                type = title,
                description = description,
            )

        // A click tracks the item-click event with the gifticon name and opens
        // GifticonListActivity.
        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(rewardBannerComponent)
        rewardBanner.setOnClickListener {
            UserEventTracker.track(
                UserEventType.REWARD_TAB_ITEM_CLICK,
                mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to "gifticon"),
            )
            GifticonListActivity.startActivity(requireContext())
        }
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                48.toPxInt(requireContext()),
            ),
        )
    }

    /**
     * Receives the gifticon count already shortened by toShortString; the layout and margin rules
     * match the other buttons, and a click does the same as the gifticon banner's.
     */
    private fun addGifticonRewardButton(
        gifticonAmount: String,
        brandColorTheme: BrandColorTheme,
    ) {
        val rewardButtonLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        rewardButtonLayoutParams.weight = 1f

        val title = resources.getString(R.string.bst_gifticon_title)

        val rewardButtonComponent =
            RewardButtonComponent(
                text = title,
                amount = gifticonAmount,
                imageId = R.drawable.bst_ic_gifticon,
            )

        if (binding.myRewardsList.childCount > 0) {
            rewardButtonLayoutParams.leftMargin = 8.toPxInt(requireContext())
        }
        val rewardButton = RewardButton(requireContext())
        rewardButton.renderView(
            component = rewardButtonComponent,
            layoutParams = rewardButtonLayoutParams,
            brandColorTheme = brandColorTheme,
            actionListener =
                object : ComponentView.ActionListener {
                    override fun onAction(action: ComponentView.Action) {
                        UserEventTracker.track(
                            UserEventType.REWARD_TAB_ITEM_CLICK,
                            mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to "gifticon"),
                        )
                        GifticonListActivity.startActivity(requireContext())
                    }
                },
        )
        binding.myRewardsList.addView(rewardButton)
    }

    /**
     * Built like the gifticon banner but with ticket strings and no image id. Its click listener
     * is empty, so no event is tracked.
     */
    private fun addTicketBanner(ticketAmount: Int) {
        val title = resources.getString(R.string.bst_ticket)
        val description =
            if (ticketAmount > 0) {
                resources.getString(
                    R.string.bst_ticket_description_more_than_zero,
                    ticketAmount.toString(),
                )
            } else {
                resources.getString(R.string.bst_ticket_description_zero)
            }

        val rewardBannerComponent =
            RewardBannerComponent(
                type = title,
                description = description,
            )

        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(rewardBannerComponent)
        rewardBanner.setOnClickListener {
            // Clicks on the ticket banner do nothing
        }
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                48.toPxInt(requireContext()),
            ),
        )
    }

    /**
     * The ticket button follows the same weight and margin rules; its action listener does nothing
     * and logs no event.
     */
    private fun addTicketRewardButton(
        ticketAmount: String,
        brandColorTheme: BrandColorTheme,
    ) {
        val rewardButtonLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        rewardButtonLayoutParams.weight = 1f

        val title = resources.getString(R.string.bst_ticket)

        val rewardButtonComponent =
            RewardButtonComponent(
                text = title,
                amount = ticketAmount,
                imageId = R.drawable.bst_ic_ticket,
            )

        if (binding.myRewardsList.childCount > 0) {
            rewardButtonLayoutParams.leftMargin = 8.toPxInt(requireContext())
        }
        val rewardButton = RewardButton(requireContext())
        rewardButton.renderView(
            component = rewardButtonComponent,
            layoutParams = rewardButtonLayoutParams,
            brandColorTheme = brandColorTheme,
            actionListener =
                object : ComponentView.ActionListener {
                    override fun onAction(action: ComponentView.Action) {
                        // Clicks on the ticket button do nothing
                    }
                },
        )
        binding.myRewardsList.addView(rewardButton)
    }

    /**
     * The coupon banner shows a fixed description with no count, and clicking it does nothing.
     */
    private fun addCouponBanner() {
        val title = resources.getString(R.string.bst_coupon)
        val description = resources.getString(R.string.bst_coupon_description)

        val rewardBannerComponent =
            RewardBannerComponent(
                type = title,
                description = description,
            )

        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(rewardBannerComponent)
        rewardBanner.setOnClickListener {
            // Clicks on the coupon banner do nothing
        }
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                48.toPxInt(requireContext()),
            ),
        )
    }

    /**
     * Receives the coupon count shortened by toShortString. The layout rules are the same as the
     * other buttons, and the action is empty.
     */
    private fun addCouponRewardButton(
        couponAmount: String,
        brandColorTheme: BrandColorTheme,
    ) {
        val rewardButtonLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        rewardButtonLayoutParams.weight = 1f

        val title = resources.getString(R.string.bst_coupon)

        val rewardButtonComponent =
            RewardButtonComponent(
                text = title,
                amount = couponAmount,
                imageId = R.drawable.bst_ic_coupon,
            )

        if (binding.myRewardsList.childCount > 0) {
            rewardButtonLayoutParams.leftMargin = 8.toPxInt(requireContext())
        }
        val rewardButton = RewardButton(requireContext())
        rewardButton.renderView(
            component = rewardButtonComponent,
            layoutParams = rewardButtonLayoutParams,
            brandColorTheme = brandColorTheme,
            actionListener =
                object : ComponentView.ActionListener {
                    override fun onAction(action: ComponentView.Action) {
                        // Clicks on the coupon button do nothing
                    }
                },
        )
        binding.myRewardsList.addView(rewardButton)
    }

    /**
     * clear disposes a pending login check but keeps the container usable, so a later onCreateView
     * can add a new subscription.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // dispose is final: anything added to the container afterwards is disposed at once.
        disposables.dispose()
    }

    /**
     * Reloads rewards; the observer renders the result. Does nothing until the login check has
     * created the view model.
     */
    fun loadViewState() {
        if (::viewModel.isInitialized) {
            viewModel.loadReward()
        }
    }

    /**
     * Refreshes rewards on every resume. If the login check has not completed yet, this is skipped
     * and the load in onCreateView's subscriber does the first fetch.
     */
    override fun onResume() {
        super.onResume()

        loadViewState()
    }

    companion object {
        const val TAG = "MyRewardsFragment"

        /**
         * Takes no arguments, because all state comes from injection and the shared view model.
         */
        @JvmStatic
        fun newInstance(): MyRewardsFragment {
            return MyRewardsFragment()
        }
    }
}
