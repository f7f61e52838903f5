/*
 * Binds an overlay container layout to typed fields: a ConstraintLayout root holding two ViewStub
 * placeholders, bannerStyleViewStub and defaultViewStub. inflate builds the tree and passes its
 * root to bind. bind requires both stubs, throws a NullPointerException naming the first one
 * absent, and casts the root last.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzNativeOverlayViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the stub itself. Calling inflate on a ViewStub replaces it in the hierarchy with the
   * inflated layout and returns that layout, so use the returned view, not this field, to reach
   * the content.
   */
  public final ViewStub bannerStyleViewStub;

  public final ViewStub defaultViewStub;

  private BuzzNativeOverlayViewBinding(ConstraintLayout rootView,
      ViewStub bannerStyleViewStub, ViewStub defaultViewStub) {
    this.rootView = rootView;
    this.bannerStyleViewStub = bannerStyleViewStub;
    this.defaultViewStub = defaultViewStub;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzNativeOverlayViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzNativeOverlayViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_native_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzNativeOverlayViewBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the message names the first stub missing; when the first
      // stub is absent, the second is never looked up.
      id = R.id.bannerStyleViewStub;
      ViewStub bannerStyleViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (bannerStyleViewStub == null) {
        break missingId;
      }

      id = R.id.defaultViewStub;
      ViewStub defaultViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (defaultViewStub == null) {
        break missingId;
      }

      return new BuzzNativeOverlayViewBinding((ConstraintLayout) rootView, bannerStyleViewStub,
          defaultViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
