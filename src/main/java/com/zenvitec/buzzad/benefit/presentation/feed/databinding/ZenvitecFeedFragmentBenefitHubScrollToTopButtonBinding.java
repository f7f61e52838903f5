/*
 * Wraps an inflated scroll-to-top button layout whose root is a CardView and which exposes no
 * child views. The inflate overloads inflate the layout and pass the root to bind, which checks it
 * for null and casts it. getRoot returns that same CardView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_scroll_to_top_button.
 */
public final class ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding implements ViewBinding {
  private final CardView rootView;

  private ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_scroll_to_top_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a CardView.
    return new ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding((CardView) rootView);
  }
}
