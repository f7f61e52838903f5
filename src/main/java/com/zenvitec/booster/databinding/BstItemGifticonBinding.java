// View binding for layout bst_item_gifticon.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_item_gifticon layout; the constructor is
 * private, so an instance exists only once bind has found all seven required child views.
 */
public final class BstItemGifticonBinding implements ViewBinding {
  /**
   * The CardView passed to bind; getRoot returns it.
   */
  @NonNull
  private final androidx.cardview.widget.CardView root_;

  /**
   * Same object as root_: bind passes the cast rootView twice. The field shares its name with
   * bind's parameter, which is a separate local.
   */
  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  /**
   * A second CardView, found by ID below the root, not the root card itself.
   */
  @NonNull
  public final androidx.cardview.widget.CardView tagView;

  @NonNull
  public final android.widget.TextView tagTextView;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.TextView limitDateTextView;

  @NonNull
  public final android.widget.ImageView iconImageView;

  @NonNull
  public final android.widget.TextView iconTextView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final android.view.View dividerView;

  /**
   * Arguments follow the lookup order in bind, with the root given first and second.
   */
  private BstItemGifticonBinding(@NonNull androidx.cardview.widget.CardView root_, @NonNull androidx.cardview.widget.CardView rootView, @NonNull androidx.cardview.widget.CardView tagView, @NonNull android.widget.TextView tagTextView, @NonNull android.widget.TextView titleTextView, @NonNull android.widget.TextView limitDateTextView, @NonNull android.widget.ImageView iconImageView, @NonNull android.widget.TextView iconTextView, @NonNull android.view.View dividerView) {
    this.root_ = root_;
    this.rootView = rootView;
    this.tagView = tagView;
    this.tagTextView = tagTextView;
    this.titleTextView = titleTextView;
    this.limitDateTextView = limitDateTextView;
    this.iconImageView = iconImageView;
    this.iconTextView = iconTextView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return root_;
  }

  /**
   * Calls the three-argument form with no parent and attaching off.
   */
  @NonNull
  public static BstItemGifticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemGifticonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the root stays the inflated
    // card; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.bst_item_gifticon, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here. Because
      // attaching comes before bind, a failed bind leaves the card inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemGifticonBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in a fixed order; id is set before each, so leaving the block early keeps the
    // ID of the first view not found. For example, if tagView and tagTextView are found but
    // titleTextView is not, id ends as R.id.titleTextView and the later four are never searched.
    missingId: {
      id = R.id.tagView;
      // The result is cast to the declared type on assignment, so a view with this ID but another
      // class throws ClassCastException rather than reaching the missing-ID error.
      androidx.cardview.widget.CardView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      android.widget.TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.limitDateTextView;
      android.widget.TextView limitDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitDateTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      android.widget.ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconTextView;
      android.widget.TextView iconTextView = ViewBindings.findChildViewById(rootView, id);
      if (iconTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      android.view.View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView.
      return new BstItemGifticonBinding((androidx.cardview.widget.CardView) rootView, (androidx.cardview.widget.CardView) rootView, tagView, tagTextView, titleTextView, limitDateTextView, iconImageView, iconTextView, dividerView);
    }
    // Reached only through a break; the resource name of the missing ID goes into a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
