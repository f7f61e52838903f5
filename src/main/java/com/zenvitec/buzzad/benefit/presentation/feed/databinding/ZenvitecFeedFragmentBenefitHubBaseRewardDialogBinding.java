/*
 * Wraps a layout whose root is a LinearLayout and which must hold one TextView. Both inflate
 * overloads build the view tree and pass its root to bind. Bind looks the TextView up beneath the
 * root and builds the binding only when it is found; otherwise it throws with that ID's resource
 * name.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_base_reward_dialog.
 */
public final class ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView baseRewardDialogIconText;

  /**
   * Private, so the only way in is bind, which passes non-null views.
   */
  private ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding(LinearLayout rootView, TextView baseRewardDialogIconText) {
    this.rootView = rootView;
    this.baseRewardDialogIconText = baseRewardDialogIconText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply the root's layout params without attaching; addView
    // then attaches on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_base_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.baseRewardDialogIconText;
      TextView baseRewardDialogIconText = ViewBindings.findChildViewById(rootView, id);
      if (baseRewardDialogIconText == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding((LinearLayout) rootView, baseRewardDialogIconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
