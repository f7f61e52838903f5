/*
 * Binds the custom pedometer preview message layout: a ConstraintLayout root with title and
 * description TextViews. inflate produces the tree and passes it to bind. bind resolves both
 * children in order and either returns a complete binding or throws naming the first one missing.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewCustomPedometerPreviewMessageBinding {
  private final ConstraintLayout rootView;

  public final TextView textDescription;

  public final TextView textTitle;

  private BuzzPopViewCustomPedometerPreviewMessageBinding(ConstraintLayout rootView,
      TextView textDescription, TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  /**
   * Returns the ConstraintLayout that callers add to a parent themselves when they inflated
   * without attaching.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzPopViewCustomPedometerPreviewMessageBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewCustomPedometerPreviewMessageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attaching is deferred; inflate(inflater)
    // passes null, so the root then gets no params from a parent.
    View root = inflater.inflate(R.layout.buzz_pop_view_custom_pedometer_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewCustomPedometerPreviewMessageBinding bind(View rootView) {
    int id;
    // If only textTitle is missing, the first check passes, id becomes R.id.textTitle, the second
    // check breaks, and the exception below names textTitle.
    missingId: {
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new BuzzPopViewCustomPedometerPreviewMessageBinding((ConstraintLayout) rootView,
          textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
