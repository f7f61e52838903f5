/*
 * Wraps the fullscreen activity layout in a holder with its ConstraintLayout root, three
 * FrameLayout containers and a ProgressBar. The inflate overloads create the root and pass it to
 * bind, which looks the four children up in field order and throws for the first one absent. Since
 * every field is final and set only after all lookups succeed, a holder always refers to views
 * that were present in the tree it was bound to.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFullscreenActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout toolbarLayout;

  private ZenvitecFeedFullscreenActivityBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout feedContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout toolbarLayout) {
    this.root = root;
    this.feedContainer = feedContainer;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the call returns the layout root, not the parent; the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_fullscreen_activity, parent, false);
    // Callers passing true must give a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFullscreenActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of steps decides what gets reported. If both fragmentContainer and toolbarLayout
    // are missing, the block breaks at fragmentContainer, and only that name appears in the
    // message.
    missingId: {
      id = R.id.feedContainer;
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Assigning to ProgressBar casts the found view, so a view of another class with this id
      // throws ClassCastException instead of the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ZenvitecFeedFullscreenActivityBinding((ConstraintLayout) rootView, feedContainer,
          fragmentContainer, progressBar, toolbarLayout);
    }
    // The message carries the resource name of the one id that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
