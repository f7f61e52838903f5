/*
 * Gives typed access to the title and subtitle text views of the zenvitec_feed_error_layout
 * layout. inflate creates the tree from the resource and passes it to bind, whose two lookups fill
 * the fields or end in an exception naming the view that was not found.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

/**
 * Holds the views of zenvitec_feed_error_layout. errorTitle and errorSubTitle are both required,
 * and a binding never exists with either one null.
 */
public final class ZenvitecFeedErrorLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView errorSubTitle;

  public final TextView errorTitle;

  private ZenvitecFeedErrorLayoutBinding(ConstraintLayout rootView,
      TextView errorSubTitle, TextView errorTitle) {
    this.rootView = rootView;
    this.errorSubTitle = errorSubTitle;
    this.errorTitle = errorTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedErrorLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedErrorLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedErrorLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // errorSubTitle is checked before errorTitle, so when both are absent the exception names
      // errorSubTitle.
      id = R.id.errorSubTitle;
      TextView errorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTitle == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top view other than ConstraintLayout throws
      // ClassCastException here even after both lookups succeed.
      return new ZenvitecFeedErrorLayoutBinding((ConstraintLayout) rootView, errorSubTitle,
          errorTitle);
    }
    // Reached only through a break; id holds the failed lookup's id, and its resource name, of the
    // form package:id/entry, becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
