/*
 * Binds the views of the feed activity layout so callers get typed references instead of repeated
 * lookups. A caller uses one of the two inflate methods, or calls bind directly on a root view it
 * already has. bind looks up each required child by id, one after another, and builds the binding
 * only if all of them are present. If any is absent, bind throws a NullPointerException that names
 * the first missing id. The binding holds its references in final fields and never changes them
 * after construction.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopActivityPopFeedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind also stores this same ConstraintLayout in
   * popActivityLayout, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutUtilityLayout;

  /**
   * Not a child lookup: bind fills this with the cast root view itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout popActivityLayout;

  @NonNull
  public final PopIconView popCloseButton;

  @NonNull
  public final CoordinatorLayout snackbarLocation;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final FrameLayout utilityLayout;

  private BuzzPopActivityPopFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout layoutUtilityLayout, @NonNull ConstraintLayout popActivityLayout,
      @NonNull PopIconView popCloseButton, @NonNull CoordinatorLayout snackbarLocation,
      @NonNull FrameLayout toolbarLayout, @NonNull FrameLayout utilityLayout) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.fragmentContainer = fragmentContainer;
    this.layoutUtilityLayout = layoutUtilityLayout;
    this.popActivityLayout = popActivityLayout;
    this.popCloseButton = popCloseButton;
    this.snackbarLocation = snackbarLocation;
    this.toolbarLayout = toolbarLayout;
    this.utilityLayout = utilityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopActivityPopFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the root element are not resolved against
    // any container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopActivityPopFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to. Passing parent
    // still lets it build layout params suited to that parent; attaching is then done by hand just
    // below.
    View root = inflater.inflate(R.layout.buzz_pop_activity_pop_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopActivityPopFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id and then checks for null, so a break leaves id naming
    // exactly the view that failed. Views after that one are not checked, so only the first
    // absence is reported.
    missingId: {
      id = R.id.feedContainer;
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutUtilityLayout;
      ConstraintLayout layoutUtilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUtilityLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated. A later failure therefore still reports its
      // own id, not this one.
      ConstraintLayout popActivityLayout = (ConstraintLayout) rootView;

      id = R.id.popCloseButton;
      PopIconView popCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popCloseButton == null) {
        break missingId;
      }

      id = R.id.snackbarLocation;
      CoordinatorLayout snackbarLocation = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLocation == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.utilityLayout;
      FrameLayout utilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilityLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BuzzPopActivityPopFeedBinding((ConstraintLayout) rootView, feedContainer,
          fragmentContainer, layoutUtilityLayout, popActivityLayout, popCloseButton,
          snackbarLocation, toolbarLayout, utilityLayout);
    }
    // Example: if feedContainer and fragmentContainer are found but layoutUtilityLayout is not, id
    // holds R.id.layoutUtilityLayout. getResourceName then yields a name of the form
    // "<package>:id/layoutUtilityLayout", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
