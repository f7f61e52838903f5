/*
 * Shows a scrollable list of point redemption history records, or a progress bar or an error
 * message in their place. When the view is created it checks login status on an IO thread and
 * handles the answer on the main thread. If the user is logged in, it injects dependencies, builds
 * the view model, wires up the list and starts observing view state. If not, or if the check
 * fails, it shows the load-failure message. Each observed state then switches which of the three
 * views is visible, and scrolling reports the list position back to the view model.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstFragmentPointRedemptionHistoryBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModel.ViewState
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PointRedemptionHistoryFragment : Fragment() {
    /**
     * Injected in onAttach and again once login is confirmed; only used to create the view model.
     */
    @Inject
    internal lateinit var viewModelFactory: PointRedemptionHistoryViewModelFactory
    /**
     * Assigned only after the login check returns true, which is why observeViewState and
     * loadViewState test isInitialized first and do nothing before then.
     */
    private lateinit var viewModel: PointRedemptionHistoryViewModel
    private lateinit var pointRedemptionHistoryListAdapter: PointRedemptionHistoryListAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding's non-null assertion means
     * every show method must run inside that window.
     */
    private var binding: BstFragmentPointRedemptionHistoryBinding? = null
    /**
     * Created once per fragment in onCreate so it outlives individual views: cleared when each
     * view goes away, disposed only in onDestroy.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    private fun getBinding() = binding!!

    private fun showItems(
        items: List<PointRedemptionHistoryItemViewState>,
        brandColorTheme: BrandColorTheme,
    ) {
        // The progress bar is hidden before either branch, so a loaded empty list and a loaded
        // non-empty list both end loading.
        getBinding().progressBar.visibility = View.GONE
        // An empty result reuses the error view with the empty-history message instead of showing
        // an empty list.
        if (items.isEmpty()) {
            getBinding().errorView.visibility = View.VISIBLE
            getBinding().pointHistoryRecyclerView.visibility = View.GONE
            getBinding().errorView.setMessage(com.zenvitec.booster.R.string.bst_empty_campaign_point_redemption_history)
        } else {
            getBinding().errorView.visibility = View.GONE
            getBinding().pointHistoryRecyclerView.visibility = View.VISIBLE
            // Passes a fresh list instance, because ListAdapter ignores a submit of the same
            // instance it already holds.
            pointRedemptionHistoryListAdapter.submitList(items.toList())
            // Set after submitList; holders read this theme when they bind, so only rows bound
            // after this assignment use it.
            pointRedemptionHistoryListAdapter.brandColorTheme = brandColorTheme
        }
    }

    private fun showError() {
        getBinding().progressBar.visibility = View.GONE
        getBinding().errorView.visibility = View.VISIBLE
        getBinding().pointHistoryRecyclerView.visibility = View.GONE
        getBinding().errorView.setMessage(com.zenvitec.booster.R.string.bst_fail_to_load_point_redemption_history)
    }

    /**
     * The list's visibility is left unchanged here, so rows already shown stay visible while the
     * progress bar is up.
     */
    private fun showLoading() {
        getBinding().progressBar.visibility = View.VISIBLE
        getBinding().errorView.visibility = View.GONE
    }

    private fun observeViewState() {
        if (::viewModel.isInitialized) {
            // Observed with viewLifecycleOwner so updates stop when this view is destroyed and
            // resume on a new view's observer.
            viewModel.viewState.distinctUntilChanged()
                .observe(viewLifecycleOwner) { viewState ->
                    when (viewState) {
                        is ViewState.Loading -> showLoading()
                        is ViewState.Loaded -> showItems(viewState.items, viewState.brandColorTheme)
                        is ViewState.Error -> showError()
                    }
                }
        }
    }

    private fun setupRecyclerView() {
        // A new adapter per view, since onCreateView rebuilds the RecyclerView each time.
        pointRedemptionHistoryListAdapter = PointRedemptionHistoryListAdapter()
        getBinding().pointHistoryRecyclerView.adapter = pointRedemptionHistoryListAdapter
        getBinding().pointHistoryRecyclerView.addItemDecoration(
            DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL),
        )
        addScrollListener()
    }

    // Reports the last fully visible position to the view model while nothing is loading.
    private fun addScrollListener() {
        getBinding().pointHistoryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any other layout manager type leaves scrolling unreported.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (getBinding().progressBar.visibility == View.VISIBLE) return
                // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                // no row is fully visible, and that value is passed through unchanged.
                viewModel.handleLastVisibleItem(
                    layoutManager.findLastCompletelyVisibleItemPosition(),
                )
            }
        })
    }

    /**
     * Public trigger for a reload; it is a no-op until the login check has created the view model.
     */
    fun loadViewState() {
        if (::viewModel.isInitialized) {
            viewModel.loadViewState()
        }
    }

    override fun onAttach(context: Context) {
        // Injection must happen before the first use of viewModelFactory; if userComponent is null
        // here, the later inject after login fills it.
        BuzzBooster.userComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BstFragmentPointRedemptionHistoryBinding.inflate(inflater, container, false)
        // This subscription is cleared in onDestroyView, so its callback never outlives the view.
        compositeDisposable.add(
            BuzzBooster.isUserLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // it is the login flag emitted by isUserLoggedIn.
                    if (it) {
                        BuzzBooster.userComponent?.inject(this)
                        viewModel =
                            ViewModelProvider(this, viewModelFactory).get(PointRedemptionHistoryViewModel::class.java)
                        setupRecyclerView()
                        observeViewState()
                    } else {
                        showError()
                    }
                }, { showError() }),
        )

        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy follows onDestroyView, so this only ends a composite that has already been
        // cleared.
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, keeps the composite usable for the subscription added by the next
        // onCreateView.
        compositeDisposable.clear()

        binding = null
    }

    companion object {
        const val TAG = "PointRedemptionHistoryFragment"

        @JvmStatic
        fun newInstance() = PointRedemptionHistoryFragment()
    }
}
