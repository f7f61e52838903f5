// View binding for layout bst_referral_campaign_view.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_referral_campaign_view layout. The
 * private constructor means the only way to get an instance is bind, which requires all twelve
 * child views to be present and of their declared types.
 */
public final class BstReferralCampaignViewBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind; getRoot returns it.
   */
  @NonNull
  private final android.widget.ScrollView root_;

  /**
   * Same object as root_: bind passes the cast root for both. Of the fourteen constructor
   * arguments, only this one and root_ are not found by ID.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  /**
   * Declared as an app-defined view class; bind's assignment casts the found view to it, so a view
   * with this ID but another class throws ClassCastException.
   */
  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView campaignInfoView;

  /**
   * A LinearLayout found by ID below the root, not the root itself.
   */
  @NonNull
  public final android.widget.LinearLayout referralCodeView;

  @NonNull
  public final android.widget.TextView codeTextView;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  @NonNull
  public final android.widget.Button shareButton;

  @NonNull
  public final android.widget.TextView copyMessageDescriptionTextView;

  /**
   * An app-defined list view; like the other custom types, it is cast on assignment in bind.
   */
  @NonNull
  public final com.zenvitec.booster.internal.feature.component.BoxedInformationListView referralBoxedInformationView;

  @NonNull
  public final android.widget.TextView inputReferralCodeGuideTextView;

  /**
   * A CardView found by ID, separate from the ScrollView root.
   */
  @NonNull
  public final androidx.cardview.widget.CardView navigateLayout;

  @NonNull
  public final android.widget.TextView navigateGuideMessageTextView;

  @NonNull
  public final android.widget.TextView navigateText;

  /**
   * Searched last in bind, so it is reported missing only after the eleven earlier views have all
   * been found.
   */
  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView;

  /**
   * Argument order is the root twice, then the twelve children in exactly the order bind looks
   * them up; changing one side means changing the other.
   */
  private BstReferralCampaignViewBinding(@NonNull android.widget.ScrollView root_, @NonNull android.widget.ScrollView scrollView, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView campaignInfoView, @NonNull android.widget.LinearLayout referralCodeView, @NonNull android.widget.TextView codeTextView, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.Button shareButton, @NonNull android.widget.TextView copyMessageDescriptionTextView, @NonNull com.zenvitec.booster.internal.feature.component.BoxedInformationListView referralBoxedInformationView, @NonNull android.widget.TextView inputReferralCodeGuideTextView, @NonNull androidx.cardview.widget.CardView navigateLayout, @NonNull android.widget.TextView navigateGuideMessageTextView, @NonNull android.widget.TextView navigateText, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView) {
    this.root_ = root_;
    this.scrollView = scrollView;
    this.campaignInfoView = campaignInfoView;
    this.referralCodeView = referralCodeView;
    this.codeTextView = codeTextView;
    this.descriptionTextView = descriptionTextView;
    this.shareButton = shareButton;
    this.copyMessageDescriptionTextView = copyMessageDescriptionTextView;
    this.referralBoxedInformationView = referralBoxedInformationView;
    this.inputReferralCodeGuideTextView = inputReferralCodeGuideTextView;
    this.navigateLayout = navigateLayout;
    this.navigateGuideMessageTextView = navigateGuideMessageTextView;
    this.navigateText = navigateText;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return root_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static BstReferralCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstReferralCampaignViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the returned view is this
    // layout's ScrollView root and not the parent; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.bst_referral_campaign_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here. The view is
      // added before bind, so if a lookup fails, the partly usable view has already been placed in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstReferralCampaignViewBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in a fixed order, and the labeled block lets any failure skip straight to
    // the error code. id is written before each search, so after a break it holds the first
    // missing view's ID. For example, if the first eleven views are found but noticeView is not,
    // id is R.id.noticeView; if shareButton is missing, the six views after it are never searched.
    missingId: {
      id = R.id.campaignInfoView;
      // findChildViewById searches below rootView and skips rootView itself, so nesting depth
      // inside the scroll view does not affect whether a view is found.
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView campaignInfoView = ViewBindings.findChildViewById(rootView, id);
      if (campaignInfoView == null) {
        break missingId;
      }

      id = R.id.referralCodeView;
      android.widget.LinearLayout referralCodeView = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      android.widget.TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      android.widget.TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      android.widget.Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.copyMessageDescriptionTextView;
      android.widget.TextView copyMessageDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyMessageDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.referralBoxedInformationView;
      com.zenvitec.booster.internal.feature.component.BoxedInformationListView referralBoxedInformationView = ViewBindings.findChildViewById(rootView, id);
      if (referralBoxedInformationView == null) {
        break missingId;
      }

      id = R.id.inputReferralCodeGuideTextView;
      android.widget.TextView inputReferralCodeGuideTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputReferralCodeGuideTextView == null) {
        break missingId;
      }

      id = R.id.navigateLayout;
      androidx.cardview.widget.CardView navigateLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigateLayout == null) {
        break missingId;
      }

      id = R.id.navigateGuideMessageTextView;
      android.widget.TextView navigateGuideMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigateGuideMessageTextView == null) {
        break missingId;
      }

      id = R.id.navigateText;
      android.widget.TextView navigateText = ViewBindings.findChildViewById(rootView, id);
      if (navigateText == null) {
        break missingId;
      }

      id = R.id.noticeView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new BstReferralCampaignViewBinding((android.widget.ScrollView) rootView, (android.widget.ScrollView) rootView, campaignInfoView, referralCodeView, codeTextView, descriptionTextView, shareButton, copyMessageDescriptionTextView, referralBoxedInformationView, inputReferralCodeGuideTextView, navigateLayout, navigateGuideMessageTextView, navigateText, noticeView);
    }
    // Reached only through a break; the missing ID is turned into its "package:id/name" resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
