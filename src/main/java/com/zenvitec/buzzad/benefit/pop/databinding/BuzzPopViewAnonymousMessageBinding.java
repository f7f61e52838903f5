/*
 * Binds the anonymous message layout's ConstraintLayout root and its title and description
 * TextViews into one object. Callers either inflate a fresh tree, optionally attached to a parent,
 * or pass an existing root to bind; both paths end in the same child checks.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewAnonymousMessageBinding {
  private final ConstraintLayout rootView;

  public final TextView textDescription;

  public final TextView textTitle;

  private BuzzPopViewAnonymousMessageBinding(ConstraintLayout rootView,
      TextView textDescription, TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzPopViewAnonymousMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewAnonymousMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false because attaching is done by hand below, after which bind
    // runs on the same root.
    View root = inflater.inflate(R.layout.buzz_pop_view_anonymous_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewAnonymousMessageBinding bind(View rootView) {
    int id;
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

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BuzzPopViewAnonymousMessageBinding((ConstraintLayout) rootView, textDescription,
          textTitle);
    }
    // id here is the lookup that failed, for example R.id.textDescription if the first search
    // returned null, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
