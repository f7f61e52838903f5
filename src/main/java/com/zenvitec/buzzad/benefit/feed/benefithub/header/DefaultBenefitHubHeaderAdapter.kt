/*
 * Supplies the benefit hub feed header. onCreateView inflates the layout, onBindView writes the
 * formatted reward total and hooks the inquiry button, and clicks go to the view model.
 * onCreateView must run before onBindView, because binding is lateinit and is set only there.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import java.text.DecimalFormat
import io.reactivex.disposables.CompositeDisposable

class DefaultBenefitHubHeaderAdapter(contextForResource: Context, private val viewModel: BenefitHubFragmentViewModel) : FeedHeaderViewAdapter {
    /**
     * Strings are resolved from this context, not from the one passed to onCreateView.
     */
    private val context: Context = contextForResource
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding

    private val disposables = CompositeDisposable()

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        binding = ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Once disposed, the composite disposes anything added to it afterwards.
        disposables.dispose()
    }

    override fun onBindView(view: View, reward: Int) {
        // Groups thousands with the locale's separator: 1234567 becomes 1,234,567 with a comma.
        val formatter = DecimalFormat("#,###")
        val formattedBalance: String = formatter.format(reward)

        binding.totalPointsTextView.text = context.getString(R.string.zenvitec_feed_benefit_hub_header_total_reward, formattedBalance)

        binding.inquiryButton.setOnClickListener(this::onInquiryButtonClicked)
    }

    private fun onInquiryButtonClicked(view: View) {
        viewModel.onInquiryButtonClicked()
    }

    companion object
}
