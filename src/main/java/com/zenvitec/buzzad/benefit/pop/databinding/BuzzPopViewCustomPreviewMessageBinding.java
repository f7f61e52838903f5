/*
 * Binds the custom preview message layout, whose root is a NativeArticleView containing a
 * RelativeLayout button area, a logo ImageView and title and description TextViews. bind casts the
 * root, then resolves the four children in a fixed order and stops at the first miss, throwing
 * with that child's resource name. inflate builds the tree and funnels it into bind. A returned
 * binding has all six fields non-null, with rootView and bzPopMessageNativeArticle pointing at one
 * object.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewCustomPreviewMessageBinding {
  private final NativeArticleView rootView;

  /**
   * Same instance as rootView, taken from the root cast rather than from a child lookup.
   */
  public final NativeArticleView bzPopMessageNativeArticle;

  public final RelativeLayout layoutButton;

  public final ImageView logoImage;

  public final TextView textDescription;

  public final TextView textTitle;

  private BuzzPopViewCustomPreviewMessageBinding(NativeArticleView rootView,
      NativeArticleView bzPopMessageNativeArticle,
      RelativeLayout layoutButton, ImageView logoImage,
      TextView textDescription, TextView textTitle) {
    this.rootView = rootView;
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.layoutButton = layoutButton;
    this.logoImage = logoImage;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  public NativeArticleView getRoot() {
    return rootView;
  }

  public static BuzzPopViewCustomPreviewMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewCustomPreviewMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_view_custom_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewCustomPreviewMessageBinding bind(View rootView) {
    // The cast happens before the labeled block, so a root of another type throws
    // ClassCastException rather than the missing-view exception.
    NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;

    int id;
    // Order decides which child the error names: layoutButton, logoImage, textDescription,
    // textTitle. If both logoImage and textTitle are absent, only logoImage is reported, since the
    // block exits at the first null.
    missingId: {
      id = R.id.layoutButton;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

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

      // All four lookups passed here, so every field of the new binding is non-null.
      return new BuzzPopViewCustomPreviewMessageBinding((NativeArticleView) rootView,
          bzPopMessageNativeArticle, layoutButton, logoImage, textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
