/*
 * Gives typed access to the views of the buzz_entry_point_fab_default layout, a floating button
 * with message text and a tooltip. inflate() creates the view tree and passes its root to bind().
 * bind() resolves seven children by id and turns the first absent one into an exception naming
 * that id.
 */
package com.zenvitec.buzzad.benefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.R;
import com.zenvitec.buzzbenefit.ImageOrLottieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzEntryPointFabDefaultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout buttonFab;

  public final ImageView fabTooltipAnchor;

  public final TextView fabTooltipText;

  public final ImageOrLottieView imageViewFab;

  public final LinearLayout layoutFabText;

  public final ConstraintLayout layoutFabTooltip;

  public final TextView textFabMessage;

  /**
   * Private, so every instance comes from bind() with all seven child fields non-null.
   */
  private BuzzEntryPointFabDefaultBinding(ConstraintLayout rootView,
      FrameLayout buttonFab, ImageView fabTooltipAnchor,
      TextView fabTooltipText, ImageOrLottieView imageViewFab,
      LinearLayout layoutFabText, ConstraintLayout layoutFabTooltip,
      TextView textFabMessage) {
    this.rootView = rootView;
    this.buttonFab = buttonFab;
    this.fabTooltipAnchor = fabTooltipAnchor;
    this.fabTooltipText = fabTooltipText;
    this.imageViewFab = imageViewFab;
    this.layoutFabText = layoutFabText;
    this.layoutFabTooltip = layoutFabTooltip;
    this.textFabMessage = textFabMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout params and is not
   * attached anywhere.
   */
  public static BuzzEntryPointFabDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzEntryPointFabDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, since attaching there would make it return the parent
    // instead of the inflated root that bind() expects. Attaching, if asked, happens by hand on
    // the next lines, and then parent must be non-null.
    View root = inflater.inflate(R.layout.buzz_entry_point_fab_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzEntryPointFabDefaultBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order of the checks decides which id is reported. For example, with both textFabMessage
    // and buttonFab absent, buttonFab is checked first and is the one named.
    missingId: {
      id = R.id.buttonFab;
      FrameLayout buttonFab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonFab == null) {
        break missingId;
      }

      id = R.id.fabTooltipAnchor;
      ImageView fabTooltipAnchor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fabTooltipAnchor == null) {
        break missingId;
      }

      id = R.id.fabTooltipText;
      TextView fabTooltipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fabTooltipText == null) {
        break missingId;
      }

      id = R.id.imageViewFab;
      ImageOrLottieView imageViewFab = (ImageOrLottieView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFab == null) {
        break missingId;
      }

      id = R.id.layoutFabText;
      LinearLayout layoutFabText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFabText == null) {
        break missingId;
      }

      id = R.id.layoutFabTooltip;
      ConstraintLayout layoutFabTooltip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFabTooltip == null) {
        break missingId;
      }

      id = R.id.textFabMessage;
      TextView textFabMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFabMessage == null) {
        break missingId;
      }

      // Unlike the bottom sheet and popup bindings, every field besides the root came from a
      // lookup. The root is only cast, which throws ClassCastException if it is not a
      // ConstraintLayout.
      return new BuzzEntryPointFabDefaultBinding((ConstraintLayout) rootView, buttonFab,
          fabTooltipAnchor, fabTooltipText, imageViewFab, layoutFabText, layoutFabTooltip,
          textFabMessage);
    }
    // Runs only when a lookup broke out; getResourceName turns the int id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate() and bind() declare nothing, and a layout
    // missing a view fails at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
