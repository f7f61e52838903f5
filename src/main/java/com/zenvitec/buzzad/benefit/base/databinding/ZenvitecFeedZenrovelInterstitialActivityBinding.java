/*
 * Gives typed access to the zenvitec_feed_zenrovel_interstitial_activity layout, whose single
 * looked-up child is the plain View held in clickGuard. inflate builds the tree and hands it to
 * bind, which returns a binding only when that child is found and otherwise throws a
 * NullPointerException naming it.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

/**
 * Holds the views of zenvitec_feed_zenrovel_interstitial_activity. The layout root must be a
 * ConstraintLayout or the cast in bind fails.
 */
public final class ZenvitecFeedZenrovelInterstitialActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any subclass-specific methods need a cast by the caller.
   */
  public final View clickGuard;

  private ZenvitecFeedZenrovelInterstitialActivityBinding(ConstraintLayout rootView,
      View clickGuard) {
    this.rootView = rootView;
    this.clickGuard = clickGuard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedZenrovelInterstitialActivityBinding inflate(
      LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedZenrovelInterstitialActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_zenrovel_interstitial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedZenrovelInterstitialActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clickGuard;
      View clickGuard = ViewBindings.findChildViewById(rootView, id);
      if (clickGuard == null) {
        break missingId;
      }

      return new ZenvitecFeedZenrovelInterstitialActivityBinding((ConstraintLayout) rootView,
          clickGuard);
    }
    // Reached only when clickGuard is missing; id still holds R.id.clickGuard, and its resource
    // name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
