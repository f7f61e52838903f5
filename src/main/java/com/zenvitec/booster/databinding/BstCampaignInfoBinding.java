// View binding for layout bst_campaign_info.xml, in the form the Android build generates.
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
 * Holds the views of one inflated bst_campaign_info layout: titles, a guide message, a tooltip
 * cover and an image. The private constructor means instances come only from bind.
 */
public final class BstCampaignInfoBinding implements ViewBinding {
  /**
   * Inflated root, cast in bind and returned by getRoot; it has no separate public field.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.TextView firstTitleTextView;

  @NonNull
  public final android.widget.TextView secondTitleTextView;

  @NonNull
  public final android.widget.TextView guideMessageTextView;

  /**
   * Looked up independently of tooltipCoverTextView; bind only requires both IDs to exist, not
   * that one contains the other.
   */
  @NonNull
  public final android.widget.LinearLayout tooltipCoverLayout;

  @NonNull
  public final android.widget.TextView tooltipCoverTextView;

  /**
   * Declared as ImageView despite its name, so the view with this ID must be an ImageView or the
   * cast inside findChildViewById fails.
   */
  @NonNull
  public final android.widget.ImageView infoCardView;

  /**
   * Private; receives six views bind has already null-checked, plus the cast root.
   */
  private BstCampaignInfoBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.TextView firstTitleTextView, @NonNull android.widget.TextView secondTitleTextView, @NonNull android.widget.TextView guideMessageTextView, @NonNull android.widget.LinearLayout tooltipCoverLayout, @NonNull android.widget.TextView tooltipCoverTextView, @NonNull android.widget.ImageView infoCardView) {
    this.root_ = root_;
    this.firstTitleTextView = firstTitleTextView;
    this.secondTitleTextView = secondTitleTextView;
    this.guideMessageTextView = guideMessageTextView;
    this.tooltipCoverLayout = tooltipCoverLayout;
    this.tooltipCoverTextView = tooltipCoverTextView;
    this.infoCardView = infoCardView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstCampaignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCampaignInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is this layout's root. A non-null parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.bst_campaign_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCampaignInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the first view found missing.
    int id;
    // Six lookups in written order. A missing tooltipCoverLayout, for example, leaves id at
    // R.id.tooltipCoverLayout and skips the last two lookups.
    missingId: {
      id = R.id.firstTitleTextView;
      // Returns null, not an exception, when no descendant of rootView has the ID.
      android.widget.TextView firstTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleTextView == null) {
        break missingId;
      }

      id = R.id.secondTitleTextView;
      android.widget.TextView secondTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTextView == null) {
        break missingId;
      }

      id = R.id.guideMessageTextView;
      android.widget.TextView guideMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (guideMessageTextView == null) {
        break missingId;
      }

      id = R.id.tooltipCoverLayout;
      android.widget.LinearLayout tooltipCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCoverLayout == null) {
        break missingId;
      }

      id = R.id.tooltipCoverTextView;
      android.widget.TextView tooltipCoverTextView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCoverTextView == null) {
        break missingId;
      }

      id = R.id.infoCardView;
      android.widget.ImageView infoCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      // All six found. The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BstCampaignInfoBinding((android.widget.LinearLayout) rootView, firstTitleTextView, secondTitleTextView, guideMessageTextView, tooltipCoverLayout, tooltipCoverTextView, infoCardView);
    }
    // Resolves the ID to its package:id/entry name, for example ending in id/tooltipCoverLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException carrying that name, so a layout missing a required ID fails
    // while binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
