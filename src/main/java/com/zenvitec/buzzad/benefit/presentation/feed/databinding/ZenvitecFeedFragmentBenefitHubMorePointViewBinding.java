/*
 * Binds the more-point card layout, a CardView root that holds a description TextView and a
 * LottieAnimationView icon. inflate loads it detached, adds it to a parent if asked, and calls
 * bind. bind looks up the description first and then the icon, and throws NullPointerException
 * naming the first absent id. The root is cast to CardView only when the result is built, after
 * both lookups succeed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ZenvitecFeedFragmentBenefitHubMorePointViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView morePointDescription;

  /**
   * Typed as LottieAnimationView, so a plain image view under this id fails the cast in bind with
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final LottieAnimationView morePointIcon;

  private ZenvitecFeedFragmentBenefitHubMorePointViewBinding(@NonNull CardView rootView,
      @NonNull TextView morePointDescription, @NonNull LottieAnimationView morePointIcon) {
    this.rootView = rootView;
    this.morePointDescription = morePointDescription;
    this.morePointIcon = morePointIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card root, not the parent, because attachToRoot is false; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_more_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.morePointDescription;
      TextView morePointDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (morePointDescription == null) {
        break missingId;
      }

      id = R.id.morePointIcon;
      // Reached only when the description was found; if both views are absent, the error names
      // morePointDescription and this lookup never runs.
      LottieAnimationView morePointIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (morePointIcon == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubMorePointViewBinding((CardView) rootView,
          morePointDescription, morePointIcon);
    }
    // Example: a card that has the description but no icon leaves id at R.id.morePointIcon, so the
    // message ends in ":id/morePointIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
