/*
 * Shows a vertical stack of horizontally scrolling lists, one row per item in the view model's
 * item list. The arguments carry a FeedConfig and a list of HorizontalFeed, which onCreateView
 * passes to the view model factory along with the main, IO and default dispatchers. While the view
 * is started, the fragment collects the view model's item list. On each emission it either builds
 * and binds rows for indices that don't exist yet, or rebinds the existing rows. Rows live in
 * itemBindings at the same index as their item, and each row's scroll listener asks the view model
 * to load more for that index.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedLuckyBoxHorizontalFeedItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LuckyBoxHorizontalFeedFragment : Fragment() {
    private var _binding: ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Index i holds the row for item i of the view model's list; scroll listeners and
     * bindHorizontalFeed rely on this alignment.
     */
    private val itemBindings = mutableListOf<ZenvitecFeedLuckyBoxHorizontalFeedItemBinding>()
    /**
     * Assigned in onCreateView, so onViewCreated and the scroll listeners can use it.
     */
    internal lateinit var viewModel: LuckyBoxHorizontalFeedFragmentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding.inflate(inflater, container, false)

        // Throws if the fragment was created without this argument, so instances should come from
        // getInstance.
        val feedConfig = (arguments?.getSerializable(EXTRA_LUCKY_BOX_FEED_CONFIG) as FeedConfig)
        // A missing list becomes an empty one.
        val horizontalFeeds = arguments?.getParcelableArrayList<HorizontalFeed>(EXTRA_HORIZONTAL_FEEDS).orEmpty()

        val viewModelFactory = LuckyBoxHorizontalFeedFragmentViewModelFactory(
            requireActivity().application,
            Dispatchers.Main,
            Dispatchers.IO,
            Dispatchers.Default,
            feedConfig,
            horizontalFeeds
        )
        // The provider is scoped to this fragment, so an existing view model is reused and the
        // factory is only used when none exists yet.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[LuckyBoxHorizontalFeedFragmentViewModel::class.java]

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The rows belong to the destroyed view; with the list emptied, the next
        // updateHorizontalFeeds starts from size 0 and rebuilds every row.
        itemBindings.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.luckyBoxHorizontalFeedItemList.collect { horizontalFeeds ->
                    withContext(Dispatchers.Main) {
                        updateHorizontalFeeds(horizontalFeeds)
                    }
                }
            }
        }
        viewModel.onViewCreated()
    }

    /**
     * The scroll listener captures position, so it must equal this row's index in itemBindings.
     */
    private fun createHorizontalFeed(position: Int, horizontalFeedItem: LuckyBoxHorizontalFeedFragmentViewModel.Item) {
        val itemBinding = ZenvitecFeedLuckyBoxHorizontalFeedItemBinding.inflate(
            layoutInflater,
            binding.root,
            false
        ).apply {
                titleTextView.text = horizontalFeedItem.title
            horizontalRecyclerView.run {
                itemAnimator = null
                setHasFixedSize(true)
                addItemDecoration(LuckyBoxHorizontalFeedItemDecoration())
                // LinearSnapHelper.attachToRecyclerView throws if an OnFlingListener is already
                // set, so it is cleared first.
                onFlingListener = null
                LinearSnapHelper().attachToRecyclerView(this)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                            // Load more only when the last item is fully visible and no load is running
                            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            // With 5 items, totalItemCount is 4, so loading starts only when the
                            // item at position 4 is fully visible.
                            val itemCount = viewModel.luckyBoxHorizontalFeedItemList.value.getOrNull(position)?.itemList?.size ?: 0
                            val totalItemCount = itemCount - 1
                            if (totalItemCount != lastCompletelyVisibleItemPosition) {
                                return
                            }

                            if (viewModel.luckyBoxHorizontalFeedItemList.value.getOrNull(position)?.isLoading == true) {
                                return
                            }

                            // The loading view stays visible while tryAutoLoading suspends.
                            // Afterwards getOrNull is used because the view may have been
                            // destroyed and itemBindings cleared in the meantime.
                            lifecycleScope.launch {
                                itemBindings[position].loadingView.setVisibility(View.VISIBLE)
                                viewModel.tryAutoLoading(position)
                                itemBindings.getOrNull(position)?.loadingView?.setVisibility(View.GONE)
                            }
                        }
                    }
                })

                // Set after the listener and snap helper; bindHorizontalFeed later casts this
                // adapter to submit each row's items.
                adapter = LuckyBoxHorizontalFeedListAdapter(
                    viewModel,
                    horizontalFeedItem.title
                )
            }
        }
        // Rows are appended in index order, so their on-screen order follows the item list.
        itemBindings.add(itemBinding)
        binding.root.addView(itemBinding.root)
    }

    private fun updateHorizontalFeeds(horizontalFeedItemList: List<LuckyBoxHorizontalFeedFragmentViewModel.Item>) {
        // Example: with 2 rows and 4 items, rows 2 and 3 are created and bound, and rows 0 and 1
        // are left as they are. Otherwise every item is rebound, and any rows beyond the list's
        // size keep their old content.
        if (itemBindings.size < horizontalFeedItemList.size) {
            for (i in itemBindings.size until horizontalFeedItemList.size) {
                createHorizontalFeed(i, horizontalFeedItemList[i])
                bindHorizontalFeed(i, horizontalFeedItemList[i])
            }
        } else {
            horizontalFeedItemList.forEachIndexed { i, item ->
                bindHorizontalFeed(i, item)
            }
        }
    }

    private fun bindHorizontalFeed(index: Int, horizontalFeedItem: LuckyBoxHorizontalFeedFragmentViewModel.Item) {
        // An empty row is hidden rather than removed, so the later rows keep their indices.
        if (horizontalFeedItem.itemList.isEmpty()) {
            itemBindings[index].titleTextView.visibility = View.GONE
            itemBindings[index].horizontalRecyclerView.visibility = View.GONE
        } else {
            itemBindings[index].titleTextView.visibility = View.VISIBLE
            itemBindings[index].horizontalRecyclerView.visibility = View.VISIBLE
        }

        (itemBindings[index].horizontalRecyclerView.adapter as LuckyBoxHorizontalFeedListAdapter).submitList(horizontalFeedItem.itemList.toMutableList())
    }

    companion object {
        const val EXTRA_LUCKY_BOX_FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_LUCKY_BOX_FEED_CONFIG"
        const val EXTRA_HORIZONTAL_FEEDS =
            "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_HORIZONTAL_FEEDS"

        /**
         * Builds the arguments that onCreateView reads back. The list is copied into an ArrayList
         * because putParcelableArrayList takes that type.
         */
        fun getInstance(
            luckyBoxFeedConfig: FeedConfig,
            horizontalFeeds: List<HorizontalFeed>
        ): LuckyBoxHorizontalFeedFragment {
            return LuckyBoxHorizontalFeedFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        EXTRA_LUCKY_BOX_FEED_CONFIG,
                        luckyBoxFeedConfig
                    )
                    putParcelableArrayList(
                        EXTRA_HORIZONTAL_FEEDS,
                        ArrayList(horizontalFeeds)
                    )
                }
            }
        }
    }
}
