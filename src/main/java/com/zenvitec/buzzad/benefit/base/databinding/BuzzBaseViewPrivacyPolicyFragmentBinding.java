/*
 * Gives typed access to the five child views of the privacy policy layout. inflate builds the
 * layout without attaching it, adds it to the parent only when asked, and hands the root to bind.
 * bind looks up each required view by id and builds the binding only if all five are present;
 * otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * LinearLayout, since bind casts it to one.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

/**
 * Views of buzz_base_view_privacy_policy_fragment, the consent sheet.
 */
public final class BuzzBaseViewPrivacyPolicyFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView privacyPolicyCheckImageView;

  public final TextView privacyPolicyExitButton;

  public final TextView privacyPolicyGrantButton;

  public final TextView privacyPolicyLinkTextView;

  public final TextView privacyPolicyRequiredTextView;

  private BuzzBaseViewPrivacyPolicyFragmentBinding(LinearLayout rootView,
      ImageView privacyPolicyCheckImageView, TextView privacyPolicyExitButton,
      TextView privacyPolicyGrantButton, TextView privacyPolicyLinkTextView,
      TextView privacyPolicyRequiredTextView) {
    this.rootView = rootView;
    this.privacyPolicyCheckImageView = privacyPolicyCheckImageView;
    this.privacyPolicyExitButton = privacyPolicyExitButton;
    this.privacyPolicyGrantButton = privacyPolicyGrantButton;
    this.privacyPolicyLinkTextView = privacyPolicyLinkTextView;
    this.privacyPolicyRequiredTextView = privacyPolicyRequiredTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BuzzBaseViewPrivacyPolicyFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned view
    // the layout root. Inflating with attach set to true would return the parent, which bind would
    // then search and cast. When attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.buzz_base_view_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzBaseViewPrivacyPolicyFragmentBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves the id of the first missing
    // view in id for the message below. Views are checked in field order, starting with the image.
    missingId: {
      id = R.id.privacyPolicyCheckImageView;
      ImageView privacyPolicyCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCheckImageView == null) {
        break missingId;
      }
      id = R.id.privacyPolicyExitButton;
      TextView privacyPolicyExitButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyExitButton == null) {
        break missingId;
      }
      id = R.id.privacyPolicyGrantButton;
      TextView privacyPolicyGrantButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyGrantButton == null) {
        break missingId;
      }
      id = R.id.privacyPolicyLinkTextView;
      TextView privacyPolicyLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLinkTextView == null) {
        break missingId;
      }
      id = R.id.privacyPolicyRequiredTextView;
      TextView privacyPolicyRequiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRequiredTextView == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new BuzzBaseViewPrivacyPolicyFragmentBinding((LinearLayout) rootView,
          privacyPolicyCheckImageView, privacyPolicyExitButton, privacyPolicyGrantButton,
          privacyPolicyLinkTextView, privacyPolicyRequiredTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
