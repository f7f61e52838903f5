// View binding for layout bst_campaign_notice.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one bst_campaign_notice layout; the constructor is
 * private, so instances come only from bind, either directly or through inflate.
 */
public final class BstCampaignNoticeBinding implements ViewBinding {
  /**
   * Same LinearLayout object as campaignNotice, since bind passes the cast rootView for both
   * parameters.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.LinearLayout campaignNotice;

  @NonNull
  public final android.widget.TextView noticeTitleTextView;

  @NonNull
  public final android.widget.LinearLayout noticeBodyLayout;

  private BstCampaignNoticeBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout campaignNotice, @NonNull android.widget.TextView noticeTitleTextView, @NonNull android.widget.LinearLayout noticeBodyLayout) {
    this.root_ = root_;
    this.campaignNotice = campaignNotice;
    this.noticeTitleTextView = noticeTitleTextView;
    this.noticeBodyLayout = noticeBodyLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstCampaignNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCampaignNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps bind working on the layout root itself, while
    // parent, when given, still supplies the root's layout parameters. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bst_campaign_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCampaignNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view; if the title is found but noticeBodyLayout is not, the exception names
    // noticeBodyLayout.
    missingId: {
      id = R.id.noticeTitleTextView;
      android.widget.TextView noticeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitleTextView == null) {
        break missingId;
      }

      id = R.id.noticeBodyLayout;
      android.widget.LinearLayout noticeBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBodyLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BstCampaignNoticeBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, noticeTitleTextView, noticeBodyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
