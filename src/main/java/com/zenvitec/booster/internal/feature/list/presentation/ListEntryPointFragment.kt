/*
 * Shows a scrolling list of entry points that a view model loads, and turns the view model's
 * loading, loaded and error states into visible views. onCreateView injects dependencies from
 * BuzzBooster.userComponent; if that is absent it shows a login-needed error and sets up nothing
 * else. Otherwise it creates the view model through the injected factory, attaches the adapter and
 * starts observing state, and onResume then asks for a fresh load on every resume. The click and
 * bind listeners each build an ActivityNavigator with a key lookup for the item's values: a click
 * navigates and records a click event, while a bind only records a show event with the same
 * target.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentCampaignListBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import javax.inject.Inject

@UserScope
class ListEntryPointFragment : Fragment() {

    private lateinit var binding: BstFragmentCampaignListBinding
    private lateinit var viewModel: ListEntryPointViewModel
    /**
     * Nullable so onDestroy can drop it, and showEntryPoints uses a safe call, so a list that
     * arrives after that is ignored.
     */
    private var adapter: ListEntryPointAdapter? = null

    @Inject
    internal lateinit var viewModelFactory: ListEntryPointViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated before the injection check so the error view exists even when no user component
        // is available.
        binding = BstFragmentCampaignListBinding.inflate(inflater, container, false)

        // Returning here leaves viewModel and adapter unset and attaches no observer, so the login
        // message is the only content shown.
        if (!injectDependencies()) {
            showError(R.string.bst_login_needed)
            return binding.root
        }
        // Scoped to this fragment, so the factory runs only the first time and later calls return
        // the same view model.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ListEntryPointViewModel::class.java)

        setUpRecyclerView()
        // Must follow the viewModel assignment above, since observing reads the lateinit field.
        observeViewState()

        return binding.root
    }

    override fun onDestroy() {
        adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The view model is only created once a user component is available
        if (::viewModel.isInitialized) {
            // Every resume reloads, so coming back to the screen shows Loading again before the
            // new list or error.
            viewModel.loadCampaigns()
        }
    }

    private fun observeViewState() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // fragment may remain.
        viewModel.getViewState().distinctUntilChanged().observe(viewLifecycleOwner) {
            // Both indicators are reset first so at most one shows; Loaded leaves both hidden and
            // only fills the list.
            hideLoadingAndError()
            when (it) {
                is ListEntryPointViewModel.CampaignViewState.Loading -> showLoading()
                is ListEntryPointViewModel.CampaignViewState.Loaded -> showEntryPoints(it.listEntryPoints)
                is ListEntryPointViewModel.CampaignViewState.Error -> showError(it.messageResId)
            }
        }
    }

    private fun setUpRecyclerView() {
        // The two listeners are property initializers, already set by the time onCreateView runs.
        adapter = ListEntryPointAdapter(imageLoader, clickListener, bindListener)
        binding.campaignRecyclerView.adapter = adapter
        binding.campaignRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun injectDependencies(): Boolean {
        // Returns true only when the component exists, which is when the @Inject fields above have
        // been set.
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun hideLoadingAndError() {
        binding.progressBar.isVisible = false
        binding.errorView.isVisible = false
    }

    private fun showLoading() {
        binding.progressBar.isVisible = true
    }

    private fun showError(@StringRes messageStringRes: Int) {
        binding.errorView.isVisible = true
        binding.errorView.setMessage(messageStringRes)
    }

    private fun showEntryPoints(listEntryPoints: List<ListEntryPoint>) {
        adapter?.submitList(listEntryPoints)
    }

    private val clickListener = object : ListEntryPointAdapter.OnClickItemListener {
        override fun onClickItem(campaignId: String, deeplink: String, destination: String) {
            // requireContext throws if the fragment is no longer attached when the click arrives.
            ActivityNavigator(requireContext()).also { navigator ->
                // Supplies the navigation values by key
                val extraLoader = { key: String? ->
                    when (key) {
                        "deeplink" -> deeplink
                        "campaignId" -> campaignId
                        "destination" -> destination
                        else -> null
                    }
                }
                // Navigation happens before tracking, and the tracked target comes from the same
                // lookup used to navigate.
                navigator.navigate(requireContext(), extraLoader)

                UserEventTracker.track(
                    userEventType = UserEventType.CAMPAIGN_LIST_ITEM_CLICK,
                    userEventValues = mapOf(
                        UserEventValueKey.TARGET to navigator.getTarget(extraLoader),
                    ),
                )
            }
        }
    }

    private val bindListener = object : ListEntryPointAdapter.OnBindItemListener {
        // Records that an item was shown, using the target a click would lead to, without
        // navigating.
        override fun onBindItem(campaignId: String, deeplink: String, destination: String) {
            ActivityNavigator(requireContext()).also { navigator ->
                // Supplies the navigation values by key
                val extraLoader = { key: String? ->
                    when (key) {
                        "deeplink" -> deeplink
                        "campaignId" -> campaignId
                        "destination" -> destination
                        else -> null
                    }
                }
                UserEventTracker.track(
                    userEventType = UserEventType.CAMPAIGN_LIST_ITEM_SHOW,
                    userEventValues = mapOf(
                        UserEventValueKey.TARGET to navigator.getTarget(extraLoader),
                    ),
                )
            }
        }
    }

    companion object {
        const val TAG = "CampaignListFragment"

        @JvmStatic
        fun newInstance() = ListEntryPointFragment()
    }
}
