// View binding for layout bst_attendance_campaign_v2_view.xml, in the form the Android build generates.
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
 * Binds the attendance campaign layout's ScrollView root to nine required descendants, several of
 * them custom campaign and component views, and exposes the root again through the scrollView
 * field.
 */
public final class BstAttendanceCampaignV2ViewBinding implements ViewBinding {
  /**
   * The same object as scrollView; getRoot returns it with the ScrollView type.
   */
  @NonNull
  private final android.widget.ScrollView root_;

  /**
   * Never searched for in bind: it is the root itself, which findChildViewById does not check, so
   * it is filled from the cast root.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.LinearLayout topRibbonBannerLayout;

  @NonNull
  public final android.widget.ImageView centerImageView;

  @NonNull
  public final android.widget.LinearLayout bottomRibbonBannerLayout;

  /**
   * Typed as the custom action view; if the view under this ID is some other class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView campaignActionView;

  @NonNull
  public final com.zenvitec.booster.internal.feature.component.SecretRewardView secretReward;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarSequenceView calendarView;

  @NonNull
  public final android.widget.Button shareButton;

  @NonNull
  public final com.zenvitec.booster.internal.feature.component.ImageBanners imageBanners;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView;

  /**
   * Private, with eleven arguments in the same order as the fields; bind is the only caller and
   * passes only non-null views.
   */
  private BstAttendanceCampaignV2ViewBinding(@NonNull android.widget.ScrollView root_, @NonNull android.widget.ScrollView scrollView, @NonNull android.widget.LinearLayout topRibbonBannerLayout, @NonNull android.widget.ImageView centerImageView, @NonNull android.widget.LinearLayout bottomRibbonBannerLayout, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView campaignActionView, @NonNull com.zenvitec.booster.internal.feature.component.SecretRewardView secretReward, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarSequenceView calendarView, @NonNull android.widget.Button shareButton, @NonNull com.zenvitec.booster.internal.feature.component.ImageBanners imageBanners, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView) {
    this.root_ = root_;
    this.scrollView = scrollView;
    this.topRibbonBannerLayout = topRibbonBannerLayout;
    this.centerImageView = centerImageView;
    this.bottomRibbonBannerLayout = bottomRibbonBannerLayout;
    this.campaignActionView = campaignActionView;
    this.secretReward = secretReward;
    this.calendarView = calendarView;
    this.shareButton = shareButton;
    this.imageBanners = imageBanners;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return root_;
  }

  @NonNull
  public static BstAttendanceCampaignV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstAttendanceCampaignV2ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params; attachToParent is handled by hand just
    // below.
    View root = inflater.inflate(R.layout.bst_attendance_campaign_v2_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstAttendanceCampaignV2ViewBinding bind(@NonNull View rootView) {
    // Set to each view's ID just before that view is searched, which lets the error path name the
    // failed view.
    int id;
    missingId: {
      // Nine lookups run in order from topRibbonBannerLayout to noticeView, and each search covers
      // all descendants of the root.
      id = R.id.topRibbonBannerLayout;
      android.widget.LinearLayout topRibbonBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRibbonBannerLayout == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      android.widget.ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.bottomRibbonBannerLayout;
      android.widget.LinearLayout bottomRibbonBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRibbonBannerLayout == null) {
        break missingId;
      }

      id = R.id.campaignActionView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView campaignActionView = ViewBindings.findChildViewById(rootView, id);
      if (campaignActionView == null) {
        break missingId;
      }

      id = R.id.secretReward;
      com.zenvitec.booster.internal.feature.component.SecretRewardView secretReward = ViewBindings.findChildViewById(rootView, id);
      if (secretReward == null) {
        break missingId;
      }

      // A failure from here on also skips shareButton, imageBanners and noticeView; only the first
      // missing view is ever reported.
      id = R.id.calendarView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarSequenceView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      android.widget.Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.imageBanners;
      com.zenvitec.booster.internal.feature.component.ImageBanners imageBanners = ViewBindings.findChildViewById(rootView, id);
      if (imageBanners == null) {
        break missingId;
      }

      id = R.id.noticeView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // All nine views were found. The root is cast twice, for root_ and scrollView, and must be a
      // ScrollView or ClassCastException is thrown.
      return new BstAttendanceCampaignV2ViewBinding((android.widget.ScrollView) rootView, (android.widget.ScrollView) rootView, topRibbonBannerLayout, centerImageView, bottomRibbonBannerLayout, campaignActionView, secretReward, calendarView, shareButton, imageBanners, noticeView);
    }
    // getResourceName turns the ID left in id into its resource name. For example, a missing
    // secretReward, checked fifth, gives a message naming secretReward after four successful
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
