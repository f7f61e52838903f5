/*
 * Inflates or binds the daily-reward detail page, a ConstraintLayout root whose twelve exposed
 * views cover a title and description, a banner, a close button, a stamp list, a tooltip button
 * and message, and a notice section with its own back button, open button and list. bind casts the
 * root first, then looks up eleven children by id in a fixed order, and throws on the first one
 * absent. The resulting object only holds references, and every view stays owned by the layout
 * hierarchy.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbanner.BuzzBannerView;

import androidx.viewbinding.ViewBindings;

public final class ZenvitecFeedFragmentFeedDailyRewardDetailPageBinding {
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name, so background == getRoot() for any instance.
   */
  public final ConstraintLayout background;

  public final BuzzBannerView buzzBannerView;

  public final ImageView closeButton;

  public final TextView description;

  public final ImageView noticeBackButton;

  /**
   * Typed as LinearLayout although named a button, so the layout must use a LinearLayout with this
   * id.
   */
  public final LinearLayout noticeButton;

  /**
   * noticeLayout, noticeList and noticeButton are three distinct ids. Each one is checked
   * separately, and none is found through another.
   */
  public final LinearLayout noticeLayout;

  public final LinearLayout noticeList;

  public final LinearLayout stampListLayout;

  public final TextView title;

  public final ImageView tooltipButton;

  public final TextView tooltipMessage;

  private ZenvitecFeedFragmentFeedDailyRewardDetailPageBinding(ConstraintLayout rootView,
      ConstraintLayout background, BuzzBannerView buzzBannerView,
      ImageView closeButton, TextView description,
      ImageView noticeBackButton, LinearLayout noticeButton,
      LinearLayout noticeLayout, LinearLayout noticeList,
      LinearLayout stampListLayout, TextView title,
      ImageView tooltipButton, TextView tooltipMessage) {
    this.rootView = rootView;
    this.background = background;
    this.buzzBannerView = buzzBannerView;
    this.closeButton = closeButton;
    this.description = description;
    this.noticeBackButton = noticeBackButton;
    this.noticeButton = noticeButton;
    this.noticeLayout = noticeLayout;
    this.noticeList = noticeList;
    this.stampListLayout = stampListLayout;
    this.title = title;
    this.tooltipButton = tooltipButton;
    this.tooltipMessage = tooltipMessage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageBinding inflate(
      LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false). The root comes back unattached
    // with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView so that bind runs the same way whether or not
    // a parent is used.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup. A root of the wrong type fails with ClassCastException
      // even when every child exists, unlike the sibling bindings, which cast last.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.buzzBannerView;
      // Each lookup searches views under rootView and returns null when no view has the id. The
      // typed local then casts, so a wrong view class throws ClassCastException at this line.
      BuzzBannerView buzzBannerView = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The notice back button is checked before the notice containers. With both missing, the
      // error names noticeBackButton.
      id = R.id.noticeBackButton;
      ImageView noticeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeBackButton == null) {
        break missingId;
      }

      id = R.id.noticeButton;
      LinearLayout noticeButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeList;
      LinearLayout noticeList = ViewBindings.findChildViewById(rootView, id);
      if (noticeList == null) {
        break missingId;
      }

      // The stamp list is required like every other child. An empty container is accepted, since
      // only its presence is checked.
      id = R.id.stampListLayout;
      LinearLayout stampListLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampListLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tooltipButton;
      ImageView tooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButton == null) {
        break missingId;
      }

      id = R.id.tooltipMessage;
      TextView tooltipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tooltipMessage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as background, and both fields
      // reference the same view.
      return new ZenvitecFeedFragmentFeedDailyRewardDetailPageBinding((ConstraintLayout) rootView,
          background, buzzBannerView, closeButton, description, noticeBackButton, noticeButton,
          noticeLayout, noticeList, stampListLayout, title, tooltipButton, tooltipMessage);
    }
    // id keeps the last value assigned before the break. If only tooltipMessage is missing, all
    // ten earlier lookups pass and the message ends in ":id/tooltipMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
