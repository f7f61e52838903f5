// View binding for layout bst_activity_campaign.xml, in the form the Android build generates.
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.booster.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the campaign screen's views, found once at bind time so callers need
 * no lookups of their own.
 */
public final class BstActivityCampaignBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * This is the same view object as the root: the layout's top LinearLayout is itself this view.
   */
  @NonNull
  public final android.widget.LinearLayout campaignActivity;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.Toolbar campaignToolbar;

  @NonNull
  public final android.widget.FrameLayout containerView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.ErrorView errorView;

  private BstActivityCampaignBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout campaignActivity, @NonNull com.zenvitec.booster.internal.library.ui.Toolbar campaignToolbar, @NonNull android.widget.FrameLayout containerView, @NonNull android.widget.ProgressBar progressBar, @NonNull com.zenvitec.booster.internal.library.ui.ErrorView errorView) {
    this.root_ = root_;
    this.campaignActivity = campaignActivity;
    this.campaignToolbar = campaignToolbar;
    this.containerView = containerView;
    this.progressBar = progressBar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bst_activity_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityCampaignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labelled block leaves id naming the first
    // view not found.
    missingId: {
      id = R.id.campaignToolbar;
      // Searches rootView's children for the toolbar by id; null means the layout lacks it.
      com.zenvitec.booster.internal.library.ui.Toolbar campaignToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignToolbar == null) {
        break missingId;
      }

      id = R.id.containerView;
      android.widget.FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      com.zenvitec.booster.internal.library.ui.ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // rootView is passed twice because it is both the binding's root and the campaignActivity
      // view; a root that is not a LinearLayout throws ClassCastException.
      return new BstActivityCampaignBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, campaignToolbar, containerView, progressBar, errorView);
    }
    // Turns the id into its full resource name, ending in id/progressBar for the progress bar, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
