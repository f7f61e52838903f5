/*
 * Gives typed access to a layout whose ConstraintLayout root holds one HtmlAdView. Both inflate
 * overloads end in bind, which looks up the child by ID and returns a binding holding the root and
 * that child, or throws a NullPointerException naming the absent ID.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.ad.HtmlAdView;

public final class ZenvitecFeedViewHtmlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in bind from the looked-up child, so it stays non-null for the whole life of the
   * binding.
   */
  @NonNull
  public final HtmlAdView htmlView;

  private ZenvitecFeedViewHtmlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlAdView htmlView) {
    this.rootView = rootView;
    this.htmlView = htmlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewHtmlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewHtmlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params; attaching happens only through the addView below, when asked.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_html_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewHtmlViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.htmlView;
      HtmlAdView htmlView = ViewBindings.findChildViewById(rootView, id);
      if (htmlView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new ZenvitecFeedViewHtmlViewBinding((ConstraintLayout) rootView, htmlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
