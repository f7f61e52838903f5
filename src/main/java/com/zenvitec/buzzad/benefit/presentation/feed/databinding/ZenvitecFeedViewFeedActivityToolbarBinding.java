/*
 * Wraps the activity toolbar layout in a holder with its LinearLayout root, a menu image, an
 * inquiry image and a title text. Both inflate overloads create the root view and hand it to bind.
 * bind looks up the three children in order and either returns a fully populated holder or throws,
 * naming the first missing view.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedViewFeedActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView inquiryButton;

  @NonNull
  public final TextView textTitle;

  private ZenvitecFeedViewFeedActivityToolbarBinding(@NonNull LinearLayout root,
      @NonNull ImageView imageMenu, @NonNull ImageView inquiryButton, @NonNull TextView textTitle) {
    this.root = root;
    this.imageMenu = imageMenu;
    this.inquiryButton = inquiryButton;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedViewFeedActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout root, which is what bind must
    // receive; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_activity_toolbar, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedActivityToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id variable is updated before each lookup, so after a break it identifies the failed
    // view. For example, a layout lacking only inquiryButton gets past imageMenu, stops at
    // inquiryButton and never searches for textTitle.
    missingId: {
      id = R.id.imageMenu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.inquiryButton;
      ImageView inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ZenvitecFeedViewFeedActivityToolbarBinding((LinearLayout) rootView, imageMenu,
          inquiryButton, textTitle);
    }
    // Reached only by a break, which always follows an id assignment, so the name lookup refers to
    // a real resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
