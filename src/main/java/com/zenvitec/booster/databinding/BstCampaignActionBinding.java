// View binding for layout bst_campaign_action.xml, in the form the Android build generates.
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
 * Holds the views of one inflated bst_campaign_action layout: the root plus a button and a status
 * text. It is built only through bind.
 */
public final class BstCampaignActionBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * Same object as root_; bind passes rootView for both arguments.
   */
  @NonNull
  public final android.widget.LinearLayout campaignAction;

  @NonNull
  public final android.widget.Button actionButton;

  @NonNull
  public final android.widget.TextView actionStatusTextView;

  /**
   * Private; bind calls it only after both child lookups return non-null views.
   */
  private BstCampaignActionBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout campaignAction, @NonNull android.widget.Button actionButton, @NonNull android.widget.TextView actionStatusTextView) {
    this.root_ = root_;
    this.campaignAction = campaignAction;
    this.actionButton = actionButton;
    this.actionStatusTextView = actionStatusTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstCampaignActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCampaignActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false, so the root is returned. A given parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.bst_campaign_action, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCampaignActionBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a failure can be named.
    int id;
    // Two required lookups: if actionButton is missing, the block exits at once and
    // actionStatusTextView is never searched.
    missingId: {
      id = R.id.actionButton;
      // Null means no descendant of rootView has this ID.
      android.widget.Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionStatusTextView;
      android.widget.TextView actionStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionStatusTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new BstCampaignActionBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, actionButton, actionStatusTextView);
    }
    // Turns the stored ID into a name ending in, for example, id/actionStatusTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException naming its resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
