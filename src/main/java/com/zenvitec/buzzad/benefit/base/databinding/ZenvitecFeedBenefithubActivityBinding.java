/*
 * Gives typed access to the zenvitec_feed_benefithub_activity layout, whose only looked-up view is
 * a FragmentContainerView. inflate creates the view tree from the resource and passes it to bind,
 * which either wraps that container together with the ConstraintLayout root or ends in an
 * exception.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

/**
 * Holds the views of zenvitec_feed_benefithub_activity. fragmentContainer is never null in a
 * constructed binding.
 */
public final class ZenvitecFeedBenefithubActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  private ZenvitecFeedBenefithubActivityBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedBenefithubActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedBenefithubActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the layout parameters only; attaching happens on the next line, so
    // the same root is returned either way, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_benefithub_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedBenefithubActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ZenvitecFeedBenefithubActivityBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    // Reached only through the break; getResourceName yields a name of the form
    // package:id/fragmentContainer, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
