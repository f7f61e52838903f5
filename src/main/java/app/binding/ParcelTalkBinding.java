/*
 * Gives typed, non-null references to the views of the activity_parcel_talk layout: a
 * ConstraintLayout root whose descendants include two WebViews, a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the layout and hands its root to bind; bind can also be
 * called directly on a root that is already inflated. bind checks each expected id in a fixed
 * order, casts the root partway through, and builds the object only when all checks pass. Any
 * missing or mistyped view makes bind throw, so no half-filled instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

/**
 * All fields are final and set once in the private constructor, which only bind calls.
 */
public final class ParcelTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView floatImg;

  @NonNull
  public final ImageView floatImgShop;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llFloatMenu;

  @NonNull
  public final RelativeLayout llFloatShop;

  @NonNull
  public final LinearLayout llScrapingWebView;

  /**
   * The same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final WebView mainWebviewScraping;

  @NonNull
  public final WebView mainWebviewView;

  @NonNull
  public final RecyclerView recyclerViewAlimbang;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Reached only from bind, after every argument was found, so none of these is null.
   */
  private ParcelTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView floatImg,
      @NonNull ImageView floatImgShop, @NonNull Guideline guideLine1, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llFloatMenu, @NonNull RelativeLayout llFloatShop,
      @NonNull LinearLayout llScrapingWebView, @NonNull ConstraintLayout constraintRoot,
      @NonNull WebView mainWebviewScraping, @NonNull WebView mainWebviewView,
      @NonNull RecyclerView recyclerViewAlimbang, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.floatImg = floatImg;
    this.floatImgShop = floatImgShop;
    this.guideLine1 = guideLine1;
    this.ivClose = ivClose;
    this.llFloatMenu = llFloatMenu;
    this.llFloatShop = llFloatShop;
    this.llScrapingWebView = llScrapingWebView;
    this.constraintRoot = constraintRoot;
    this.mainWebviewScraping = mainWebviewScraping;
    this.mainWebviewView = mainWebviewView;
    this.recyclerViewAlimbang = recyclerViewAlimbang;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParcelTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no LayoutParams from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParcelTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies the LayoutParams
    // type for the root's XML attributes, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_parcel_talk, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding after addView means a missing view throws after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ParcelTalkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    // break missingId skips the return at the end of this block and lands on the throw, with id
    // naming the failed lookup.
    missingId: {
      id = R.id.floatImg;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // floatImg throws ClassCastException rather than the missing-view error.
      ImageView floatImg = ViewBindings.findChildViewById(rootView, R.id.floatImg);
      if (floatImg == null) {
        break missingId;
      }

      id = R.id.floatImg_Shop;
      ImageView floatImgShop = ViewBindings.findChildViewById(rootView, R.id.floatImg_Shop);
      if (floatImgShop == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, R.id.guide_line_1);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_float_menu;
      RelativeLayout llFloatMenu = ViewBindings.findChildViewById(rootView, R.id.ll_float_menu);
      if (llFloatMenu == null) {
        break missingId;
      }

      id = R.id.ll_float_shop;
      RelativeLayout llFloatShop = ViewBindings.findChildViewById(rootView, R.id.ll_float_shop);
      if (llFloatShop == null) {
        break missingId;
      }

      id = R.id.ll_scrapingWebView;
      LinearLayout llScrapingWebView = ViewBindings.findChildViewById(rootView, R.id.ll_scrapingWebView);
      if (llScrapingWebView == null) {
        break missingId;
      }

      // Cast, not a lookup: a root other than a ConstraintLayout throws ClassCastException here,
      // after the seven lookups above succeeded.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.main_webview_scraping;
      WebView mainWebviewScraping = ViewBindings.findChildViewById(rootView, R.id.main_webview_scraping);
      if (mainWebviewScraping == null) {
        break missingId;
      }

      id = R.id.main_webview_view;
      WebView mainWebviewView = ViewBindings.findChildViewById(rootView, R.id.main_webview_view);
      if (mainWebviewView == null) {
        break missingId;
      }

      id = R.id.recyclerViewAlimbang;
      // The layout must declare RecyclerView and SwipeRefreshLayout, or subclasses of them, under
      // these ids; any other class fails the cast on assignment.
      RecyclerView recyclerViewAlimbang = ViewBindings.findChildViewById(rootView, R.id.recyclerViewAlimbang);
      if (recyclerViewAlimbang == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_layout);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root object goes in twice, as rootView and as constraintRoot.
      return new ParcelTalkBinding((ConstraintLayout) rootView, floatImg, floatImgShop, guideLine1,
          ivClose, llFloatMenu, llFloatShop, llScrapingWebView, constraintRoot, mainWebviewScraping,
          mainWebviewView, recyclerViewAlimbang, swipeLayout);
    }
    // If both iv_close and swipe_layout are absent, the message names iv_close, since lookups stop
    // at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
