// View binding for layout bst_banner_item.xml, in the form the Android build generates.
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
 * Holds direct references to the views of one inflated bst_banner_item layout. The constructor is
 * private, so instances exist only through bind, which every inflate call ends in.
 */
public final class BstBannerItemBinding implements ViewBinding {
  /**
   * Inflated root, typed as CardView and returned by getRoot.
   */
  @NonNull
  private final androidx.cardview.widget.CardView root_;

  /**
   * Same object as root_; bind passes rootView for both and never searches for it by ID.
   */
  @NonNull
  public final androidx.cardview.widget.CardView bannerCardView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.LinearLayout bannerTextContainer;

  @NonNull
  public final android.widget.TextView bannerLabelText;

  @NonNull
  public final android.widget.TextView bannerTitleFirstText;

  @NonNull
  public final android.widget.TextView bannerTitleSecondText;

  private BstBannerItemBinding(@NonNull androidx.cardview.widget.CardView root_, @NonNull androidx.cardview.widget.CardView bannerCardView, @NonNull android.widget.ImageView imageView, @NonNull android.widget.LinearLayout bannerTextContainer, @NonNull android.widget.TextView bannerLabelText, @NonNull android.widget.TextView bannerTitleFirstText, @NonNull android.widget.TextView bannerTitleSecondText) {
    this.root_ = root_;
    this.bannerCardView = bannerCardView;
    this.imageView = imageView;
    this.bannerTextContainer = bannerTextContainer;
    this.bannerLabelText = bannerLabelText;
    this.bannerTitleFirstText = bannerTitleFirstText;
    this.bannerTitleSecondText = bannerTitleSecondText;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return root_;
  }

  @NonNull
  public static BstBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the card root and not the parent.
    // The parent, when given, only provides layout parameters.
    View root = inflater.inflate(R.layout.bst_banner_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstBannerItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so the failure path can name exactly the view that
    // was missing.
    int id;
    // Five lookups run in the order written, and the first one returning null breaks out of the
    // block. For example, if bannerLabelText is absent, the two title lookups after it never run.
    missingId: {
      id = R.id.imageView;
      // Returns null rather than throwing when no descendant of rootView carries the ID.
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bannerTextContainer;
      android.widget.LinearLayout bannerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerTextContainer == null) {
        break missingId;
      }

      id = R.id.bannerLabelText;
      android.widget.TextView bannerLabelText = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabelText == null) {
        break missingId;
      }

      id = R.id.bannerTitleFirstText;
      android.widget.TextView bannerTitleFirstText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleFirstText == null) {
        break missingId;
      }

      id = R.id.bannerTitleSecondText;
      android.widget.TextView bannerTitleSecondText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleSecondText == null) {
        break missingId;
      }

      // All lookups succeeded. The cast throws ClassCastException if the root of the bound view is
      // not a CardView.
      return new BstBannerItemBinding((androidx.cardview.widget.CardView) rootView, (androidx.cardview.widget.CardView) rootView, imageView, bannerTextContainer, bannerLabelText, bannerTitleFirstText, bannerTitleSecondText);
    }
    // Resolves the remembered int ID to its resource name, for example a name ending in
    // id/bannerLabelText.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views surface as NullPointerException with that name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
