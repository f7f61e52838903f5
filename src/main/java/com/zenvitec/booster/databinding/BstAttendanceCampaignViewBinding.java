// View binding for layout bst_attendance_campaign_view.xml, in the form the Android build generates.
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
 * Holds direct references to the views of one inflated bst_attendance_campaign_view layout. The
 * constructor is private, so every instance comes from bind. Both inflate overloads only inflate
 * the layout and then pass the root to bind.
 */
public final class BstAttendanceCampaignViewBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind passes the same object here and to
   * scrollView.
   */
  @NonNull
  private final android.widget.ScrollView root_;

  /**
   * Same object as root_, because bind passes rootView for both arguments instead of looking this
   * view up.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView campaignInfoView;

  @NonNull
  public final android.widget.ImageView centerImageView;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView campaignActionView;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarView calendarView;

  @NonNull
  public final com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView;

  /**
   * Only stores the views bind found; it does no lookups or checks of its own.
   */
  private BstAttendanceCampaignViewBinding(@NonNull android.widget.ScrollView root_, @NonNull android.widget.ScrollView scrollView, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView campaignInfoView, @NonNull android.widget.ImageView centerImageView, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView campaignActionView, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarView calendarView, @NonNull com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView) {
    this.root_ = root_;
    this.scrollView = scrollView;
    this.campaignInfoView = campaignInfoView;
    this.centerImageView = centerImageView;
    this.campaignActionView = campaignActionView;
    this.calendarView = calendarView;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return root_;
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the parent only supplies layout
    // parameters to the root. With attaching set to true, LayoutInflater would return the parent
    // instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.bst_attendance_campaign_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    // Any failed lookup breaks out to the exception after this block. The return inside is reached
    // only when all five views were found.
    missingId: {
      id = R.id.campaignInfoView;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID. Lookups run in this order, so if both calendarView and noticeView are absent, the
      // exception names calendarView.
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView campaignInfoView = ViewBindings.findChildViewById(rootView, id);
      if (campaignInfoView == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      android.widget.ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.campaignActionView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView campaignActionView = ViewBindings.findChildViewById(rootView, id);
      if (campaignActionView == null) {
        break missingId;
      }

      id = R.id.calendarView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.noticeView;
      com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a rootView that is not a ScrollView fails here with
      // ClassCastException.
      return new BstAttendanceCampaignViewBinding((android.widget.ScrollView) rootView, (android.widget.ScrollView) rootView, campaignInfoView, centerImageView, campaignActionView, calendarView, noticeView);
    }
    // getResourceName turns the int ID into its full name in the form package:id/entry, for
    // example ending in id/noticeView when only noticeView is missing. The local variable may
    // share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name. A layout with a
    // dropped or renamed ID therefore fails when bound, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
