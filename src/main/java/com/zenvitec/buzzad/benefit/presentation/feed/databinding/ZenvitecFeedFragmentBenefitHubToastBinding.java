/*
 * Binds the toast layout, whose LinearLayout root holds one required TextView. Each inflate
 * overload inflates the layout detached, adds it to the parent when asked and passes the root to
 * bind. bind looks up the text view by ID and throws when it is absent.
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
 * Holds the views of zenvitec_feed_fragment_benefit_hub_toast.
 */
public final class ZenvitecFeedFragmentBenefitHubToastBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView toastText;

  private ZenvitecFeedFragmentBenefitHubToastBinding(LinearLayout rootView, TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubToastBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the ID that was not
    // found, so the error can name it.
    missingId: {
      id = R.id.toastText;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubToastBinding((LinearLayout) rootView, toastText);
    }
    // Unlike bind in the layouts without child views, there is no explicit null check on rootView
    // here; the message uses the resource name, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
