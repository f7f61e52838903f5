/*
 * Displays the current user's point amount, unit and description inside a host screen. When the
 * view is created, a login check runs off the main thread. Only a logged-in result injects
 * dependencies, builds the view model and starts observing its view state; otherwise the point
 * layout is hidden. The view model stays null until that check returns, so loadViewState calls
 * made before then, including an early onResume, do nothing. All subscriptions live in one
 * CompositeDisposable, which is cleared with the view and disposed with the fragment.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.databinding.BstPointFragmentBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModel.ViewState
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Shows point information
 */
@UserScope
internal class PointFragment : Fragment() {
    /**
     * Created in onCreate and kept while the view is torn down and rebuilt. clear in onDestroyView
     * leaves it usable for the next view, while dispose in onDestroy ends it for good.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    @Inject
    internal lateinit var viewModelFactory: PointViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    private var viewModel: PointViewModel? = null
    private var _binding: BstPointFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only read it while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = BstPointFragmentBinding.inflate(inflater, container, false)
        compositeDisposable.add(
            BuzzBooster.isUserLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isLoggedIn ->
                    if (isLoggedIn) {
                        // Injection happens only on this path, so viewModelFactory and imageLoader
                        // stay uninitialized for logged-out users and must not be read there.
                        BuzzBooster.userComponent?.inject(this)
                        viewModel = ViewModelProvider(this, viewModelFactory).get(PointViewModel::class.java)
                        setupHistoryButton()
                        observeViewState()
                        UserEventTracker.track(
                            UserEventType.POINT_VIEW_SHOW,
                        )
                    } else {
                        binding.pointLayout.visibility = View.GONE
                    }
                }, {
                    // errors are ignored
                }),
        )
        return binding.root
    }

    private fun setupHistoryButton() {
        binding.pointLayout.visibility = View.VISIBLE
        // without arguments the history button is shown
        if (arguments?.getBoolean(ENABLE_GO_TO_HISTORY_VIEW) ?: true) {
            binding.goToHistoryImageView.visibility = View.VISIBLE
        }
    }

    private fun observeViewState() {
        viewModel?.viewState?.observe(viewLifecycleOwner) { state ->
            renderViewState(state)
        }
    }

    private fun renderViewState(state: ViewState) {
        // NoPointViewState hides the whole fragment view, and a loaded state shows it again. For
        // example, an amount of 1500 is rendered as the text "1500" next to its unit.
        when (state) {
            is ViewState.NoPointViewState -> binding.root.visibility = View.GONE
            is ViewState.PointLoadedViewState -> {
                with(state.point) {
                    binding.pointAmountTextView.text = amount.toString()
                    binding.pointUnitTextView.text = unit
                }
                binding.root.visibility = View.VISIBLE
                binding.descriptionTextView.text = state.point.description
            }
        }
    }

    fun loadViewState() {
        viewModel?.loadViewState()
    }

    override fun onResume() {
        super.onResume()
        loadViewState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a login check that is still pending, so its callback cannot reach a binding that
        // has just been released.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    companion object {
        private const val ENABLE_GO_TO_HISTORY_VIEW = "EnableGoToHistoryView"
        const val TAG = "PointFragment"

        @JvmStatic
        fun newInstance(enableGoToHistoryView: Boolean) =
            PointFragment().apply {
                arguments =
                    Bundle().apply {
                        // Kept in arguments so the flag survives fragment recreation and is read
                        // back by setupHistoryButton.
                        putBoolean(ENABLE_GO_TO_HISTORY_VIEW, enableGoToHistoryView)
                    }
            }
    }
}
