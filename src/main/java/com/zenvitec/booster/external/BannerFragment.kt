/*
 * Shows banners in a horizontal, snapping RecyclerView that advances itself on a timer.
 * onCreateView injects dependencies from BuzzBooster.userComponent, gets the view model, sets up
 * the list and observes both the view state and the shown position. A Loaded state calls
 * showBanners, which sets the starting item, schedules an auto-swipe coroutine and replaces the
 * scroll listener. That listener cancels the timer on every scroll state change; once the list is
 * idle, it reports the shown banner index and schedules the next swipe. Listener callbacks report
 * loading, success for a non-empty list, and error otherwise.
 */
package com.zenvitec.booster.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentBannerBinding
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.presentation.BannerListAdapter
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModel
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModelFactory
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A [Fragment] that displays a list of banners.
 */
@UserScope
class BannerFragment : Fragment() {

    companion object {
        const val TAG: String = "BannerFragment"

        @JvmStatic
        fun newInstance(listener: BannerFragmentListener): BannerFragment {
            return BannerFragment().apply {
                this.listener = listener
            }
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: BstFragmentBannerBinding? = null

    private lateinit var viewModel: BannerViewModel

    /**
     * Filled by userComponent.inject(this) in injectDependencies; reading it before that succeeds
     * throws.
     */
    internal lateinit var viewModelFactory: BannerViewModelFactory

    internal lateinit var imageLoader: ImageLoader

    private var adapter: BannerListAdapter? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val disposables = CompositeDisposable()
    private var listener: BannerFragmentListener? = null
    /**
     * Holds only the most recently scheduled swipe, which is the one cancelAutoSwipe stops.
     */
    private var autoSwipeJob: Job? = null

    private val bannerClickListener = object : BannerListAdapter.BannerClickListener {
        override fun onClick(campaignId: String, deeplink: String?, destination: String?) {
            val navigator = ActivityNavigator(requireContext())
            // Resolves the navigation arguments by key
            val argumentProvider = { key: String? ->
                when (key) {
                    "deeplink" -> deeplink
                    "campaignId" -> campaignId
                    "destination" -> destination
                    else -> null
                }
            }

            UserEventTracker.track(
                UserEventType.BENEFIT_BANNER_ITEM_CLICK,
                mapOf(UserEventValueKey.TARGET to navigator.getTarget(argumentProvider)),
            )
            navigator.navigate(requireContext(), argumentProvider)
        }
    }

    private val binding: BstFragmentBannerBinding
        get() = _binding!!

    private fun cancelAutoSwipe() {
        autoSwipeJob?.cancel()
    }

    private fun showError(messageStringRes: Int) {
        binding.bannerRecyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.bannerIndexCardView.visibility = View.GONE
        binding.errorView.setMessage(messageStringRes)
    }

    private fun updateIndicator(position: Int, total: Int) {
        // The position is zero-based but shown one-based: position 0 of 5 banners displays with
        // arguments 1 and 5.
        binding.bannerIndexTextView.text =
            getString(R.string.bst_banner_position, position + 1, total)
    }

    private fun showBanners(bannerList: List<Banner>, autoSwipeIntervalMillis: Long) {
        binding.root.visibility = View.VISIBLE
        binding.bannerRecyclerView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        // The root is made visible above, so an empty list ends with the whole fragment hidden.
        if (bannerList.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }

        // Hide the index indicator if there's only one banner
        if (bannerList.size == 1) {
            binding.bannerIndexCardView.visibility = View.GONE
        } else {
            binding.bannerIndexCardView.visibility = View.VISIBLE
        }

        // The last shown index is kept in the view model, so a reload or a recreated view resumes
        // on that banner instead of the first.
        val position = viewModel.currentShownBannerPosition.value ?: 0

        updateIndicator(position, bannerList.size)

        adapter?.run {
            list = bannerList
            notifyDataSetChanged()

            setBannerClickListener(bannerClickListener)

            cancelAutoSwipe()
            // Takes the adapter's middle index, rounds it down to a multiple of the banner count
            // and adds the saved index; with itemCount 1000, 3 banners and position 1, this gives
            // 500 - 2 + 1 = 499.
            val startPosition = this.itemCount / 2 - (this.itemCount / 2) % bannerList.size + position
            binding.bannerRecyclerView.scrollToPosition(startPosition)
            // Any pending swipe was cancelled just above, so only one timer runs, aimed at the
            // item after the start.
            scheduleAutoSwipe(startPosition + 1, autoSwipeIntervalMillis)
        }

        // showBanners can run again on each load. The stored listener from the last call is
        // removed before a new one is added and stored.
        scrollListener?.let {
            binding.bannerRecyclerView.removeOnScrollListener(it)
        }

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state change, such as the user dragging, stops the pending swipe; a new one
                // is scheduled only when scrolling settles.
                cancelAutoSwipe()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = binding.bannerRecyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                    adapter?.run {
                        // The adapter position is reduced to a banner index, for example 499 % 3 =
                        // 1.
                        viewModel.onBannerShown(firstVisibleItemPosition % this.list.size)
                    }
                    scheduleAutoSwipe(firstVisibleItemPosition + 1, autoSwipeIntervalMillis)
                }
            }
        }

        binding.bannerRecyclerView.addOnScrollListener(listener)
        scrollListener = listener
    }

    private fun scheduleAutoSwipe(position: Int, autoSwipeIntervalMillis: Long) {
        // Runs in the fragment's lifecycleScope and reads binding after the delay, so
        // onDestroyView must cancel it before clearing the binding.
        autoSwipeJob = lifecycleScope.launch {
            delay(autoSwipeIntervalMillis)
            binding.bannerRecyclerView.smoothScrollToPosition(position)
        }
    }

    private fun showLoading() {
        binding.bannerRecyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        binding.bannerIndexCardView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BstFragmentBannerBinding.inflate(inflater, container, false)

        // Without a user component, the fragment reports an error and shows nothing; viewModel
        // stays uninitialised, which reload checks.
        if (!injectDependencies()) {
            listener?.onError()
            binding.root.visibility = View.GONE
            return binding.root
        }

        // Initialize ViewModel
        viewModel = ViewModelProvider(
            try { requireActivity() } catch (e: IllegalStateException) { this },
            viewModelFactory,
        ).get(BannerViewModel::class.java)
        listener?.let { viewModel.listener = it }

        setupRecyclerView()
        observeViewModel()

        return binding.root
    }

    private fun injectDependencies(): Boolean {
        BuzzBooster.userComponent?.inject(this)
        // Reports whether the component existed, which is also whether the lateinit fields were
        // injected.
        return BuzzBooster.userComponent != null
    }

    private fun setupRecyclerView() {
        PagerSnapHelper().attachToRecyclerView(binding.bannerRecyclerView)
        adapter = BannerListAdapter(imageLoader)
        binding.bannerRecyclerView.adapter = adapter
        binding.bannerRecyclerView.layoutManager =
            LinearLayoutManager(binding.bannerRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun observeViewModel() {
        viewModel.viewState.distinctUntilChanged().observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is BannerViewModel.BannerViewState.Loading -> {
                    showLoading()
                    viewModel.listener?.onLoading()
                }

                is BannerViewModel.BannerViewState.Loaded -> {
                    showBanners(viewState.banners, viewState.autoSwipeIntervalMillis)
                    // A Loaded state with no banners is reported to the listener as an error, not
                    // a success.
                    if (viewState.banners.isEmpty()) {
                        viewModel.listener?.onError()
                    } else {
                        viewModel.listener?.onSuccess()
                    }
                }

                is BannerViewModel.BannerViewState.Error -> {
                    showError(viewState.messageResId)
                    viewModel.listener?.onError()
                }
            }
        }

        viewModel.currentShownBannerPosition.distinctUntilChanged().observe(viewLifecycleOwner) {
            adapter?.run {
                // The position is asserted non-null; a null value here would throw.
                updateIndicator(it!!, this.list.size)
            }
        }
    }

    override fun onDestroy() {
        adapter = null
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before _binding is cleared because the swipe coroutine dereferences binding.
        cancelAutoSwipe()
        _binding = null
    }

    fun reload() {
        // Does nothing when injection failed or the view was never created.
        if (::viewModel.isInitialized) {
            viewModel.loadBanners()
        }
    }
}
