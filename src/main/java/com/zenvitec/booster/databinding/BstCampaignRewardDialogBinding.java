// View binding for layout bst_campaign_reward_dialog.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one bst_campaign_reward_dialog layout; bind is the only
 * path that constructs it, and both inflate overloads end in bind.
 */
public final class BstCampaignRewardDialogBinding implements ViewBinding {
  /**
   * Same LinearLayout object as rewardDialogLayout, because bind passes the cast rootView twice.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.LinearLayout rewardDialogLayout;

  @NonNull
  public final android.widget.ImageView closeImageView;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  /**
   * Found by id and assigned as Button, so a view with this id of another class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final android.widget.Button confirmButton;

  private BstCampaignRewardDialogBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout rewardDialogLayout, @NonNull android.widget.ImageView closeImageView, @NonNull android.widget.TextView titleTextView, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.Button confirmButton) {
    this.root_ = root_;
    this.rewardDialogLayout = rewardDialogLayout;
    this.closeImageView = closeImageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstCampaignRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCampaignRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is always the layout root
    // that bind expects; when attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.bst_campaign_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCampaignRewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run close image, title, description, confirm; each sets id first, so on a
    // break id names the earliest missing view, e.g. a dialog missing both titleTextView and
    // confirmButton reports titleTextView.
    missingId: {
      id = R.id.closeImageView;
      android.widget.ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      android.widget.TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // rootView is cast, not searched for, and a root that is not a LinearLayout throws
      // ClassCastException.
      return new BstCampaignRewardDialogBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, closeImageView, titleTextView, descriptionTextView, confirmButton);
    }
    // Turns the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
