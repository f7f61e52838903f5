/*
 * Binds a small reward layout to typed fields: a ConstraintLayout root with a background view and
 * a reward text view, both mandatory. inflate builds the tree and passes its root to bind. bind
 * looks up the two children and throws a NullPointerException naming the first one absent; only
 * after both are found does it cast the root.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzNativeAdViewCtaWithoutIconSmallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class declared for this ID is accepted without a cast.
   */
  public final View backgroundView;

  public final TextView rewardTextView;

  private BuzzNativeAdViewCtaWithoutIconSmallBinding(ConstraintLayout rootView,
      View backgroundView, TextView rewardTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.rewardTextView = rewardTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzNativeAdViewCtaWithoutIconSmallBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzNativeAdViewCtaWithoutIconSmallBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView call below attaches the root when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_native_ad_view_cta_without_icon_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzNativeAdViewCtaWithoutIconSmallBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure message names whichever child was missing
      // first.
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.rewardTextView;
      TextView rewardTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardTextView == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a root of the wrong class
      // could raise ClassCastException.
      return new BuzzNativeAdViewCtaWithoutIconSmallBinding((ConstraintLayout) rootView,
          backgroundView, rewardTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
