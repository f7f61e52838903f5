/*
 * Binds the potto result dialog layout: a CardView root with a title, a description, an okButton,
 * a background image and a LinearLayout for result numbers. Callers go through inflate, which
 * creates the layout and calls bind, or call bind on an existing root. bind resolves the five
 * children one at a time in a fixed order. It returns a binding only if all five are found, and
 * otherwise throws a NullPointerException carrying the resource name of the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopFragmentPottoResultDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ImageView pottoBackground;

  @NonNull
  public final LinearLayout resultNumbersView;

  @NonNull
  public final TextView titleView;

  private BuzzPopFragmentPottoResultDialogBinding(@NonNull CardView rootView,
      @NonNull TextView descriptionView, @NonNull TextView okButton,
      @NonNull ImageView pottoBackground, @NonNull LinearLayout resultNumbersView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.okButton = okButton;
    this.pottoBackground = pottoBackground;
    this.resultNumbersView = resultNumbersView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopFragmentPottoResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopFragmentPottoResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is created detached, using parent
    // only for layout params, and is then added by hand if requested.
    View root = inflater.inflate(R.layout.buzz_pop_fragment_potto_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopFragmentPottoResultDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks is descriptionView, okButton, pottoBackground, resultNumbersView,
    // titleView. Each step assigns id before its lookup, so a break carries the failing id out of
    // the block.
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // This looks up R.id.okButton under this dialog's root view only, so a view with the same id
      // in another layout is never matched here.
      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.pottoBackground;
      ImageView pottoBackground = ViewBindings.findChildViewById(rootView, id);
      if (pottoBackground == null) {
        break missingId;
      }

      id = R.id.resultNumbersView;
      LinearLayout resultNumbersView = ViewBindings.findChildViewById(rootView, id);
      if (resultNumbersView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All five references are non-null at this point. Only the root cast can still fail, with
      // ClassCastException if the root is not a CardView.
      return new BuzzPopFragmentPottoResultDialogBinding((CardView) rootView, descriptionView,
          okButton, pottoBackground, resultNumbersView, titleView);
    }
    // Example: with descriptionView, okButton and pottoBackground present but resultNumbersView
    // absent, id is R.id.resultNumbersView. titleView is never checked, and the message names
    // resultNumbersView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
