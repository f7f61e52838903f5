/*
 * Binds the lucky box consecutive-reward dialog: a ConstraintLayout root with two
 * ImageOrLottieView children and two text views, all required. bind looks them up by ID in a fixed
 * order (coinIcon, lottieAnimationView, rewardAmount, title) and stops at the first one missing.
 * The inflate overloads inflate the layout detached, optionally add it to the parent, and pass the
 * root to bind.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbenefit.ImageOrLottieView;

/**
 * Holds the views of zenvitec_feed_lucky_box_consecutive_reward_dialog.
 */
public final class ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * coinIcon and lottieAnimationView share the type ImageOrLottieView, so only their IDs tell them
   * apart.
   */
  public final ImageOrLottieView coinIcon;

  public final ImageOrLottieView lottieAnimationView;

  public final TextView rewardAmount;

  public final TextView title;

  private ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding(ConstraintLayout rootView, ImageOrLottieView coinIcon, ImageOrLottieView lottieAnimationView, TextView rewardAmount, TextView title) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.lottieAnimationView = lottieAnimationView;
    this.rewardAmount = rewardAmount;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_lucky_box_consecutive_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding bind(View rootView) {
    int id;
    // Because the block is left at the first null, a layout missing both coinIcon and title throws
    // naming coinIcon.
    missingId: {
      id = R.id.coinIcon;
      ImageOrLottieView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      ImageOrLottieView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rewardAmount;
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding((ConstraintLayout) rootView, coinIcon, lottieAnimationView, rewardAmount, title);
    }
    // id still holds the ID of the lookup that failed, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
