/*
 * Binds the interstitial ad layout: a ConstraintLayout root holding a CTA view, a media view with
 * a placeholder image, an icon, and title, description and sponsored texts. inflate creates the
 * layout and calls bind. bind resolves each child id in order, reuses the root itself as
 * interstitialAdLayout, and builds the binding only when every lookup succeeds. The first child it
 * cannot find causes a NullPointerException whose message names that id.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopInterstitialAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultCtaView ctaView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Filled from the cast root view, not from a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout interstitialAdLayout;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageView mediaViewPlaceHolder;

  @NonNull
  public final TextView sponsoredText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  private BuzzPopInterstitialAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultCtaView ctaView, @NonNull ImageView imageIcon,
      @NonNull ConstraintLayout interstitialAdLayout, @NonNull MediaView mediaView,
      @NonNull ImageView mediaViewPlaceHolder, @NonNull TextView sponsoredText,
      @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.ctaView = ctaView;
    this.imageIcon = imageIcon;
    this.interstitialAdLayout = interstitialAdLayout;
    this.mediaView = mediaView;
    this.mediaViewPlaceHolder = mediaViewPlaceHolder;
    this.sponsoredText = sponsoredText;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching. Any attaching happens through the addView
    // call below, and only when the caller passes true.
    View root = inflater.inflate(R.layout.buzz_pop_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopInterstitialAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is ctaView, imageIcon, mediaView, mediaViewPlaceHolder, sponsoredText,
    // textDescription, textTitle, titleLayout. A break leaves id at the first of these that came
    // back null.
    missingId: {
      id = R.id.ctaView;
      DefaultCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // This step does no lookup and does not change id. It casts early, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before mediaView is checked.
      ConstraintLayout interstitialAdLayout = (ConstraintLayout) rootView;

      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewPlaceHolder;
      ImageView mediaViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.sponsoredText;
      TextView sponsoredText = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredText == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeeded. The root is passed twice, once as
      // rootView and once, already cast, as interstitialAdLayout.
      return new BuzzPopInterstitialAdBinding((ConstraintLayout) rootView, ctaView, imageIcon,
          interstitialAdLayout, mediaView, mediaViewPlaceHolder, sponsoredText, textDescription,
          textTitle, titleLayout);
    }
    // Example: if ctaView and imageIcon exist but mediaView does not, the earlier cast has already
    // run, id holds R.id.mediaView, and the message ends with the resource name for mediaView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
