/*
 * Inflates or binds the event-zone layout, a ConstraintLayout root holding one daily-reward row
 * and one roulette row. Each row has an icon, a description text and its LinearLayout container,
 * and the daily-reward row also has an arrow icon. inflate always routes through bind, which
 * resolves all seven children or throws, so a built object never holds a null field.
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

import androidx.viewbinding.ViewBindings;

public final class ZenvitecFeedFragmentBenefitHubEventZoneBinding {
  private final ConstraintLayout rootView;

  public final ImageView eventZoneDailyRewardArrowIcon;

  public final TextView eventZoneDailyRewardDescription;

  public final ImageView eventZoneDailyRewardIcon;

  public final TextView eventZoneRouletteDescription;

  public final ImageView eventZoneRouletteIcon;

  /**
   * Container of the daily-reward row. The icon, arrow and description fields are separate views
   * found by their own ids, not derived from this layout.
   */
  public final LinearLayout layoutEventZoneDailyReward;

  public final LinearLayout layoutEventZoneRoulette;

  private ZenvitecFeedFragmentBenefitHubEventZoneBinding(ConstraintLayout rootView,
      ImageView eventZoneDailyRewardArrowIcon,
      TextView eventZoneDailyRewardDescription,
      ImageView eventZoneDailyRewardIcon,
      TextView eventZoneRouletteDescription, ImageView eventZoneRouletteIcon,
      LinearLayout layoutEventZoneDailyReward,
      LinearLayout layoutEventZoneRoulette) {
    this.rootView = rootView;
    this.eventZoneDailyRewardArrowIcon = eventZoneDailyRewardArrowIcon;
    this.eventZoneDailyRewardDescription = eventZoneDailyRewardDescription;
    this.eventZoneDailyRewardIcon = eventZoneDailyRewardIcon;
    this.eventZoneRouletteDescription = eventZoneRouletteDescription;
    this.eventZoneRouletteIcon = eventZoneRouletteIcon;
    this.layoutEventZoneDailyReward = layoutEventZoneDailyReward;
    this.layoutEventZoneRoulette = layoutEventZoneRoulette;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubEventZoneBinding inflate(
      LayoutInflater inflater) {
    // Null parent with no attaching, so the returned root has no parent and the caller must add it
    // themselves.
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubEventZoneBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_event_zone, parent, false);
    // addView runs only after inflation with attach false, so the root is never added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubEventZoneBinding bind(View rootView) {
    int id;
    // The labelled block replaces seven separate throw sites. Any failed lookup breaks out to a
    // single handler that reports whichever id was assigned last.
    missingId: {
      id = R.id.eventZoneDailyRewardArrowIcon;
      // The search covers views under rootView and returns null when none has this id. The typed
      // assignment makes a view of another class with this id fail with ClassCastException, not
      // with the missing-view error.
      ImageView eventZoneDailyRewardArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneDailyRewardArrowIcon == null) {
        break missingId;
      }

      id = R.id.eventZoneDailyRewardDescription;
      TextView eventZoneDailyRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneDailyRewardDescription == null) {
        break missingId;
      }

      id = R.id.eventZoneDailyRewardIcon;
      ImageView eventZoneDailyRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneDailyRewardIcon == null) {
        break missingId;
      }

      id = R.id.eventZoneRouletteDescription;
      TextView eventZoneRouletteDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneRouletteDescription == null) {
        break missingId;
      }

      id = R.id.eventZoneRouletteIcon;
      ImageView eventZoneRouletteIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneRouletteIcon == null) {
        break missingId;
      }

      // The row containers are checked after the icons and texts. A layout missing both an icon
      // and a row container therefore reports the icon, because it comes first in this order.
      id = R.id.layoutEventZoneDailyReward;
      LinearLayout layoutEventZoneDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventZoneDailyReward == null) {
        break missingId;
      }

      id = R.id.layoutEventZoneRoulette;
      LinearLayout layoutEventZoneRoulette = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventZoneRoulette == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A wrong root type surfaces only
      // when all seven lookups succeed.
      return new ZenvitecFeedFragmentBenefitHubEventZoneBinding((ConstraintLayout) rootView,
          eventZoneDailyRewardArrowIcon, eventZoneDailyRewardDescription, eventZoneDailyRewardIcon,
          eventZoneRouletteDescription, eventZoneRouletteIcon, layoutEventZoneDailyReward,
          layoutEventZoneRoulette);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended. A missing roulette icon,
    // for instance, gives a message ending in ":id/eventZoneRouletteIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
