/*
 * Gives typed access to the views of the buzz_native_view_native_to_feed_overlay layout. Either
 * inflate method builds the view tree from that layout and passes its root to bind, which finds
 * seven required views by id and throws if any is absent. The views are kept with the
 * ConstraintLayout root in final fields. Callers put getRoot() on screen and reach the child views
 * through the public fields.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView;

import androidx.viewbinding.ViewBindings;

public final class BuzzNativeViewNativeToFeedOverlayBinding {
  /**
   * Kept private and returned only by getRoot; bind casts the layout's top view to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once, in the constructor, to a view that bind has already found to be
   * non-null.
   */
  @NonNull
  public final TextView nativeToFeedOverlayAssistiveText;

  @NonNull
  public final TextView nativeToFeedOverlayEmphasizedText;

  @NonNull
  public final FrameLayout nativeToFeedOverlayNotificationBadge;

  @NonNull
  public final TextView nativeToFeedOverlayNotificationBadgeText;

  @NonNull
  public final RewardIconView nativeToFeedOverlayPopIconImage;

  @NonNull
  public final FrameLayout nativeToFeedOverlayPopIconLayout;

  @NonNull
  public final View nativeToFeedOverlayRippleView;

  private BuzzNativeViewNativeToFeedOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nativeToFeedOverlayAssistiveText,
      @NonNull TextView nativeToFeedOverlayEmphasizedText,
      @NonNull FrameLayout nativeToFeedOverlayNotificationBadge,
      @NonNull TextView nativeToFeedOverlayNotificationBadgeText,
      @NonNull RewardIconView nativeToFeedOverlayPopIconImage,
      @NonNull FrameLayout nativeToFeedOverlayPopIconLayout, @NonNull View nativeToFeedOverlayRippleView) {
    this.rootView = rootView;
    this.nativeToFeedOverlayAssistiveText = nativeToFeedOverlayAssistiveText;
    this.nativeToFeedOverlayEmphasizedText = nativeToFeedOverlayEmphasizedText;
    this.nativeToFeedOverlayNotificationBadge = nativeToFeedOverlayNotificationBadge;
    this.nativeToFeedOverlayNotificationBadgeText = nativeToFeedOverlayNotificationBadgeText;
    this.nativeToFeedOverlayPopIconImage = nativeToFeedOverlayPopIconImage;
    this.nativeToFeedOverlayPopIconLayout = nativeToFeedOverlayPopIconLayout;
    this.nativeToFeedOverlayRippleView = nativeToFeedOverlayRippleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeViewNativeToFeedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_* attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeViewNativeToFeedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent rather than the layout's root, and bind needs that root. parent only supplies layout
    // params here. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.buzz_native_view_native_to_feed_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeViewNativeToFeedOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of the block,
    // so the code after it reports exactly the view that was missing. Lookups run in field order
    // and stop at the first gap: if the pop icon image is absent, id holds
    // R.id.nativeToFeedOverlayPopIconImage and the two later views are never searched.
    missingId: {
      id = R.id.nativeToFeedOverlayAssistiveText;
      TextView nativeToFeedOverlayAssistiveText = ViewBindings.findChildViewById(rootView, id);
      if (nativeToFeedOverlayAssistiveText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayEmphasizedText;
      TextView nativeToFeedOverlayEmphasizedText = ViewBindings.findChildViewById(rootView, id);
      if (nativeToFeedOverlayEmphasizedText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayNotificationBadge;
      FrameLayout nativeToFeedOverlayNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (nativeToFeedOverlayNotificationBadge == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayNotificationBadgeText;
      TextView nativeToFeedOverlayNotificationBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (nativeToFeedOverlayNotificationBadgeText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayPopIconImage;
      RewardIconView nativeToFeedOverlayPopIconImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeToFeedOverlayPopIconImage == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayPopIconLayout;
      FrameLayout nativeToFeedOverlayPopIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeToFeedOverlayPopIconLayout == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayRippleView;
      View nativeToFeedOverlayRippleView = ViewBindings.findChildViewById(rootView, id);
      if (nativeToFeedOverlayRippleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BuzzNativeViewNativeToFeedOverlayBinding((ConstraintLayout) rootView,
          nativeToFeedOverlayAssistiveText, nativeToFeedOverlayEmphasizedText,
          nativeToFeedOverlayNotificationBadge, nativeToFeedOverlayNotificationBadgeText,
          nativeToFeedOverlayPopIconImage, nativeToFeedOverlayPopIconLayout,
          nativeToFeedOverlayRippleView);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
