// View binding for layout bst_opt_in_marketing_campaign_view.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_opt_in_marketing_campaign_view layout;
 * instances exist only through bind, which requires all five child views to be present.
 */
public final class BstOptInMarketingCampaignViewBinding implements ViewBinding {
  /**
   * The ScrollView handed to bind; getRoot returns it.
   */
  @NonNull
  private final android.widget.ScrollView root_;

  /**
   * Same object as root_: bind passes the cast root for both, and this view is not searched for by
   * ID.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.ImageView campaignImageView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Declared as an app-defined view class; bind's assignment casts the found view to it.
   */
  @NonNull
  public final com.zenvitec.booster.internal.library.ui.ErrorView errorView;

  @NonNull
  public final android.widget.Button moveButton;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView;

  /**
   * Arguments follow the lookup order in bind, preceded by the root twice.
   */
  private BstOptInMarketingCampaignViewBinding(@NonNull android.widget.ScrollView root_, @NonNull android.widget.ScrollView scrollView, @NonNull android.widget.ImageView campaignImageView, @NonNull android.widget.ProgressBar progressBar, @NonNull com.zenvitec.booster.internal.library.ui.ErrorView errorView, @NonNull android.widget.Button moveButton, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView) {
    this.root_ = root_;
    this.scrollView = scrollView;
    this.campaignImageView = campaignImageView;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.moveButton = moveButton;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return root_;
  }

  /**
   * Inflates with no parent, so no layout params come from a container and nothing is attached.
   */
  @NonNull
  public static BstOptInMarketingCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstOptInMarketingCampaignViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case, so the returned view is this layout's root; the
    // parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.bst_opt_in_marketing_campaign_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException. Adding happens
      // before bind, so a view that then fails binding remains in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstOptInMarketingCampaignViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id first, so a break leaves id holding the first
    // missing view's ID. For example, if campaignImageView and progressBar are found but errorView
    // is not, id is R.id.errorView and moveButton and noticeView are never searched.
    missingId: {
      id = R.id.campaignImageView;
      android.widget.ImageView campaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      // If a view with this ID exists but is not an ErrorView, the cast on assignment throws
      // ClassCastException instead of the missing-view error.
      com.zenvitec.booster.internal.library.ui.ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.moveButton;
      android.widget.Button moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.noticeView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new BstOptInMarketingCampaignViewBinding((android.widget.ScrollView) rootView, (android.widget.ScrollView) rootView, campaignImageView, progressBar, errorView, moveButton, noticeView);
    }
    // The resource name of the missing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
