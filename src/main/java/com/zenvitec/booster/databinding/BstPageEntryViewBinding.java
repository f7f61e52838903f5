// View binding for layout bst_page_entry_view.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_page_entry_view layout; the private
 * constructor means an instance exists only after bind has found all four child views.
 */
public final class BstPageEntryViewBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * Same object as root_, since bind passes rootView for both; it is not looked up by ID.
   */
  @NonNull
  public final android.widget.LinearLayout pageEntryView;

  @NonNull
  public final android.widget.ImageView iconImageView;

  @NonNull
  public final android.widget.TextView campaignLabelTextView;

  @NonNull
  public final android.widget.TextView campaignNameTextView;

  @NonNull
  public final android.widget.ImageView tabButtonImageView;

  /**
   * Takes the root twice, then the four children in the order bind finds them.
   */
  private BstPageEntryViewBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout pageEntryView, @NonNull android.widget.ImageView iconImageView, @NonNull android.widget.TextView campaignLabelTextView, @NonNull android.widget.TextView campaignNameTextView, @NonNull android.widget.ImageView tabButtonImageView) {
    this.root_ = root_;
    this.pageEntryView = pageEntryView;
    this.iconImageView = iconImageView;
    this.campaignLabelTextView = campaignLabelTextView;
    this.campaignNameTextView = campaignNameTextView;
    this.tabButtonImageView = tabButtonImageView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  /**
   * Shortcut with no parent and no attaching, so the root's layout params are not derived from a
   * parent.
   */
  @NonNull
  public static BstPageEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstPageEntryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root; the parent, when
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.bst_page_entry_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      // The view is added before bind, so it stays attached if bind fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstPageEntryViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, if iconImageView, campaignLabelTextView and campaignNameTextView are found but
    // tabButtonImageView is not, id is R.id.tabButtonImageView.
    missingId: {
      id = R.id.iconImageView;
      // findChildViewById searches below rootView and never matches rootView itself.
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

      id = R.id.tabButtonImageView;
      android.widget.ImageView tabButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new BstPageEntryViewBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, iconImageView, campaignLabelTextView, campaignNameTextView, tabButtonImageView);
    }
    // Converts the missing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
