/*
 * Wraps the feed notification layout in a holder with its ConstraintLayout root, an icon image and
 * two texts, a description and a title. The inflate overloads produce the root view and pass it to
 * bind. bind finds the three children in field order and builds the holder only if all three are
 * present; otherwise it throws, naming the first missing one.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedViewFeedNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationTitle;

  private ZenvitecFeedViewFeedNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull TextView notificationDescription, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationTitle) {
    this.root = root;
    this.notificationDescription = notificationDescription;
    this.notificationIcon = notificationIcon;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedViewFeedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root for bind; the parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_notification, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in order: description, icon, title. The first null result breaks out with id
    // still set to it. For example, a layout missing notificationIcon reports that id, and the
    // title is never searched.
    missingId: {
      id = R.id.notificationDescription;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      // The assignment casts the found view, so a non-ImageView with this id throws
      // ClassCastException rather than the missing-view error.
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new ZenvitecFeedViewFeedNotificationBinding((ConstraintLayout) rootView,
          notificationDescription, notificationIcon, notificationTitle);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
