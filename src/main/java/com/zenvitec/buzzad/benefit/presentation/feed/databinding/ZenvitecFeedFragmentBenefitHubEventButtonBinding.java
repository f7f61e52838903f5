/*
 * Binds an event button layout with a FrameLayout root and four required children: a description
 * TextView, an ImageOrLottieView icon, a LinearLayout and a plain View. The hub screen binding
 * calls bind twice on this class, once for each included event zone root, so each call yields an
 * independent set of views. Bind checks the four IDs in order and throws NullPointerException
 * naming the first one not found.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbenefit.ImageOrLottieView;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_event_button.
 */
public final class ZenvitecFeedFragmentBenefitHubEventButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView eventButtonDescription;

  /**
   * The icon's class comes from another module; a view with this ID but another class fails with
   * ClassCastException at the lookup's assignment.
   */
  public final ImageOrLottieView eventButtonIcon;

  public final LinearLayout eventButtonLayout;

  /**
   * Typed only as View, so any view class at this ID is accepted.
   */
  public final View eventButtonRedDot;

  /**
   * Private; bind is the sole caller and passes only views it has found.
   */
  private ZenvitecFeedFragmentBenefitHubEventButtonBinding(FrameLayout rootView, TextView eventButtonDescription, ImageOrLottieView eventButtonIcon, LinearLayout eventButtonLayout, View eventButtonRedDot) {
    this.rootView = rootView;
    this.eventButtonDescription = eventButtonDescription;
    this.eventButtonIcon = eventButtonIcon;
    this.eventButtonLayout = eventButtonLayout;
    this.eventButtonRedDot = eventButtonRedDot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubEventButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubEventButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView attaches it when asked, so attachToParent true with
    // a null parent throws.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_event_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubEventButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.eventButtonDescription;
      TextView eventButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonDescription == null) {
        break missingId;
      }

      id = R.id.eventButtonIcon;
      ImageOrLottieView eventButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonIcon == null) {
        break missingId;
      }

      id = R.id.eventButtonLayout;
      LinearLayout eventButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonLayout == null) {
        break missingId;
      }

      id = R.id.eventButtonRedDot;
      View eventButtonRedDot = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonRedDot == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubEventButtonBinding((FrameLayout) rootView, eventButtonDescription, eventButtonIcon, eventButtonLayout, eventButtonRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
