/*
 * Binds a layout whose root is itself a TextView, so there are no child views to look up and the
 * binding holds only the root.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_filter_item.
 */
public final class ZenvitecFeedFragmentBenefitHubFilterItemBinding implements ViewBinding {
  private final TextView rootView;

  private ZenvitecFeedFragmentBenefitHubFilterItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubFilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubFilterItemBinding bind(View rootView) {
    // With no child lookups, the only check is on the root itself; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than TextView throws ClassCastException here.
    return new ZenvitecFeedFragmentBenefitHubFilterItemBinding((TextView) rootView);
  }
}
