/*
 * Hosts a benefit feed screen whose content is driven by a state machine held in
 * BenefitHubFragmentViewModel: the fragment observes `state` and, for each state, updates views
 * and calls the view model's next step. This walks through profile, families-policy, config,
 * privacy-policy, list-loading and popup states. The companion builds instances with a Bundle of
 * feed config, entry point and optional deeplink, which onCreateView reads back before creating
 * the view model and view helpers. onViewCreated wires RecyclerViews, click handlers and every
 * LiveData observer, then calls `viewModel.initialize()` last. The binding exists only between
 * onCreateView and onDestroyView, and the app bar offset listener is attached only while the
 * fragment is resumed.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.external.BannerFragment
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangedDialog
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner.BenefitHubBuzzBannerViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.error.BenefitHubFullscreenErrorViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterItemDecoration
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.header.DefaultBenefitHubHeaderAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListDivider
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListFooterDecoration
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.BenefitHubLuckyBoxInterstitialViewHelper
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBottomSheetViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseListener
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzbenefit.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.errortracker.BuzzRemoteLog
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenvitec.buzzad.benefit.base.R as BaseR
import com.zenvitec.buzzad.browser.R as BrowserR
import com.zenvitec.buzzresource.R as ResourceR

/**
 * Screen controller for the benefit feed; all durable state lives in the view model, while this
 * class keeps view references and a few one-shot flags that reset only with a new instance.
 */
class BenefitHubFragment : Fragment() {
    companion object {
        private const val TAG: String = "BenefitHubFragment"

        /**
         * Argument keys are fully qualified so they cannot clash with other extras in the same
         * Bundle; onCreateView reads each one back under the same key.
         */
        const val EXTRA_FEED_CONFIG: String =
            "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_FEED_CONFIG"
        const val EXTRA_ENTRY_POINT: String =
            "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_ENTRY_POINT"
        const val EXTRA_DEEPLINK: String =
            "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK"

        /**
         * Uses the globally configured feed config when none is passed, cast to FeedConfig, and
         * marks the entry point as CUSTOM_FRAGMENT. Callers must set up the base config first, or
         * the cast fails.
         */
        @JvmStatic
        fun getInstance(feedConfig: FeedConfig? = null): BenefitHubFragment =
            getInstance(
                feedConfig
                    ?: BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig,
                EntryPoint(EntryPoint.Type.CUSTOM_FRAGMENT),
            )

        /**
         * Packs all three inputs into the arguments Bundle so they survive fragment recreation; a
         * null deeplink is stored as null, and onCreateView then reads null back.
         */
        fun getInstance(
            feedConfig: FeedConfig,
            entryPoint: EntryPoint,
            deeplink: Uri? = null,
        ): BenefitHubFragment =
            BenefitHubFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(EXTRA_FEED_CONFIG, feedConfig)
                        putParcelable(EXTRA_ENTRY_POINT, entryPoint)
                        putParcelable(EXTRA_DEEPLINK, deeplink)
                    }
            }
    }

    /**
     * Set in onCreateView from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var feedConfig: FeedConfig
    /**
     * Created through ViewModelProvider, so the same instance is returned after configuration
     * changes while this fragment's ViewModelStore lives.
     */
    internal lateinit var viewModel: BenefitHubFragmentViewModel
    private lateinit var buzzAdFeedTheme: BuzzAdFeedTheme
    private lateinit var headerAdapter: FeedHeaderViewAdapter
    private lateinit var fullscreenErrorViewHelper: BenefitHubFullscreenErrorViewHelper
    /**
     * Nullable rather than lateinit because it is only built in onViewCreated, after the view
     * model's banner model is available.
     */
    private var buzzBannerViewHelper: BenefitHubBuzzBannerViewHelper? = null
    private lateinit var luckyBoxInterstitialViewHelper: BenefitHubLuckyBoxInterstitialViewHelper
    private lateinit var profileBottomSheetViewHelper: BenefitHubProfileBottomSheetViewHelper
    private lateinit var filterListAdapter: BenefitHubFilterListAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that may arrive later check
     * it for null instead of using getBinding().
     */
    private var binding: ZenvitecFeedFragmentBenefitHubBinding? = null
    internal lateinit var entryPoint: EntryPoint
    internal var deeplink: Uri? = null
    /**
     * Kept so hidePopupForState can dismiss the dialog when the state machine leaves
     * ShowAdIdChangedDialog.
     */
    private var adIdChangedDialog: AdIdChangedDialog? = null

    /**
     * Guards the entry-show analytics event so setLuckyBoxEntryShown sends it only on a
     * false-to-true change.
     */
    private var luckyBoxEntryShown: Boolean = false

    /**
     * Last vertical offset seen by appBarCollapseListener, compared against the next offset to
     * tell scroll direction; starts at 0, the fully expanded offset.
     */
    var appBarOffsetBefore: Int = 0
    /**
     * Shared with the lucky box helper; onDestroyView clears it, which disposes current
     * subscriptions but lets later subscriptions be added when the view is recreated.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Loaded lazily on the first toast and then reused, which is why the toast observer replaces
     * this animation's listener on every message.
     */
    private val toastShowAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, ResourceR.anim.zenvitec_anim_toast_show)
    }
    private val toastHideAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, ResourceR.anim.zenvitec_anim_toast_hide)
    }

    /**
     * Attached in onResume and removed in onPause, so offset and collapse updates reach the view
     * model only while the fragment is resumed.
     */
    private val appBarCollapseListener =
        object : AppBarCollapseListener() {
            override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                offset: Int,
            ) {
                super.onOffsetChanged(appBarLayout, offset)
                // The view may already be destroyed when a late offset callback arrives; without
                // this guard the layout-param changes below would have no view to act on.
                binding ?: return

                // Snap the collapsed layout only while the app bar is being collapsed.
                if (appBarOffsetBefore < offset) {
                    // AppBarLayout reports 0 when fully expanded and negative values as it
                    // collapses, so a rising offset, for example -40 to -20, means expanding, and
                    // snapping is turned off.
                    binding?.let {
                        val params = (it.collapsedLayout.layoutParams as AppBarLayout.LayoutParams)
                        params.scrollFlags =
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    }
                } else {
                    // A falling or unchanged offset, for example -20 to -40, adds SCROLL_FLAG_SNAP
                    // so that a partly collapsed bar settles fully open or fully closed.
                    binding?.let {
                        val params = (it.collapsedLayout.layoutParams as AppBarLayout.LayoutParams)
                        params.scrollFlags =
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                    }
                }
                // Saved after choosing the flags so the next callback compares against this
                // offset.
                appBarOffsetBefore = offset
            }

            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarCollapseState,
            ) {
                // Only forwards the state; the appBarCollapseState observer in onViewCreated then
                // re-evaluates the scroll inducer button.
                viewModel.setNewAppBarCollapseState(state)
            }
        }

    /**
     * Where updateList puts the list after the adapter commits new items; STAY leaves the current
     * position unchanged.
     */
    enum class ScrollTo {
        TOP,
        BOTTOM,
        STAY,
    }

    /**
     * Valid only after onCreateView has created the view model.
     */
    fun getBiSessionProvider(): BiSessionProvider = viewModel.biEventTracker

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView; code that
     * can run outside that window checks `binding` directly.
     */
    private fun getBinding(): ZenvitecFeedFragmentBenefitHubBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ZenvitecFeedFragmentBenefitHubBinding.inflate(inflater, container, false)

        // A missing config argument makes this cast throw, so instances should come from
        // getInstance.
        feedConfig = arguments?.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig
        // Falls back to an UNKNOWN entry point when the fragment was created without getInstance's
        // arguments.
        entryPoint =
            arguments?.getParcelable(EXTRA_ENTRY_POINT)
                ?: EntryPoint(EntryPoint.Type.UNKNOWN)
        // API 33 adds the class-typed getParcelable; older devices need the deprecated untyped
        // overload.
        deeplink =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(EXTRA_DEEPLINK, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(EXTRA_DEEPLINK)
            }
        buzzAdFeedTheme = FeedThemeManager.get(feedConfig.unitId)
        BuzzLog.d(TAG, "onCreateView. entryPoint: $entryPoint, deeplink: $deeplink")

        // The factory's arguments are used only when no view model exists yet for this fragment;
        // after recreation the stored instance is returned with its earlier config and entry
        // point.
        viewModel =
            ViewModelProvider(
                this,
                BenefitHubFragmentViewModelFactory(
                    feedConfig,
                    entryPoint,
                    Dispatchers.Main,
                    Dispatchers.IO,
                    Dispatchers.Default,
                ),
            )[BenefitHubFragmentViewModel::class.java]
        // A header adapter supplied by the feed config takes priority; otherwise the default
        // header adapter is built around this view model.
        headerAdapter = feedConfig.buildHeaderViewAdapter() ?: DefaultBenefitHubHeaderAdapter(requireContext(), viewModel)
        fullscreenErrorViewHelper =
            BenefitHubFullscreenErrorViewHelper(
                buzzAdFeedTheme,
                getBinding().fullscreenErrorView,
                viewModel,
            )
        // Gets the fragment's disposables and main binding, so its subscriptions are cleared
        // together with the fragment's own in onDestroyView.
        luckyBoxInterstitialViewHelper =
            BenefitHubLuckyBoxInterstitialViewHelper(
                this,
                disposables,
                getBinding(),
                viewModel,
                ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding.inflate(layoutInflater),
            )
        profileBottomSheetViewHelper =
            BenefitHubProfileBottomSheetViewHelper(
                requireActivity(),
                viewModel,
                getBinding(),
                ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding.inflate(layoutInflater),
            )
        filterListAdapter = BenefitHubFilterListAdapter(viewModel)

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and not registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first closes whichever overlay the current state shows, through its helper;
                // in any other state, including a null state, it finishes the host activity.
                val state = viewModel.state.value
                when (state) {
                    is BenefitHubState.ShowLuckyBoxInterstitial -> {
                        luckyBoxInterstitialViewHelper.onBackPressed()
                    }
                    is BenefitHubState.ShowProfileBottomSheet -> {
                        profileBottomSheetViewHelper.onBackPressed()
                    }
                    else -> {
                        requireActivity().finish()
                    }
                }
            }
        })
        return getBinding().root
    }

    /**
     * Helpers are torn down and subscriptions cleared before the binding is dropped, because they
     * may still touch views during cleanup.
     */
    override fun onDestroyView() {
        headerAdapter.onDestroyView()
        luckyBoxInterstitialViewHelper.onDestroy()
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        BuzzLog.d(TAG, "TRACK_DEBUG onPause. state: ${viewModel.state.value}")
        // Pairs with the add in onResume so the same listener is never attached twice.
        binding!!.appBarLayout.removeOnOffsetChangedListener(appBarCollapseListener)
        super.onPause()
    }

    override fun onResume() {
        BuzzLog.d(TAG, "TRACK_DEBUG onResume. state: ${viewModel.state.value}")
        super.onResume()
        // The view model is told about resume before the offset listener is re-attached, so its
        // resume logic runs before any new collapse-state updates arrive.
        viewModel.onFragmentResume()
        binding!!.appBarLayout.addOnOffsetChangedListener(appBarCollapseListener)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A saved state means the fragment is being recreated while the view model kept its state,
        // so the view model is notified before observers replay that state.
        if (savedInstanceState != null) {
            viewModel.onFragmentStateChanged()
        }

        setupNavigationBar()

        observeBuzzBenefitHeader()
        getBinding().navigationBar.title.text = requireContext().resources.getString(buzzAdFeedTheme.navigationBarTitle)

        getBinding().navigationBar.backButton.setOnClickListener(::onBackButtonClicked)
        getBinding().profileBanner.root.setOnClickListener(::onProfileBannerClicked)
        getBinding().profileBanner.profileBannerCloseButton.setOnClickListener(::onProfileBannerCloseClicked)
        // Horizontal filter chips; the item animator is removed so selection changes redraw
        // without animation.
        getBinding().filterListView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = filterListAdapter
            itemAnimator = null
            val space = resources.getDimensionPixelSize(ResourceR.dimen.zenvitec_spacing_s)
            addItemDecoration(BenefitHubFilterItemDecoration(space))
        }
        // Main feed list. Fixed size lets RecyclerView skip relayout of itself when the adapter
        // contents change.
        getBinding().recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(BenefitHubListDivider())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reports -1 when no item is fully visible; the position is only used once
                    // scrolling stops.
                    val lastItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewModel.onItemListScrollStateIdle(lastItemPosition)
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Any dy of zero or less, including the 0 reported after a layout pass, counts
                    // as an upward scroll.
                    if (dy > 0) {
                        viewModel.onSwipeUpAndScrollDown()
                    } else {
                        viewModel.onSwipeDownAndScrollUp()
                    }
                }
            })
            // The footer decoration is added after the divider, so it is applied after the divider
            // for every item.
            addItemDecoration(BenefitHubListFooterDecoration())
            adapter = BenefitHubListAdapter(buzzAdFeedTheme, feedConfig, viewModel)
            itemAnimator = null
        }
        // The guard gets a no-op click listener so it consumes taps and blocks the views beneath
        // it while shown.
        getBinding().clickGuard.setOnClickListener(::onEmptyClickGuardClicked)
        getBinding().scrollToTopButton.root.setOnClickListener(::onScrollToTopClicked)
        getBinding().scrollInducerButton.setOnClickListener(::onScrollInducerClicked)

        // Observe LiveData
        viewModel.getShowLoadingView().observe(viewLifecycleOwner) {
            // The view model decides when loading is shown; showLoadingView may still keep the
            // indicator hidden after a refresh-button press.
            if (it) {
                showLoadingView()
            } else {
                hideLoadingView()
            }
        }
        viewModel.getShowScrollToTopButton().observe(viewLifecycleOwner) {
            // LiveData can deliver after the binding is gone during teardown, so this observer
            // checks for null instead of calling getBinding().
            binding ?: return@observe
            getBinding().scrollToTopButton.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Only a true value closes the popup, which then notifies the view model once its hide
        // animation finishes.
        viewModel.getHideBaseRewardDialog().observe(viewLifecycleOwner) {
            if (it) hideBaseRewardPopup()
        }
        viewModel.getUpdateEventZone().observe(viewLifecycleOwner) {
            updateEventZone(it.isLuckyBoxEnabled, it.isRouletteEnabled)
        }
        // A participated entry shows a static opened-present icon and never a red dot; otherwise
        // it shows the animated gift box and a red dot only when isAlertBadge is set. An empty
        // enterTitle falls back to the bundled string for that case.
        viewModel.getLuckyBoxEntry().observe(viewLifecycleOwner) { luckyBoxEntry ->
            if (luckyBoxEntry.isParticipatedToday) {
                getBinding().eventZoneLuckyBox.eventButtonIcon.setUrl(
                    luckyBoxEntry.enterIconUrl,
                    R.drawable.zenvitec_ic_open_present,
                )
                getBinding().eventZoneLuckyBox.eventButtonDescription.text = luckyBoxEntry.enterTitle.ifEmpty {
                    getString(R.string.zenvitec_feed_benefit_hub_event_zone_lucky_box_description_after_attend)
                }
                getBinding().eventZoneLuckyBox.eventButtonRedDot.visibility = View.GONE
            } else {
                getBinding().eventZoneLuckyBox.eventButtonIcon.setUrl(
                    luckyBoxEntry.enterIconUrl,
                    R.raw.zenvitec_feed_lucky_box_gift_box,
                )
                getBinding().eventZoneLuckyBox.eventButtonDescription.text = luckyBoxEntry.enterTitle.ifEmpty {
                    getString(R.string.zenvitec_feed_benefit_hub_event_zone_lucky_box_description)
                }
                getBinding().eventZoneLuckyBox.eventButtonRedDot.visibility =
                    if (luckyBoxEntry.isAlertBadge) View.VISIBLE else View.GONE
            }
            // The listener is replaced on every emission so a click always acts on the latest
            // entry; it runs in the view lifecycle scope, so the launched work is cancelled when
            // the view is destroyed.
            getBinding().eventZoneLuckyBox.eventButtonLayout.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.processLuckyBoxEntryClickedState(luckyBoxEntry)
                }
            }
        }
        viewModel.getToastMessageId().observe(viewLifecycleOwner) {
            // A resource id of 0 means no message, and getString would fail on it.
            if (it != 0) {
                val toastMessage = getString(it)
                getBinding().toastLayout.toastText.text = toastMessage
                // The show animation makes the toast visible when it starts and starts the hide
                // animation when it ends, so each message plays show and hide in sequence without
                // a timer.
                toastShowAnimation.setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            binding?.toastLayout?.root?.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding?.toastLayout?.root?.startAnimation(toastHideAnimation)
                        }

                        override fun onAnimationRepeat(animation: Animation?) = Unit
                    },
                )
                // INVISIBLE keeps the toast laid out but unseen until the show animation's start
                // callback makes it visible.
                getBinding().toastLayout.root.visibility = View.INVISIBLE
                getBinding().toastLayout.root.startAnimation(toastShowAnimation)
            }
        }
        BuzzLog.d(TAG, "TRACK_DEBUG onViewCreated")
        // Central state handler: most states either update views or call the view model's next
        // step, so the order of checks follows the sequence of states the view model emits.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            BuzzLog.d(TAG, "TRACK_DEBUG state observe: $state")
            when (state) {
                is BenefitHubState.Created -> {
                    // Created shows the default-colour guard with the loading indicator, blocking
                    // input until the checks that follow finish.
                    updateClickGuard(ResourceR.color.zenvitec_benefit_hub_background_default, true)
                    // Returning from the profile sheet resets the filter selection to index 0.
                    if (state.beforeState == BenefitHubState.ShowProfileBottomSheet) {
                        viewModel.onFilterClicked(0)
                    }
                    // beforeState tells which overlay was open, so it can be hidden; a null
                    // beforeState hides nothing.
                    hidePopupForState(state.beforeState)
                    viewModel.checkUserProfileIsSet()
                }
                is BenefitHubState.ProfileIsSet -> {
                    // Each passed check hides any error view left from an earlier failure before
                    // moving on to the next check.
                    fullscreenErrorViewHelper.hideFullscreenErrorView()
                    viewModel.checkFamiliesPolicy()
                }
                is BenefitHubState.ProfileNotSetError -> {
                    fullscreenErrorViewHelper.showProfileNotSetErrorView()
                }
                is BenefitHubState.UnrestrictedByFamiliesPolicy -> {
                    fullscreenErrorViewHelper.hideFullscreenErrorView()
                    viewModel.loadConfigs()
                }
                is BenefitHubState.RestrictedByFamiliesPolicyError -> {
                    fullscreenErrorViewHelper.showAgePolicyErrorView()
                }
                is BenefitHubState.ConfigsLoaded -> {
                    viewModel.checkPrivacyPolicy()
                }
                is BenefitHubState.PrivacyPolicyGranted -> {
                    (getBinding().filterListView.adapter as BenefitHubFilterListAdapter).refresh()
                    fullscreenErrorViewHelper.hideFullscreenErrorView()
                    viewModel.processPrivacyPolicyGrantedState()
                }
                is BenefitHubState.PrivacyPolicyNotGrantedError -> {
                    // Three skeleton rows plus the appended footer (four items in all) fill the
                    // list behind the consent UI, and the guard turns transparent with no
                    // indicator.
                    updateList(
                        listOf<FeedListItem>(
                            FeedListItem.SkeletonView,
                            FeedListItem.SkeletonView,
                            FeedListItem.SkeletonView,
                        ),
                        ScrollTo.TOP,
                    )
                    updateClickGuard(ResourceR.color.zenvitec_transparent_color, false)
                    showPrivacyPolicyConsent(state.privacyPolicyManager)
                }
                is BenefitHubState.PrivacyPolicyRevokedError -> {
                    fullscreenErrorViewHelper.showPrivacyPolicyNotGrantedErrorView()
                }
                is BenefitHubState.InitialListLoading -> {
                    // The booster banner is set up here, before the first list load, and reloaded
                    // once that list arrives.
                    viewModel.setShowLoadingView(true)
                    setupBoosterBanner()
                    viewModel.processInitialListLoadingState()
                }
                is BenefitHubState.InitialListLoaded -> {
                    viewModel.setShowLoadingView(false)
                    updateClickGuard(ResourceR.color.zenvitec_transparent_color, false)
                    updateList(state.itemList, ScrollTo.TOP)
                    // Reuses the banner fragment that setupBoosterBanner added under the tag
                    // "banner"; if there is none, nothing is reloaded.
                    val bannerFragment =
                        childFragmentManager.findFragmentByTag("banner") as? BannerFragment
                    bannerFragment?.reload()
                    viewModel.processInitialListLoadedState()
                }

                is BenefitHubState.CheckAdIdChanged -> viewModel.checkAdIdChanged()
                is BenefitHubState.CheckBaseReward -> viewModel.checkBaseReward()
                is BenefitHubState.ShowBaseRewardPopup -> {
                    showBaseRewardPopup(state.baseReward)
                }

                is BenefitHubState.ShowLuckyBoxDetailPage -> {
                    // Launched in the fragment's own lifecycleScope rather than the view's, so
                    // this work is cancelled only when the fragment itself is destroyed.
                    lifecycleScope.launch {
                        viewModel.processShowLuckyBoxDetailPageState(this@BenefitHubFragment, state)
                    }
                }
                is BenefitHubState.CheckLuckyBoxInterstitial -> {
                    // Do nothing
                }

                is BenefitHubState.ShowLuckyBoxInterstitial -> {
                    luckyBoxInterstitialViewHelper.showLuckyBoxInterstitial()
                }

                is BenefitHubState.ShowAdIdChangedDialog -> {
                    showAdIdChangedDialog()
                }

                is BenefitHubState.Idle -> {
                    // Idle handling is a suspend step that receives this fragment, and it runs in
                    // the fragment-lifecycle scope like ShowLuckyBoxDetailPage.
                    lifecycleScope.launch {
                        viewModel.processIdleState(this@BenefitHubFragment, state)
                    }
                }
                is BenefitHubState.ListLoading -> {
                    // Unlike the initial load, a reload keeps the current list on screen and only
                    // lays a transparent guard over it.
                    viewModel.setShowLoadingView(true)
                    showClickGuard()
                }
                is BenefitHubState.ListLoaded -> {
                    viewModel.setShowLoadingView(false)
                    // The state carries its own scroll target, so a reload can keep or move the
                    // position; the retry counter is reset after a successful load.
                    updateList(state.itemList, state.scrollTo)
                    viewModel.onListLoaded()
                    viewModel.resetRetryCount()
                }
                is BenefitHubState.ShowProfileBottomSheet -> {
                    showProfileBottomSheet()
                }
                is BenefitHubState.ShowPopActivationModalDialog -> {
                    showPopActivationDialog(state.optInPopUseCase)
                }
                is BenefitHubState.CampaignError -> {
                    // Campaign errors replace the list with one error row and remove every guard,
                    // so the user can interact with the error view.
                    viewModel.setShowLoadingView(false)
                    hideClickGuard()
                    hideClickGuardOnly()
                    hidePopupForState(state.beforeState)
                    updateList(
                        listOf(
                            FeedListItem.ErrorView(
                                state.adError,
                                "BenefitHubFragment BenefitHubState.CampaignError",
                            ),
                        ),
                        ScrollTo.TOP,
                    )
                    updateScrollInducerButton()
                    // On an age-policy error, the booster banner and filters are hidden and the
                    // lucky box is forced off; the null roulette argument keeps the roulette
                    // button's current visibility.
                    if (viewModel.isAgePolicyError) {
                        viewModel.onAgePolicyError()
                        getBinding().boosterBannerContainer.visibility = View.GONE
                        getBinding().filterListView.visibility = View.GONE
                        setupEventZone(isLuckyBoxEnabled = false, isRouletteEnabled = null)
                    }
                }
                is BenefitHubState.ServerError -> {
                    viewModel.setShowLoadingView(false)
                    fullscreenErrorViewHelper.showServerErrorView()
                    updateScrollInducerButton()
                }
                is BenefitHubState.NetworkError -> {
                    viewModel.setShowLoadingView(false)
                    // The guard and indicator are removed only on the first failure; on later
                    // retries they stay as they are while the error view shows the retry count.
                    if (viewModel.retryCount == 0) {
                        hideClickGuard()
                        hideClickGuardOnly()
                    }
                    val adError = state.adError
                    fullscreenErrorViewHelper.showNetworkErrorView(adError, viewModel.retryCount)
                    updateScrollInducerButton()
                }
                is BenefitHubState.UnknownError -> {
                    viewModel.setShowLoadingView(false)
                    // Unknown states are reported to the remote error log with the state's debug
                    // message before the generic error view is shown.
                    BuzzRemoteLog.sendUnknownError(
                        BuzzRemoteLog.UnknownError(
                            TAG,
                            "state observed: ${state.debugMessage}",
                        ),
                    )
                    fullscreenErrorViewHelper.showUnknownErrorView()
                    updateScrollInducerButton()
                }

                is BenefitHubState.Finish -> {
                    // Finish closes the whole host activity, not just this fragment.
                    requireActivity().finish()
                }
            }
        }
        // The profile banner's visibility follows the view model, which also handles its click and
        // close events.
        viewModel.getShowProfileBanner().observe(viewLifecycleOwner) { visible ->
            getBinding().profileBanner.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Only true opens the page; false emissions are ignored.
        viewModel.getOpenPrivacyPolicyPage().observe(viewLifecycleOwner) { open ->
            if (open) {
                openPrivacyPolicyPage()
            }
        }
        // The collapse value itself is read inside updateScrollInducerButton, so this observer
        // only triggers it.
        viewModel.appBarCollapseState.observe(viewLifecycleOwner) {
            updateScrollInducerButton()
        }
        // Each total-reward emission inflates a new header view, binds the reward and swaps it in,
        // so headerLayout never holds more than one header.
        viewModel.getTotalReward().observe(viewLifecycleOwner) {
            val headerView = headerAdapter.onCreateView(requireContext(), getBinding().headerLayout)
            headerAdapter.onBindView(headerView, it)
            getBinding().headerLayout.removeAllViews()
            getBinding().headerLayout.addView(headerView)
        }
        viewModel.getCollapseAppBar().observe(viewLifecycleOwner) {
            collapseAppBar()
        }
        viewModel.getShowInquiryPage().observe(viewLifecycleOwner) {
            openInquiryPage()
        }
        // The booster visibility observer is registered only when the booster is enabled;
        // otherwise the container's visibility is left as laid out.
        if (viewModel.isBuzzBoosterEnabled()) {
            viewModel.getBoosterBannerVisible().observe(viewLifecycleOwner) { visible ->
                getBinding().boosterBannerContainer.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }
        // submitList diffs asynchronously, so the selected chip's view holder may not exist yet;
        // in that case the list smooth-scrolls to the selected index instead of centering the
        // chip.
        viewModel.getFilterItemList().observe(viewLifecycleOwner) { filterItemList ->
            filterListAdapter.submitList(filterItemList)
            val filterListView = getBinding().filterListView
            (
                filterListView.findViewHolderForAdapterPosition(viewModel.getSelectedFilterIndex())
                    as? BenefitHubFilterViewHolder
            )?.scrollToCenter() ?: filterListView.smoothScrollToPosition(viewModel.getSelectedFilterIndex())
        }
        // The helper is bound to the view lifecycle and the banner wrapper view, so it is rebuilt
        // each time the view is recreated.
        viewModel.buzzBannerViewModel.run {
            buzzBannerViewHelper =
                BenefitHubBuzzBannerViewHelper(
                    viewLifecycleOwner, this, getBinding().buzzBannerViewWrapper,
                )
        }

        // Called last so every observer above is registered before the view model starts emitting
        // states.
        viewModel.initialize()
    }

    /**
     * When the remote flag allows the roulette, its availability is checked asynchronously and the
     * zone is laid out in the callback; otherwise the roulette is treated as unavailable at once.
     */
    private fun updateEventZone(isLuckyBoxEnabled: Boolean, isRemoteConfigRouletteEnabled: Boolean) {
        if (isRemoteConfigRouletteEnabled) {
            viewModel.checkRouletteAvailability { isRouletteAvailable ->
                setupEventZone(isLuckyBoxEnabled, isRouletteAvailable)
            }
        } else {
            setupEventZone(isLuckyBoxEnabled, false)
        }
    }

    /**
     * A null argument keeps that button's current visibility. For example, (false, null) with the
     * roulette already hidden leaves neither button enabled, so the whole zone is hidden and the
     * method returns early.
     */
    private fun setupEventZone(isLuckyBoxEnabled: Boolean?, isRouletteEnabled: Boolean?) {
        if (binding == null) {
            BuzzLog.i(TAG, "setEventZone: binding is null")
            return
        }
        // The lucky box is shown only when banner support is integrated, even if the config
        // enables it.
        val isBuzzBannerIntegrated = BuzzBannerWrapper.isIntegrated()
        val isLuckyBoxEnabledValue = isLuckyBoxEnabled
            ?: (getBinding().eventZoneLuckyBox.eventButtonLayout.isVisible)
        val isRouletteEnabledValue =
            isRouletteEnabled
                ?: (getBinding().eventZoneRoulette.eventButtonLayout.isVisible)

        if (!isLuckyBoxEnabledValue && !isRouletteEnabledValue) {
            getBinding().eventZone.visibility = View.GONE
            return
        } else {
            getBinding().eventZone.visibility = View.VISIBLE
        }

        if (isLuckyBoxEnabledValue && isBuzzBannerIntegrated) {
            getBinding().eventZoneLuckyBox.eventButtonLayout.isVisible = true
            // Showing the button marks the entry as shown, which sends the entry-show event only
            // once per fragment instance.
            setLuckyBoxEntryShown(true)
        } else {
            getBinding().eventZoneLuckyBox.eventButtonLayout.isVisible = false
            if (!isBuzzBannerIntegrated) {
                BuzzLog.w(TAG, "setEventZone: LuckyBox is disabled: BuzzBanner is not integrated")
            }
        }

        if (isRouletteEnabledValue) {
            getBinding().eventZoneRoulette.eventButtonIcon.setUrl(
                "",
                ResourceR.drawable.zenvitec_icon_roulette,
            )
            getBinding().eventZoneRoulette.eventButtonDescription.text =
                getString(R.string.zenvitec_feed_benefit_hub_event_zone_roulette_description)
            getBinding().eventZoneRoulette.eventButtonLayout.isVisible = true
            getBinding().eventZoneRoulette.eventButtonLayout.setOnClickListener(::onRouletteClicked)
        } else {
            getBinding().eventZoneRoulette.eventButtonLayout.isVisible = false
        }

        // Extra padding is applied only when both buttons are shown side by side.
        if (isLuckyBoxEnabledValue && isRouletteEnabledValue) {
            val sideMargin = resources.getDimensionPixelSize(ResourceR.dimen.zenvitec_spacing_s)
            val verticalMargin = resources.getDimensionPixelSize(ResourceR.dimen.zenvitec_spacing_l)
            getBinding().eventZoneLuckyBox.root.setPadding(sideMargin, verticalMargin, sideMargin, verticalMargin)
            getBinding().eventZoneRoulette.root.setPadding(sideMargin, verticalMargin, sideMargin, verticalMargin)
        }
    }

    private fun onBaseRewardPopupClicked(view: View) {
        hideBaseRewardPopup()
    }

    private fun onScrollInducerClicked(view: View) {
        viewModel.onScrollInducerButtonClicked()
    }

    private fun onProfileBannerClicked(view: View) {
        viewModel.onProfileBannerClicked()
    }

    private fun onProfileBannerCloseClicked(view: View) {
        viewModel.onProfileBannerCloseButtonClicked()
    }

    /**
     * The inducer button is shown only when the booster container is visible, the state is Idle
     * and the app bar is fully EXPANDED. If no collapse state is known yet, the method returns and
     * leaves the current visibility unchanged.
     */
    internal fun updateScrollInducerButton() {
        if (binding!!.boosterBannerContainer.visibility != View.VISIBLE) {
            binding!!.scrollInducerButton.visibility = View.GONE
            return
        }
        if (viewModel.state.value is BenefitHubState.Idle) {
            when (viewModel.appBarCollapseState.value ?: return) {
                AppBarCollapseState.EXPANDED -> {
                    // The view event is sent on every call that lands here, not only when the
                    // button first appears.
                    viewModel.biEventTracker.sendEvent_BuzzboosterBanner_BuzzboosterBannerView()
                    binding!!.scrollInducerButton.visibility = View.VISIBLE
                }
                else -> binding!!.scrollInducerButton.visibility = View.GONE
            }
        } else {
            binding!!.scrollInducerButton.visibility = View.GONE
        }
    }

    /**
     * A transparent guard blocks touches without dimming; the loading indicator is left as it was.
     */
    private fun showClickGuard() {
        getBinding().clickGuard.setBackgroundResource(ResourceR.color.zenvitec_transparent_color)
        getBinding().clickGuard.visibility = View.VISIBLE
    }

    /**
     * Also hides the loading indicator, unlike hideClickGuardOnly, which leaves the indicator
     * alone.
     */
    internal fun hideClickGuard() {
        getBinding().clickGuard.setBackgroundResource(ResourceR.color.zenvitec_transparent_color)
        getBinding().clickGuard.visibility = View.GONE
        getBinding().loadingView.visibility = View.GONE
    }

    private fun hideClickGuardOnly() {
        getBinding().clickGuard.visibility = View.GONE
    }

    /**
     * Always shows the guard; the caller picks its background colour and whether the loading
     * indicator appears with it.
     */
    private fun updateClickGuard(
        backgroundColor: Int,
        useLoadingIndicator: Boolean,
    ) {
        getBinding().clickGuard.visibility = View.VISIBLE
        getBinding().clickGuard.setBackgroundResource(backgroundColor)
        getBinding().loadingView.visibility = if (useLoadingIndicator) View.VISIBLE else View.GONE
    }

    private fun onEmptyClickGuardClicked(view: View) {
        // Do nothing
    }

    /**
     * Routed through the activity's back handling so the dispatcher callback registered in
     * onCreateView closes any open overlay first.
     */
    @Suppress("DEPRECATION")
    private fun onBackButtonClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * The app bar is expanded together with the list scroll, and the button is hidden at once
     * instead of waiting for the view model.
     */
    private fun onScrollToTopClicked(view: View) {
        getBinding().recyclerView.smoothScrollToPosition(0)
        getBinding().appBarLayout.setExpanded(true)
        getBinding().scrollToTopButton.root.visibility = View.GONE
    }

    /**
     * Returns a new list with exactly one Footer at the end; an empty input yields a list holding
     * only the footer.
     */
    private fun appendFooterItem(itemList: List<FeedListItem>): List<FeedListItem> {
        val mutableItemList = itemList.toMutableList()
        mutableItemList.add(FeedListItem.Footer)
        return mutableItemList.toList()
    }

    /**
     * The header flag is fetched on the IO scheduler and applied on the main thread; on error it
     * is only logged, and the header keeps its current visibility.
     */
    private fun observeBuzzBenefitHeader() {
        val benefitHubHeaderEnabledSingle =
            viewModel.buzzBenefitHeaderEnabled
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val observer =
            benefitHubHeaderEnabledSingle.subscribe(
                { benefitHubHeaderEnabled: Boolean ->
                    val visible = if (benefitHubHeaderEnabled) View.VISIBLE else View.GONE
                    getBinding().headerLayout.visibility = visible
                },
                { exception: Throwable ->
                    BuzzLog.d(TAG, "Failed to check whether the header is enabled.", exception)
                },
            )
        // Added to disposables so onDestroyView cancels a pending result before the binding is
        // dropped.
        disposables.add(observer)
    }

    /**
     * Every list shown by this fragment passes through here, so each one ends with the footer, and
     * any full-screen error view or click guard is removed.
     */
    private fun updateList(
        itemList: List<FeedListItem>,
        scrollTo: ScrollTo,
    ) {
        BuzzLog.d(TAG, "TRACK_DEBUG updateList: itemList=$itemList, scrollTo=$scrollTo")
        val finalItemList = appendFooterItem(itemList)
        (getBinding().recyclerView.adapter as BenefitHubListAdapter).apply {
            // Scrolling waits for the commit callback because the adapter diffs asynchronously;
            // scrolling earlier would target the old list.
            submitList(finalItemList) {
                scrollListTo(scrollTo)
            }
        }
        hideClickGuardOnly()
        fullscreenErrorViewHelper.hideFullscreenErrorView()
    }

    /**
     * The commit callback can run after the view is destroyed, so a null binding ends the call
     * here. BOTTOM counts the footer: three items plus the footer give four, so it scrolls to
     * position 3.
     */
    private fun scrollListTo(scrollTo: ScrollTo) {
        binding ?: return
        when (scrollTo) {
            ScrollTo.TOP -> {
                getBinding().recyclerView.scrollToPosition(0)
            }
            ScrollTo.BOTTOM -> {
                val itemCount = getBinding().recyclerView.adapter?.itemCount ?: 0
                if (itemCount > 0) {
                    getBinding().recyclerView.scrollToPosition(itemCount - 1)
                }
            }
            ScrollTo.STAY -> Unit
        }
    }

    private fun collapseAppBar() {
        getBinding().appBarLayout.setExpanded(false)
    }

    private fun hideBaseRewardPopup() {
        // The view model is told the dialog closed only after the hide animation completes.
        BenefitHubPopUpViewHelper.hideBottomSheetWithAnimation(getBinding()) {
            viewModel.onBaseRewardDialogCloseButtonClicked()
        }
    }

    /**
     * A fresh dialog binding is inflated for each popup; tapping it closes the popup, and the view
     * model's close timer is started with it.
     */
    private fun showBaseRewardPopup(baseReward: String) {
        val dialogBinding = ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding.inflate(layoutInflater)
        dialogBinding.baseRewardDialogIconText.text = baseReward
        dialogBinding.root.setOnClickListener(::onBaseRewardPopupClicked)

        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(getBinding(), dialogBinding.root)
        viewModel.startBaseRewardCloseTimer()
    }

    private fun showLoadingView() {
        // After a refresh-button press the indicator stays hidden even while loading.
        getBinding().loadingView.visibility = if (viewModel.refreshButtonClicked) View.GONE else View.VISIBLE
    }

    private fun hideLoadingView() {
        getBinding().loadingView.visibility = View.GONE
    }

    private fun showProfileBottomSheet() = profileBottomSheetViewHelper.showProfileBottomSheet()

    private fun showPopActivationDialog(optInPopUseCase: OptInPopUseCase) {
        // A false result means the view model must handle the failed activation itself.
        if (!optInPopUseCase.tryEnablePop(getBinding().root)) {
            viewModel.onPopActivationFailed()
        }
    }

    /**
     * Hides the overlay that matches the state being left; a null state does nothing, and any
     * state without its own overlay falls back to the modal hide.
     */
    internal fun hidePopupForState(state: BenefitHubState?) {
        state ?: return
        when (state) {
            is BenefitHubState.ShowBaseRewardPopup,
            is BenefitHubState.ShowProfileBottomSheet,
            -> BenefitHubPopUpViewHelper.hideBottomSheetWithAnimation(binding!!)
            is BenefitHubState.ShowLuckyBoxInterstitial -> BenefitHubPopUpViewHelper.hideModalDialogWithAnimation(binding!!)
            is BenefitHubState.ShowAdIdChangedDialog -> adIdChangedDialog?.dismiss()
            else -> BenefitHubPopUpViewHelper.hideModalDialogWithAnimation(binding!!)
        }
    }

    /**
     * Reuses a banner fragment already tagged "banner" before asking for a new one, so re-entering
     * InitialListLoading does not stack banners; if none is returned, nothing is added.
     */
    private fun setupBoosterBanner() {
        if (!viewModel.isBuzzBoosterEnabled()) {
            return
        }
        val bannerListener =
            object : BannerFragmentListener {
                override fun onError() {
                    BuzzLog.d(TAG, "Booster banner onError. Hide booster banner.")
                    viewModel.boosterBannerOnError()
                }

                override fun onLoading() {
                    BuzzLog.d(TAG, "Booster banner onLoading")
                    viewModel.boosterBannerOnLoading()
                }

                override fun onSuccess() {
                    BuzzLog.d(TAG, "Booster banner onSuccess")
                    viewModel.boosterBannerOnSuccess()
                }
            }
        val fragment =
            childFragmentManager.findFragmentByTag("banner") ?: BuzzBooster.getBannerFragment(
                bannerListener,
            )

        fragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.boosterBannerContainer, it, "banner")
                .commit()
        }
    }

    private fun showAdIdChangedDialog() {
        // The dialog is kept in a field so a later state change can dismiss it, and its listener
        // reports the yes or no choice to the view model.
        adIdChangedDialog = with(requireContext()) {
            AdIdChangedDialog(this).apply {
                setListener(object : AdIdChangedDialog.AdIdChangedDialogListener {
                    override fun onAdIdChangedDialogDismissedWithNo() {
                        viewModel.onAdIdChangedDialogClosedWithNo()
                    }

                    override fun onAdIdChangedDialogDismissedWithYes() {
                        viewModel.onAdIdChangedDialogClosedWithYes()
                    }
                })
            }
        }
        adIdChangedDialog?.show()
    }

    /**
     * Navigation bar visibility: always hidden for the POP and POP_SERVICE_NOTI entry points; for
     * every other entry point the feed config decides.
     */
    private fun setupNavigationBar() {
        getBinding().navigationBar.root.isVisible =
            when (entryPoint.type) {
                EntryPoint.Type.POP,
                EntryPoint.Type.POP_SERVICE_NOTI,
                -> false
                else -> feedConfig.navigationBarVisibility
            }
    }

    /**
     * The only caller passes true, so the event fires at most once per fragment instance, and
     * repeat calls return early.
     */
    private fun setLuckyBoxEntryShown(value: Boolean) {
        if (luckyBoxEntryShown == value) return
        if (value) {
            viewModel.biEventTracker.sendEvent_FeedLuckyBoxEntryShow_EntryShow()
        }
        luckyBoxEntryShown = value
    }

    private fun showPrivacyPolicyConsent(privacyPolicyManager: PrivacyPolicyManager) {
        // The view model's flag stops the consent UI from being opened twice while it is up; it is
        // cleared again when the user responds.
        if (viewModel.isPrivacyPolicyBottomSheetShown()) {
            return
        } else viewModel.setPrivacyPolicyBottomSheetShown(true)
        viewModel.biEventTracker.sendEvent_PrivacyPolicy_PrivacyPolicyNotificationView()
        privacyPolicyManager.showConsentUI(
            requireContext(),
            object : PrivacyPolicyEventListener {
                // Accepting or rejecting is reported to the view model first, then the matching
                // analytics event is sent.
                override fun onUpdated(accepted: Boolean) {
                    viewModel.setPrivacyPolicyBottomSheetShown(false)
                    if (accepted) {
                        viewModel.onPrivacyPolicyGranted()
                        viewModel.biEventTracker.sendEvent_PrivacyPolicy_PrivacyPolicyAgree()
                    } else {
                        viewModel.onPrivacyPolicyRevoked()
                        viewModel.biEventTracker.sendEvent_PrivacyPolicy_PrivacyPolicyClose()
                    }
                }
            },
        )
    }

    private fun onRouletteClicked(view: View) {
        viewModel.navigateToRoulette(requireActivity())
    }

    /**
     * With no attached context nothing happens; if no activity can view the URL, the error is
     * logged and a short toast is shown instead.
     */
    private fun openPrivacyPolicyPage() {
        context?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it.getString(BaseR.string.buzz_base_privacy_policy_url))
            try {
                it.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                BuzzLog.d(TAG, "Opening privacy policy page is failed.", e)
                Toast.makeText(
                    it,
                    it.getString(BrowserR.string.bz_browser_error_browser),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    /**
     * Opens the inquiry page for this feed's unit id; it needs an attached context.
     */
    private fun openInquiryPage() {
        InquiryManager.showInquiryPage(requireContext(), feedConfig.unitId)
    }
}
