/*
 * Binds a banner-style overlay layout to typed fields: a ConstraintLayout root holding a
 * description text, an image and a Lottie animation view. inflate builds the tree and forwards its
 * root to bind. bind casts the root first, then requires all three children in order and throws a
 * NullPointerException naming the first one absent. The root is exposed both through getRoot and
 * as overlayContentView, which are the same object.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.base.R;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzNativeOverlayViewBannerStyleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView, because bind assigns the one cast root to both.
   */
  public final ConstraintLayout overlayContentView;

  public final AppCompatTextView overlayDescriptionTextView;

  public final ImageView overlayImageView;

  /**
   * Never null after bind. The layout must declare a LottieAnimationView, or a subclass, for this
   * ID, or the cast in bind fails.
   */
  public final LottieAnimationView overlayLottieView;

  private BuzzNativeOverlayViewBannerStyleBinding(ConstraintLayout rootView,
      ConstraintLayout overlayContentView,
      AppCompatTextView overlayDescriptionTextView, ImageView overlayImageView,
      LottieAnimationView overlayLottieView) {
    this.rootView = rootView;
    this.overlayContentView = overlayContentView;
    this.overlayDescriptionTextView = overlayDescriptionTextView;
    this.overlayImageView = overlayImageView;
    this.overlayLottieView = overlayLottieView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzNativeOverlayViewBannerStyleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzNativeOverlayViewBannerStyleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view_banner_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzNativeOverlayViewBannerStyleBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all three children exist.
      ConstraintLayout overlayContentView = (ConstraintLayout) rootView;

      id = R.id.overlayDescriptionTextView;
      AppCompatTextView overlayDescriptionTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.overlayImageView;
      ImageView overlayImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImageView == null) {
        break missingId;
      }

      // If a view with this ID has another class, the cast throws ClassCastException here instead
      // of the NullPointerException below.
      id = R.id.overlayLottieView;
      LottieAnimationView overlayLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (overlayLottieView == null) {
        break missingId;
      }

      return new BuzzNativeOverlayViewBannerStyleBinding(overlayContentView,
          overlayContentView, overlayDescriptionTextView, overlayImageView, overlayLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
