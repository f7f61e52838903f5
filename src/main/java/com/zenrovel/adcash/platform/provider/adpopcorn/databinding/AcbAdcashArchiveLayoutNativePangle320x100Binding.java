/*
 * Binds the layout acb_adcash_archive_layout_native_pangle_320x100 to typed fields for its body
 * and title text, call-to-action button, icon, image frame and container. Either inflate method
 * builds the view tree and passes its root to bind, and bind may also be called on a root inflated
 * elsewhere. bind finds each child by ID in a fixed order and throws on the first one missing,
 * naming it by resource name, so a returned binding never lacks a view.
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

public final class AcbAdcashArchiveLayoutNativePangle320x100Binding implements ViewBinding {
  /**
   * Top view of the inflated layout; the layout's root must be a RelativeLayout, since bind casts
   * to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adcashArchiveNativeViewPangleBody320x100;

  /**
   * Holds the same object as rootView: bind assigns the cast root rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout adcashArchiveNativeViewPangleContainer320x100;

  @NonNull
  public final Button adcashArchiveNativeViewPangleCta320x100;

  @NonNull
  public final ImageView adcashArchiveNativeViewPangleIcon320x100;

  @NonNull
  public final FrameLayout adcashArchiveNativeViewPangleImage320x100;

  @NonNull
  public final TextView adcashArchiveNativeViewPangleTitle320x100;

  /**
   * Only bind calls this, and only once all five child lookups have succeeded.
   */
  private AcbAdcashArchiveLayoutNativePangle320x100Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView adcashArchiveNativeViewPangleBody320x100,
      @NonNull RelativeLayout adcashArchiveNativeViewPangleContainer320x100,
      @NonNull Button adcashArchiveNativeViewPangleCta320x100,
      @NonNull ImageView adcashArchiveNativeViewPangleIcon320x100,
      @NonNull FrameLayout adcashArchiveNativeViewPangleImage320x100,
      @NonNull TextView adcashArchiveNativeViewPangleTitle320x100) {
    this.rootView = rootView;
    this.adcashArchiveNativeViewPangleBody320x100 = adcashArchiveNativeViewPangleBody320x100;
    this.adcashArchiveNativeViewPangleContainer320x100 = adcashArchiveNativeViewPangleContainer320x100;
    this.adcashArchiveNativeViewPangleCta320x100 = adcashArchiveNativeViewPangleCta320x100;
    this.adcashArchiveNativeViewPangleIcon320x100 = adcashArchiveNativeViewPangleIcon320x100;
    this.adcashArchiveNativeViewPangleImage320x100 = adcashArchiveNativeViewPangleImage320x100;
    this.adcashArchiveNativeViewPangleTitle320x100 = adcashArchiveNativeViewPangleTitle320x100;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbAdcashArchiveLayoutNativePangle320x100Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to build layout params against,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbAdcashArchiveLayoutNativePangle320x100Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off so the result is the layout's root, not the parent; a given
    // parent still provides layout params for that root.
    View root = inflater.inflate(R.layout.acb_adcash_archive_layout_native_pangle_320x100, parent, false);
    // Attaching requires a non-null parent, because addView is then invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbAdcashArchiveLayoutNativePangle320x100Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with id set to that view's ID.
    int id;
    missingId: {
      id = R.id.adcash_archive_native_view_pangle_body_320x100;
      TextView adcashArchiveNativeViewPangleBody320x100 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleBody320x100 == null) {
        break missingId;
      }

      // The container needs no lookup as it is the root itself; the cast throws ClassCastException
      // if the root is not a RelativeLayout, after the body check has passed.
      RelativeLayout adcashArchiveNativeViewPangleContainer320x100 = (RelativeLayout) rootView;

      // Order is body, CTA, icon, image, title; if the CTA and the image are both absent, the
      // block is left with id set to the CTA's ID and only that one is reported.
      id = R.id.adcash_archive_native_view_pangle_cta_320x100;
      Button adcashArchiveNativeViewPangleCta320x100 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleCta320x100 == null) {
        break missingId;
      }

      id = R.id.adcash_archive_native_view_pangle_icon_320x100;
      ImageView adcashArchiveNativeViewPangleIcon320x100 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleIcon320x100 == null) {
        break missingId;
      }

      id = R.id.adcash_archive_native_view_pangle_image_320x100;
      FrameLayout adcashArchiveNativeViewPangleImage320x100 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleImage320x100 == null) {
        break missingId;
      }

      id = R.id.adcash_archive_native_view_pangle_title_320x100;
      TextView adcashArchiveNativeViewPangleTitle320x100 = ViewBindings.findChildViewById(rootView, id);
      if (adcashArchiveNativeViewPangleTitle320x100 == null) {
        break missingId;
      }

      return new AcbAdcashArchiveLayoutNativePangle320x100Binding((RelativeLayout) rootView,
          adcashArchiveNativeViewPangleBody320x100, adcashArchiveNativeViewPangleContainer320x100,
          adcashArchiveNativeViewPangleCta320x100, adcashArchiveNativeViewPangleIcon320x100,
          adcashArchiveNativeViewPangleImage320x100, adcashArchiveNativeViewPangleTitle320x100);
    }
    // getResourceName yields the "package:id/name" form, so the message reads like "Missing
    // required view with ID: <package>:id/adcash_archive_native_view_pangle_title_320x100".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
