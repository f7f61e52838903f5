/*
 * Binds the pop menu item layout: a RelativeLayout root with a menu icon and badge views, namely a
 * plain badge image, a count TextView, a LinearLayout for the count and a nine-plus image. bind
 * resolves the five children in declared order and throws with the name of the first absent one.
 * inflate creates the tree and passes it to bind. A returned binding has every field set, so
 * callers need no null checks on them.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewPopMenuBinding {
  private final RelativeLayout rootView;

  /**
   * Count badge text; countNotificationBadgeLayout is a separate view with its own lookup.
   */
  public final TextView countNotificationBadge;

  public final LinearLayout countNotificationBadgeLayout;

  public final ImageView countNotificationBadgeNinePlus;

  public final ImageView imageMenuItem;

  public final ImageView notificationBadge;

  private BuzzPopViewPopMenuBinding(RelativeLayout rootView,
      TextView countNotificationBadge,
      LinearLayout countNotificationBadgeLayout,
      ImageView countNotificationBadgeNinePlus, ImageView imageMenuItem,
      ImageView notificationBadge) {
    this.rootView = rootView;
    this.countNotificationBadge = countNotificationBadge;
    this.countNotificationBadgeLayout = countNotificationBadgeLayout;
    this.countNotificationBadgeNinePlus = countNotificationBadgeNinePlus;
    this.imageMenuItem = imageMenuItem;
    this.notificationBadge = notificationBadge;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BuzzPopViewPopMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewPopMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_view_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so the child checks in bind apply to freshly inflated and attached
    // roots alike.
    return bind(root);
  }

  public static BuzzPopViewPopMenuBinding bind(View rootView) {
    int id;
    // Each of the five lookups writes id before searching. If only notificationBadge is absent,
    // four succeed, id ends as R.id.notificationBadge, and the message names it.
    missingId: {
      id = R.id.countNotificationBadge;
      TextView countNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadge == null) {
        break missingId;
      }

      id = R.id.countNotificationBadgeLayout;
      LinearLayout countNotificationBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadgeLayout == null) {
        break missingId;
      }

      id = R.id.countNotificationBadgeNinePlus;
      ImageView countNotificationBadgeNinePlus = ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadgeNinePlus == null) {
        break missingId;
      }

      id = R.id.imageMenuItem;
      ImageView imageMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (imageMenuItem == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      ImageView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all five children are found; a root of another
      // type throws ClassCastException here instead of the missing-view exception.
      return new BuzzPopViewPopMenuBinding((RelativeLayout) rootView, countNotificationBadge,
          countNotificationBadgeLayout, countNotificationBadgeNinePlus, imageMenuItem,
          notificationBadge);
    }
    // getResourceName yields a "package:type/entry" string, so the message carries the full name
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
