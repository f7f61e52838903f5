/*
 * Wraps the feed profile header layout in a holder with its ConstraintLayout root, that same root
 * exposed as profileBanner, and two required texts. bind takes profileBanner from the root without
 * any search, then looks up the description and title texts in order. It returns a full holder or
 * throws for the first text that is missing. The inflate overloads create the root view and hand
 * it to bind.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedViewFeedProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout profileBanner;

  @NonNull
  public final TextView profileBannerDescription;

  @NonNull
  public final TextView profileBannerText;

  private ZenvitecFeedViewFeedProfileHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout profileBanner, @NonNull TextView profileBannerDescription,
      @NonNull TextView profileBannerText) {
    this.root = root;
    this.profileBanner = profileBanner;
    this.profileBannerDescription = profileBannerDescription;
    this.profileBannerText = profileBannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedViewFeedProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is left to the next step; the parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_profile_header, parent, false);
    // The parent must be non-null when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedProfileHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by a cast rather than an id search, so it cannot be reported missing; a root of
      // another class throws ClassCastException here, before either text is searched.
      ConstraintLayout profileBanner = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so a break leaves it naming the failure. For example,
      // if the description is present but profileBannerText is not, the message names
      // profileBannerText.
      id = R.id.profileBannerDescription;
      TextView profileBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerDescription == null) {
        break missingId;
      }

      id = R.id.profileBannerText;
      TextView profileBannerText = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerText == null) {
        break missingId;
      }

      // This second cast of the same root always succeeds, because the earlier one passed.
      return new ZenvitecFeedViewFeedProfileHeaderBinding((ConstraintLayout) rootView, profileBanner,
          profileBannerDescription, profileBannerText);
    }
    // Only reachable after an id was set and its lookup failed, so the name always refers to the
    // missing text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
