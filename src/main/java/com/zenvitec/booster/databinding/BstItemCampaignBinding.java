// View binding for layout bst_item_campaign.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_item_campaign layout; the constructor is
 * private, so objects come only from bind, after every required view has been found.
 */
public final class BstItemCampaignBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * Same object as root_, because bind passes rootView for both arguments; it is never looked up
   * by ID.
   */
  @NonNull
  public final android.widget.LinearLayout itemContainer;

  @NonNull
  public final android.widget.ImageView iconImageView;

  @NonNull
  public final android.widget.TextView campaignLabelTextView;

  @NonNull
  public final android.widget.TextView campaignNameTextView;

  /**
   * Stores references only; all lookups and checks happen in bind before this runs.
   */
  private BstItemCampaignBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout itemContainer, @NonNull android.widget.ImageView iconImageView, @NonNull android.widget.TextView campaignLabelTextView, @NonNull android.widget.TextView campaignNameTextView) {
    this.root_ = root_;
    this.itemContainer = itemContainer;
    this.iconImageView = iconImageView;
    this.campaignLabelTextView = campaignLabelTextView;
    this.campaignNameTextView = campaignNameTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  /**
   * Passes a null parent and no attaching, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static BstItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and the
    // returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.bst_item_campaign, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException; the view is added before bind, so it stays attached even if bind
      // then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemCampaignBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, and findChildViewById searches below rootView, not
    // rootView itself; a break leaves id naming the first missing view. For example, if the icon
    // is found but the label is not, id holds R.id.campaignLabelTextView.
    missingId: {
      id = R.id.iconImageView;
      android.widget.ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.campaignLabelTextView;
      android.widget.TextView campaignLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignLabelTextView == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      android.widget.TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BstItemCampaignBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, iconImageView, campaignLabelTextView, campaignNameTextView);
    }
    // getResourceName gives the "package:type/entry" form, such as "…:id/campaignLabelTextView",
    // which is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
