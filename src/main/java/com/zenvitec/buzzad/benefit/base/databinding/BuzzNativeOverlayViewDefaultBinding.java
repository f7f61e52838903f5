/*
 * Wraps the view tree of the buzz_native_overlay_view_default layout so callers get typed
 * references to its overlay views instead of looking each one up by id. inflate builds the tree
 * from the layout resource and hands it to bind. bind finds five child views by id and takes the
 * root itself as overlayContentView. It then either returns a binding holding all of them or
 * throws when one is absent. Instances come only from these static methods, since the constructor
 * is private.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.airbnb.lottie.LottieAnimationView;

public final class BuzzNativeOverlayViewDefaultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so
   * overlayContentView and getRoot() always return one view.
   */
  public final ConstraintLayout overlayContentView;

  public final Space overlayDescriptionDivider;

  public final AppCompatTextView overlayDescriptionTextView;

  public final Space overlayImageDivider;

  public final ImageView overlayImageView;

  public final LottieAnimationView overlayLottieView;

  private BuzzNativeOverlayViewDefaultBinding(ConstraintLayout rootView,
      ConstraintLayout overlayContentView, Space overlayDescriptionDivider,
      AppCompatTextView overlayDescriptionTextView, Space overlayImageDivider,
      ImageView overlayImageView, LottieAnimationView overlayLottieView) {
    this.rootView = rootView;
    this.overlayContentView = overlayContentView;
    this.overlayDescriptionDivider = overlayDescriptionDivider;
    this.overlayDescriptionTextView = overlayDescriptionTextView;
    this.overlayImageDivider = overlayImageDivider;
    this.overlayImageView = overlayImageView;
    this.overlayLottieView = overlayLottieView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzNativeOverlayViewDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzNativeOverlayViewDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterward, so parent only
    // supplies layout parameters; when attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzNativeOverlayViewDefaultBinding bind(View rootView) {
    // Holds the id of the view currently being looked up; when a lookup returns null, the break
    // leaves it at that id, which the code after the block turns into the error message.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout root is not a ConstraintLayout, before
      // any child lookup runs.
      ConstraintLayout overlayContentView = (ConstraintLayout) rootView;

      id = R.id.overlayDescriptionDivider;
      Space overlayDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.overlayDescriptionTextView;
      AppCompatTextView overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.overlayImageDivider;
      Space overlayImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageDivider == null) {
        break missingId;
      }

      id = R.id.overlayImageView;
      ImageView overlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageView == null) {
        break missingId;
      }

      id = R.id.overlayLottieView;
      LottieAnimationView overlayLottieView = ViewBindings.findChildViewById(rootView, id);
      if (overlayLottieView == null) {
        break missingId;
      }

      return new BuzzNativeOverlayViewDefaultBinding((ConstraintLayout) rootView,
          overlayContentView, overlayDescriptionDivider, overlayDescriptionTextView,
          overlayImageDivider, overlayImageView, overlayLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
