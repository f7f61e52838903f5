/*
 * Wraps the placeholder layout, a LinearLayout root with a description TextView and an ImageView,
 * so callers reach both children through final fields instead of repeated view lookups. Either
 * inflate overload builds the view tree and hands its root to bind, which finds the children and
 * builds the holder. bind can also be called on a root that already exists.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopPottoPlaceholderImageDescriptionBinding {
  private final LinearLayout rootView;

  public final TextView placeholderDescription;

  public final ImageView placeholderImage;

  private BuzzPopPottoPlaceholderImageDescriptionBinding(LinearLayout rootView,
      TextView placeholderDescription, ImageView placeholderImage) {
    this.rootView = rootView;
    this.placeholderDescription = placeholderDescription;
    this.placeholderImage = placeholderImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BuzzPopPottoPlaceholderImageDescriptionBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopPottoPlaceholderImageDescriptionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while the add step happens below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.buzz_pop_potto_placeholder_image_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopPottoPlaceholderImageDescriptionBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child not
    // found; with placeholderDescription present and placeholderImage absent, the exception names
    // placeholderImage.
    missingId: {
      id = R.id.placeholderDescription;
      TextView placeholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BuzzPopPottoPlaceholderImageDescriptionBinding((LinearLayout) rootView,
          placeholderDescription, placeholderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
