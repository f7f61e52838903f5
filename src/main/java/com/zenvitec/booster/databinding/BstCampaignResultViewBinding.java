// View binding for layout bst_campaign_result_view.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one bst_campaign_result_view layout; instances come only
 * from bind, directly or through inflate, because the constructor is private.
 */
public final class BstCampaignResultViewBinding implements ViewBinding {
  /**
   * Same ScrollView object as scrollView, because bind passes the cast rootView for both.
   */
  @NonNull
  private final android.widget.ScrollView root_;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView campaignLabel;

  @NonNull
  public final android.widget.TextView campaignName;

  @NonNull
  public final android.widget.ImageView campaignImageView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Project view class; the generic lookup in bind casts to it, so a view with this id of another
   * class throws ClassCastException there.
   */
  @NonNull
  public final com.zenvitec.booster.internal.library.ui.ErrorView errorView;

  @NonNull
  public final android.widget.TextView bodyText;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView;

  private BstCampaignResultViewBinding(@NonNull android.widget.ScrollView root_, @NonNull android.widget.ScrollView scrollView, @NonNull android.widget.TextView campaignLabel, @NonNull android.widget.TextView campaignName, @NonNull android.widget.ImageView campaignImageView, @NonNull android.widget.ProgressBar progressBar, @NonNull com.zenvitec.booster.internal.library.ui.ErrorView errorView, @NonNull android.widget.TextView bodyText, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView) {
    this.root_ = root_;
    this.scrollView = scrollView;
    this.campaignLabel = campaignLabel;
    this.campaignName = campaignName;
    this.campaignImageView = campaignImageView;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.bodyText = bodyText;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return root_;
  }

  @NonNull
  public static BstCampaignResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters the root declares for a parent are not
    // applied, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCampaignResultViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards lets parent supply layout
    // parameters while bind still receives the layout root rather than parent. If attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bst_campaign_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCampaignResultViewBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order, each first writing its id; the first null breaks out
    // with id still set, so only the earliest missing view is reported. Example: if progressBar
    // and bodyText are both absent, the message names progressBar, since it is checked fourth and
    // bodyText sixth.
    missingId: {
      id = R.id.campaignLabel;
      android.widget.TextView campaignLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignLabel == null) {
        break missingId;
      }

      id = R.id.campaignName;
      android.widget.TextView campaignName = ViewBindings.findChildViewById(rootView, id);
      if (campaignName == null) {
        break missingId;
      }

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
      com.zenvitec.booster.internal.library.ui.ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.bodyText;
      android.widget.TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.noticeView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // scrollView is not looked up: it is the root itself, cast here, and a root of another type
      // throws ClassCastException.
      return new BstCampaignResultViewBinding((android.widget.ScrollView) rootView, (android.widget.ScrollView) rootView, campaignLabel, campaignName, campaignImageView, progressBar, errorView, bodyText, noticeView);
    }
    // getResourceName gives the package:type/entry name of the id, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
