/*
 * Binds the call-to-action layout, a LinearLayout root with two text views, to typed fields.
 * inflate builds the view tree and passes its root to bind. bind casts the root, requires both
 * text views, and throws a NullPointerException naming the first one absent.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzNativeAdViewCtaBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  public final LinearLayout backgroundLayout;

  public final TextView textCta;

  public final TextView textReward;

  private BuzzNativeAdViewCtaBinding(LinearLayout rootView,
      LinearLayout backgroundLayout, TextView textCta,
      TextView textReward) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.textCta = textCta;
    this.textReward = textReward;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BuzzNativeAdViewCtaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzNativeAdViewCtaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching happens afterwards
    // by hand so that bind receives that root.
    View root = inflater.inflate(R.layout.buzz_native_ad_view_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzNativeAdViewCtaBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class fails with ClassCastException
      // before any child is checked.
      LinearLayout backgroundLayout = (LinearLayout) rootView;

      id = R.id.textCta;
      TextView textCta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCta == null) {
        break missingId;
      }

      // Reached only when textCta exists; if it was absent, the break above already left id
      // holding its ID for the message.
      id = R.id.textReward;
      TextView textReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      return new BuzzNativeAdViewCtaBinding(backgroundLayout, backgroundLayout, textCta,
          textReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
