/*
 * Shows the signed-in user's gifticon list and lets a tap either publish an idle gifticon or open
 * a published one's image. When the view is created it asks BuzzBooster whether a user is logged
 * in. Only then does it inject dependencies, attach the adapter, get GifticonViewModel through the
 * injected factory, start a fetch and observe view state. Each emitted state drives the progress
 * bar, error view, toasts and adapter contents. Rx subscriptions share one CompositeDisposable,
 * which is cleared with the view and disposed with the fragment.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentGifticonListBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.user.di.UserScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@UserScope
internal class GifticonListFragment : Fragment() {

    @Inject
    internal lateinit var viewModelFactory: GifticonViewModelFactory

    private var _binding: BstFragmentGifticonListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: BstFragmentGifticonListBinding
        get() = _binding!!

    private lateinit var viewModel: GifticonViewModel

    private var _adapter: GifticonListAdapter? = null
    /**
     * Non-null from onCreate until onDestroy, so it outlives view recreation and is reattached to
     * each new RecyclerView.
     */
    private val adapter: GifticonListAdapter
        get() = _adapter!!
    private lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
        // An Idle gifticon is published through the view model, a Published one opens
        // GifticonActivity with its image URL, and every other state is ignored.
        _adapter = GifticonListAdapter { gifticon ->
            when (gifticon.state) {
                is Gifticon.State.Idle -> {
                    viewModel.publish(gifticon.id)
                }
                is Gifticon.State.Published -> {
                    GifticonActivity.startActivity(
                        requireActivity(),
                        gifticon.state.imageUrl
                    )
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BstFragmentGifticonListBinding.inflate(inflater, container, false)
        // The login check runs on the io scheduler and its result is handled on the main thread,
        // because the callback touches views and the view model.
        val disposable = BuzzBooster.isUserLoggedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    BuzzBooster.userComponent?.inject(this)

                    binding.gifticonRecyclerView.adapter = adapter

                    viewModel = ViewModelProvider(this, viewModelFactory)[GifticonViewModel::class.java]
                    viewModel.fetch()
                    // Observation starts only after the view model is assigned, because
                    // observeViewState reads the lateinit viewModel.
                    observeViewState()
                } else {
                    showToast(R.string.bst_login_needed)
                }
            }, { showToast() })
        compositeDisposable.add(disposable)

        return binding.root
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the same container can take the login subscription made by
        // the next onCreateView.
        compositeDisposable.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        _binding = null
        _adapter = null
        super.onDestroy()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Every state first hides both the progress bar and the error view, so only the branch
            // below decides what is visible; an Error, for example, leaves both hidden and only
            // shows a toast.
            hideLoadingState()

            when (it) {
                is GifticonViewModel.ViewState.Loading -> {
                    showLoadingState()
                }
                is GifticonViewModel.ViewState.Loaded -> {
                    showGifticons(it.gifticons, it.brandColorTheme)
                }
                is GifticonViewModel.ViewState.Error -> {
                    showToast()
                }
            }
        }
    }

    private fun showToast(messageStringRes: Int = R.string.bst_retry_suggestion_message) {
        Toast.makeText(requireActivity(), messageStringRes, Toast.LENGTH_SHORT).show()
    }

    private fun showLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoadingState() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE
    }

    private fun showGifticons(gifticons: List<Gifticon>, brandColorTheme: BrandColorTheme) {
        // An empty list shows the error view with the empty message, yet the empty list is still
        // submitted so earlier rows are removed.
        if (gifticons.isEmpty()) {
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.setMessage(R.string.bst_empty_gifticons)
        }
        adapter.submitList(gifticons.toMutableList(), brandColorTheme)
    }

    companion object {
        const val TAG = "GifticonListFragment"

        @JvmStatic
        fun newInstance(): GifticonListFragment = GifticonListFragment()
    }
}
