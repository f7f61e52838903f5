/*
 * Binds the recommend-enable-pop message layout, a LinearLayout root holding an icon ImageView.
 * bind checks the single child lookup, then reuses the root as itemKeepIcon. inflate builds the
 * tree and routes it through bind.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewDefaultRecommendEnablePopMessageBinding {
  private final LinearLayout rootView;

  public final ImageView imageCustomPreviewMessageIcon;

  /**
   * Same LinearLayout as rootView, set from the cast in bind.
   */
  public final LinearLayout itemKeepIcon;

  private BuzzPopViewDefaultRecommendEnablePopMessageBinding(LinearLayout rootView,
      ImageView imageCustomPreviewMessageIcon, LinearLayout itemKeepIcon) {
    this.rootView = rootView;
    this.imageCustomPreviewMessageIcon = imageCustomPreviewMessageIcon;
    this.itemKeepIcon = itemKeepIcon;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BuzzPopViewDefaultRecommendEnablePopMessageBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewDefaultRecommendEnablePopMessageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_view_default_recommend_enable_pop_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewDefaultRecommendEnablePopMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageCustomPreviewMessageIcon;
      // The icon is the only child searched, so it is the only id the exception below can name.
      ImageView imageCustomPreviewMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomPreviewMessageIcon == null) {
        break missingId;
      }

      // The cast comes after the icon check: a missing icon reports the missing view, while a
      // present icon under a non-LinearLayout root throws ClassCastException here.
      LinearLayout itemKeepIcon = (LinearLayout) rootView;

      return new BuzzPopViewDefaultRecommendEnablePopMessageBinding((LinearLayout) rootView,
          imageCustomPreviewMessageIcon, itemKeepIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
