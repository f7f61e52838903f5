/*
 * Holds the ad message layout, a ConstraintLayout with title and description TextViews, as typed
 * fields. inflate builds the tree and passes it to bind, which checks both children and throws if
 * one is absent, so a returned binding has no null field.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewAdMessageBinding {
  private final ConstraintLayout rootView;

  public final TextView textDescription;

  public final TextView textTitle;

  private BuzzPopViewAdMessageBinding(ConstraintLayout rootView,
      TextView textDescription, TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzPopViewAdMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewAdMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_view_ad_message, parent, false);
    // With attachToParent true, parent must be non-null; the root is added only after inflation,
    // so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewAdMessageBinding bind(View rootView) {
    int id;
    // Description is looked up before title; the first null ends the block with id still set to
    // that child, and getResourceName turns it into a "package:type/entry" string for the
    // exception.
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

      return new BuzzPopViewAdMessageBinding((ConstraintLayout) rootView, textDescription,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
