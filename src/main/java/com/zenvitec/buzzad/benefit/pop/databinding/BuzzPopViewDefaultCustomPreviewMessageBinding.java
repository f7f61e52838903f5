/*
 * Binds the default custom preview message layout: a LinearLayout root with an icon ImageView and
 * CTA and title TextViews. bind looks up the icon, takes the root itself as itemKeepIcon, then
 * looks up the CTA and title, throwing on the first absent child. inflate creates the tree and
 * hands it to bind. In the returned binding, itemKeepIcon and rootView are the same LinearLayout.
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

public final class BuzzPopViewDefaultCustomPreviewMessageBinding {
  private final LinearLayout rootView;

  public final ImageView imageCustomPreviewMessageIcon;

  /**
   * Refers to the root view, not a child, so changes made through it apply to the whole layout.
   */
  public final LinearLayout itemKeepIcon;

  public final TextView textCustomPreviewMessageCta;

  public final TextView textCustomPreviewMessageTitle;

  private BuzzPopViewDefaultCustomPreviewMessageBinding(LinearLayout rootView,
      ImageView imageCustomPreviewMessageIcon, LinearLayout itemKeepIcon,
      TextView textCustomPreviewMessageCta,
      TextView textCustomPreviewMessageTitle) {
    this.rootView = rootView;
    this.imageCustomPreviewMessageIcon = imageCustomPreviewMessageIcon;
    this.itemKeepIcon = itemKeepIcon;
    this.textCustomPreviewMessageCta = textCustomPreviewMessageCta;
    this.textCustomPreviewMessageTitle = textCustomPreviewMessageTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BuzzPopViewDefaultCustomPreviewMessageBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewDefaultCustomPreviewMessageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_view_default_custom_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewDefaultCustomPreviewMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageCustomPreviewMessageIcon;
      ImageView imageCustomPreviewMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomPreviewMessageIcon == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is assigned by cast. The
      // cast sits between lookups: a non-LinearLayout root passes the icon check and then fails
      // here with ClassCastException.
      LinearLayout itemKeepIcon = (LinearLayout) rootView;

      // id is reassigned only for real lookups, so a failure reports the CTA or title id and never
      // the root.
      id = R.id.textCustomPreviewMessageCta;
      TextView textCustomPreviewMessageCta = ViewBindings.findChildViewById(rootView, id);
      if (textCustomPreviewMessageCta == null) {
        break missingId;
      }

      id = R.id.textCustomPreviewMessageTitle;
      TextView textCustomPreviewMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCustomPreviewMessageTitle == null) {
        break missingId;
      }

      // rootView and itemKeepIcon receive the same cast root.
      return new BuzzPopViewDefaultCustomPreviewMessageBinding((LinearLayout) rootView,
          imageCustomPreviewMessageIcon, itemKeepIcon, textCustomPreviewMessageCta,
          textCustomPreviewMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
