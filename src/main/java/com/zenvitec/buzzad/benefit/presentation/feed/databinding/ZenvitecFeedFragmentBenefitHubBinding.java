/*
 * Gives typed access to the hub screen layout, whose root is a CoordinatorLayout. It exposes
 * twelve plain views, among them an AppBarLayout, two RecyclerViews, a ProgressBar and three
 * FrameLayout containers. It also exposes seven included sub-layouts, wrapped in six binding
 * classes from this package. Both inflate overloads build the view tree and pass its root to bind,
 * which fetches every child in a fixed order and constructs the binding only once all nineteen are
 * present. Each included sub-layout is bound through its class's own bind, so its required
 * children are checked as part of the same call.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.BenefitHubMorePointView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub.
 */
public final class ZenvitecFeedFragmentBenefitHubBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final FrameLayout boosterBannerContainer;

  /**
   * Like scrollInducerButton, this field's class comes from another module, so the layout must
   * declare that class or a subclass at this ID.
   */
  public final BuzzBannerViewWrapper buzzBannerViewWrapper;

  /**
   * Typed only as View, so any view class with this ID is accepted.
   */
  public final View clickGuard;

  public final LinearLayout collapsedLayout;

  public final LinearLayout eventZone;

  public final ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneLuckyBox;

  public final ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneRoulette;

  /**
   * filterListView and recyclerView are two distinct RecyclerViews found by different IDs.
   */
  public final RecyclerView filterListView;

  public final ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding fullscreenErrorView;

  public final FrameLayout headerLayout;

  public final ProgressBar loadingView;

  public final ZenvitecFeedFragmentBenefitHubNavigationBarBinding navigationBar;

  public final FrameLayout popUpViewContainer;

  public final ZenvitecFeedFragmentBenefitHubProfileBannerBinding profileBanner;

  public final RecyclerView recyclerView;

  public final BenefitHubMorePointView scrollInducerButton;

  public final ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding scrollToTopButton;

  public final ZenvitecFeedFragmentBenefitHubToastBinding toastLayout;

  /**
   * Private: instances come only from bind, which passes the root and nineteen children it has
   * already found.
   */
  private ZenvitecFeedFragmentBenefitHubBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, FrameLayout boosterBannerContainer, BuzzBannerViewWrapper buzzBannerViewWrapper, View clickGuard, LinearLayout collapsedLayout, LinearLayout eventZone, ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneLuckyBox, ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneRoulette, RecyclerView filterListView, ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding fullscreenErrorView, FrameLayout headerLayout, ProgressBar loadingView, ZenvitecFeedFragmentBenefitHubNavigationBarBinding navigationBar, FrameLayout popUpViewContainer, ZenvitecFeedFragmentBenefitHubProfileBannerBinding profileBanner, RecyclerView recyclerView, BenefitHubMorePointView scrollInducerButton, ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding scrollToTopButton, ZenvitecFeedFragmentBenefitHubToastBinding toastLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.boosterBannerContainer = boosterBannerContainer;
    this.buzzBannerViewWrapper = buzzBannerViewWrapper;
    this.clickGuard = clickGuard;
    this.collapsedLayout = collapsedLayout;
    this.eventZone = eventZone;
    this.eventZoneLuckyBox = eventZoneLuckyBox;
    this.eventZoneRoulette = eventZoneRoulette;
    this.filterListView = filterListView;
    this.fullscreenErrorView = fullscreenErrorView;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.navigationBar = navigationBar;
    this.popUpViewContainer = popUpViewContainer;
    this.profileBanner = profileBanner;
    this.recyclerView = recyclerView;
    this.scrollInducerButton = scrollInducerButton;
    this.scrollToTopButton = scrollToTopButton;
    this.toastLayout = toastLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not derived from a parent and the
   * root stays detached.
   */
  public static ZenvitecFeedFragmentBenefitHubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflate returns the root rather than the parent; attaching is done
    // by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the missing view. For example,
    // if boosterBannerContainer is absent, the message ends with its resource name and the
    // already-found appBarLayout is discarded.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup is generic, so a view with the right ID but another class throws
      // ClassCastException at this assignment instead of returning null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.boosterBannerContainer;
      FrameLayout boosterBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (boosterBannerContainer == null) {
        break missingId;
      }

      id = R.id.buzzBannerViewWrapper;
      BuzzBannerViewWrapper buzzBannerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerViewWrapper == null) {
        break missingId;
      }

      id = R.id.clickGuard;
      View clickGuard = ViewBindings.findChildViewById(rootView, id);
      if (clickGuard == null) {
        break missingId;
      }

      id = R.id.collapsedLayout;
      LinearLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.eventZone;
      LinearLayout eventZone = ViewBindings.findChildViewById(rootView, id);
      if (eventZone == null) {
        break missingId;
      }

      // An include is found by its ID, then its root goes to the nested binding's bind, which
      // throws on its own missing children before this method continues.
      id = R.id.eventZoneLuckyBox;
      View eventZoneLuckyBoxView = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneLuckyBoxView == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneLuckyBox = ZenvitecFeedFragmentBenefitHubEventButtonBinding.bind(eventZoneLuckyBoxView);

      // Same binding class as the lucky box but a different include root, so the two zones hold
      // separate view sets.
      id = R.id.eventZoneRoulette;
      View eventZoneRouletteView = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneRouletteView == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneRoulette = ZenvitecFeedFragmentBenefitHubEventButtonBinding.bind(eventZoneRouletteView);

      // Lookups follow the alphabetical order of the IDs, so when several views are missing the
      // error names the earliest in that order.
      id = R.id.filterListView;
      RecyclerView filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      // The error view include is bound through the fullscreen error binding class, so that
      // class's bind checks its children.
      id = R.id.fullscreenErrorView;
      View fullscreenErrorViewView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenErrorViewView == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding fullscreenErrorView = ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding.bind(fullscreenErrorViewView);

      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      View navigationBarView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarView == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubNavigationBarBinding navigationBar = ZenvitecFeedFragmentBenefitHubNavigationBarBinding.bind(navigationBarView);

      id = R.id.popUpViewContainer;
      FrameLayout popUpViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (popUpViewContainer == null) {
        break missingId;
      }

      // The profile banner include is bound the same way; its own bind requires the close button
      // inside it.
      id = R.id.profileBanner;
      View profileBannerView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerView == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubProfileBannerBinding profileBanner = ZenvitecFeedFragmentBenefitHubProfileBannerBinding.bind(profileBannerView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollInducerButton;
      BenefitHubMorePointView scrollInducerButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollInducerButton == null) {
        break missingId;
      }

      // The scroll-to-top and toast includes follow the same nested pattern, each adding its own
      // required children.
      id = R.id.scrollToTopButton;
      View scrollToTopButtonView = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopButtonView == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding scrollToTopButton = ZenvitecFeedFragmentBenefitHubScrollToTopButtonBinding.bind(scrollToTopButtonView);

      id = R.id.toastLayout;
      View toastLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toastLayoutView == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubToastBinding toastLayout = ZenvitecFeedFragmentBenefitHubToastBinding.bind(toastLayoutView);

      // The root is cast to CoordinatorLayout only after all nineteen lookups, so a root of
      // another type throws ClassCastException even when every child exists.
      return new ZenvitecFeedFragmentBenefitHubBinding((CoordinatorLayout) rootView, appBarLayout, boosterBannerContainer, buzzBannerViewWrapper, clickGuard, collapsedLayout, eventZone, eventZoneLuckyBox, eventZoneRoulette, filterListView, fullscreenErrorView, headerLayout, loadingView, navigationBar, popUpViewContainer, profileBanner, recyclerView, scrollInducerButton, scrollToTopButton, toastLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its package, type
    // and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
