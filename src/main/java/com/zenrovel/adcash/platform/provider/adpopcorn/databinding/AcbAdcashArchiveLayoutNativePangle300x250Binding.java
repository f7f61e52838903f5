/*
 * Connects the layout acb_adcash_archive_layout_native_pangle_300x250 to typed fields, so callers
 * reach its body and title text, call-to-action button, icon, image frame and container without
 * their own lookups. Both inflate methods end in bind, and callers with an already inflated root
 * can call bind directly. bind resolves each child by ID and stops at the first absent one,
 * throwing with that ID's resource name, so any binding it returns holds every view.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrovel.adcash.platform.provider.adpopcorn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AcbAdcashArchiveLayoutNativePangle300x250Binding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts it to RelativeLayout, so the layout's root element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adcashArchiveNativeViewPangleBody300x250;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout adcashArchiveNativeViewPangleContainer300x250;

  @NonNull
  public final Button adcashArchiveNativeViewPangleCta300x250;

  @NonNull
  public final ImageView adcashArchiveNativeViewPangleIcon300x250;

  @NonNull
  public final FrameLayout adcashArchiveNativeViewPangleImage300x250;

  @NonNull
  public final TextView adcashArchiveNativeViewPangleTitle300x250;

  /**
   * Private so instances come only from bind, after every child has been found.
   */
  private AcbAdcashArchiveLayoutNativePangle300x250Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView adcashArchiveNativeViewPangleBody300x250,
      @NonNull RelativeLayout adcashArchiveNativeViewPangleContainer300x250,
      @NonNull Button adcashArchiveNativeViewPangleCta300x250,
      @NonNull ImageView adcashArchiveNativeViewPangleIcon300x250,
      @NonNull FrameLayout adcashArchiveNativeViewPangleImage300x250,
      @NonNull TextView adcashArchiveNativeViewPangleTitle300x250) {
    this.rootView = rootView;
    this.adcashArchiveNativeViewPangleBody300x250 = adcashArchiveNativeViewPangleBody300x250;
    this.adcashArchiveNativeViewPangleContainer300x250 = adcashArchiveNativeViewPangleContainer300x250;
    this.adcashArchiveNativeViewPangleCta300x250 = adcashArchiveNativeViewPangleCta300x250;
    this.adcashArchiveNativeViewPangleIcon300x250 = adcashArchiveNativeViewPangleIcon300x250;
    this.adcashArchiveNativeViewPangleImage300x250 = adcashArchiveNativeViewPangleImage300x250;
    this.adcashArchiveNativeViewPangleTitle300x250 = adcashArchiveNativeViewPangleTitle300x250;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbAdcashArchiveLayoutNativePangle300x250Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no parent to build layout params
    // from, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbAdcashArchiveLayoutNativePangle300x250Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent; the parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.acb_adcash_archive_layout_native_pangle_300x250, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbAdcashArchiveLayoutNativePangle300x250Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id set to that view's ID.
    int id;
    missingId: {
      id = R.id.adcash_archive_native_view_pangle_body_300x250;
      TextView adcashArchiveNativeViewPangleBody300x250 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleBody300x250 == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself; a root that is not a
      // RelativeLayout throws ClassCastException here, once the body lookup has passed.
      RelativeLayout adcashArchiveNativeViewPangleContainer300x250 = (RelativeLayout) rootView;

      // Lookups run body, CTA, icon, image, title, so only the first gap is reported: with both
      // icon and title absent, id still holds the icon's ID when the block is left.
      id = R.id.adcash_archive_native_view_pangle_cta_300x250;
      Button adcashArchiveNativeViewPangleCta300x250 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleCta300x250 == null) {
        break missingId;
      }

      id = R.id.adcash_archive_native_view_pangle_icon_300x250;
      ImageView adcashArchiveNativeViewPangleIcon300x250 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleIcon300x250 == null) {
        break missingId;
      }

      id = R.id.adcash_archive_native_view_pangle_image_300x250;
      FrameLayout adcashArchiveNativeViewPangleImage300x250 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleImage300x250 == null) {
        break missingId;
      }

      id = R.id.adcash_archive_native_view_pangle_title_300x250;
      TextView adcashArchiveNativeViewPangleTitle300x250 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleTitle300x250 == null) {
        break missingId;
      }

      return new AcbAdcashArchiveLayoutNativePangle300x250Binding((RelativeLayout) rootView,
          adcashArchiveNativeViewPangleBody300x250, adcashArchiveNativeViewPangleContainer300x250,
          adcashArchiveNativeViewPangleCta300x250, adcashArchiveNativeViewPangleIcon300x250,
          adcashArchiveNativeViewPangleImage300x250, adcashArchiveNativeViewPangleTitle300x250);
    }
    // getResourceName turns the numeric ID into "package:id/name" form, giving a message such as
    // "Missing required view with ID: <package>:id/adcash_archive_native_view_pangle_cta_300x250".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
