/*
 * Holds typed references to the left part of the default toolbar: an icon image and a title text
 * inside a LinearLayout root. Callers either inflate a fresh copy or bind an existing view, and
 * both routes end in bind. bind resolves imageIcon and then textTitle, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewPopToolbarDefaultLeftBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  private BuzzPopViewPopToolbarDefaultLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopViewPopToolbarDefaultLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopViewPopToolbarDefaultLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means the view is fully inflated before it joins the
    // parent, and a null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.buzz_pop_view_pop_toolbar_default_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopViewPopToolbarDefaultLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, only imageIcon is reported, because the block breaks on the
      // first failed lookup.
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root other than a LinearLayout.
      return new BuzzPopViewPopToolbarDefaultLeftBinding((LinearLayout) rootView, imageIcon,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
