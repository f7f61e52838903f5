/*
 * Gives typed, non-null references to the views of the activity_parcel_main layout, whose root is
 * a ConstraintLayout. Either inflate method builds the layout and passes its root to bind, or a
 * caller passes an already inflated root straight to bind. bind finds each expected descendant by
 * id and only then calls the private constructor, so a returned object has every field set. A
 * layout that lacks an expected id, or declares another view class for it, fails inside bind
 * rather than later in screen code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

/**
 * Instances are immutable: the root and every child field are final and set once by the private
 * constructor, which only bind calls.
 */
public final class ParcelMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backDimLayout2;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final ImageView ivMainLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final LinearLayout llLoginWebview;

  @NonNull
  public final LinearLayout llSideWebview;

  @NonNull
  public final WebView loginWebView;

  /**
   * Refers to the same object as rootView and getRoot(), because bind assigns both from one cast
   * of the root view.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ConstraintLayout rlAlimCount;

  @NonNull
  public final ConstraintLayout rlNew;

  @NonNull
  public final WebView sideWebview;

  @NonNull
  public final TextView tvAlimCount;

  @NonNull
  public final View vClickMore;

  @NonNull
  public final View vClickTalk;

  @NonNull
  public final WebView wvReserve;

  private ParcelMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backDimLayout2, @NonNull Guideline guideLine1,
      @NonNull ImageView ivMainLogo, @NonNull ImageView ivMore, @NonNull ImageView ivTalk,
      @NonNull LinearLayout llLoginWebview, @NonNull LinearLayout llSideWebview,
      @NonNull WebView loginWebView, @NonNull ConstraintLayout constraintRoot,
      @NonNull ConstraintLayout rlAlimCount, @NonNull ConstraintLayout rlNew,
      @NonNull WebView sideWebview, @NonNull TextView tvAlimCount, @NonNull View vClickMore,
      @NonNull View vClickTalk, @NonNull WebView wvReserve) {
    this.rootView = rootView;
    this.backDimLayout2 = backDimLayout2;
    this.guideLine1 = guideLine1;
    this.ivMainLogo = ivMainLogo;
    this.ivMore = ivMore;
    this.ivTalk = ivTalk;
    this.llLoginWebview = llLoginWebview;
    this.llSideWebview = llSideWebview;
    this.loginWebView = loginWebView;
    this.constraintRoot = constraintRoot;
    this.rlAlimCount = rlAlimCount;
    this.rlNew = rlNew;
    this.sideWebview = sideWebview;
    this.tvAlimCount = tvAlimCount;
    this.vClickMore = vClickMore;
    this.vClickTalk = vClickTalk;
    this.wvReserve = wvReserve;
  }

  /**
   * Returns the view handed to bind; for objects made by inflate this is the top of the inflated
   * layout, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams from the root's XML layout attributes,
   * and the returned root is not attached anywhere.
   */
  @NonNull
  public static ParcelMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParcelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so the root's layout attributes become LayoutParams for that parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_parcel_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ParcelMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    // Each break missingId leaves this block and goes to the throw below; the return at the end of
    // the block runs only when every lookup succeeded.
    missingId: {
      id = R.id.back_dim_layout2;
      // findChildViewById is generic, so assigning its result to RelativeLayout inserts a cast: a
      // view with this id but of another class throws ClassCastException here instead of being
      // reported as missing.
      RelativeLayout backDimLayout2 = ViewBindings.findChildViewById(rootView, R.id.back_dim_layout2);
      if (backDimLayout2 == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, R.id.guide_line_1);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.iv_main_logo;
      ImageView ivMainLogo = ViewBindings.findChildViewById(rootView, R.id.iv_main_logo);
      if (ivMainLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, R.id.iv_talk);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.ll_loginWebview;
      LinearLayout llLoginWebview = ViewBindings.findChildViewById(rootView, R.id.ll_loginWebview);
      if (llLoginWebview == null) {
        break missingId;
      }

      id = R.id.ll_sideWebview;
      LinearLayout llSideWebview = ViewBindings.findChildViewById(rootView, R.id.ll_sideWebview);
      if (llSideWebview == null) {
        break missingId;
      }

      id = R.id.loginWebView;
      WebView loginWebView = ViewBindings.findChildViewById(rootView, R.id.loginWebView);
      if (loginWebView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the eight lookups above have passed.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.rl_alim_count;
      ConstraintLayout rlAlimCount = ViewBindings.findChildViewById(rootView, R.id.rl_alim_count);
      if (rlAlimCount == null) {
        break missingId;
      }

      id = R.id.rl_new;
      ConstraintLayout rlNew = ViewBindings.findChildViewById(rootView, R.id.rl_new);
      if (rlNew == null) {
        break missingId;
      }

      id = R.id.sideWebview;
      WebView sideWebview = ViewBindings.findChildViewById(rootView, R.id.sideWebview);
      if (sideWebview == null) {
        break missingId;
      }

      id = R.id.tv_alim_count;
      TextView tvAlimCount = ViewBindings.findChildViewById(rootView, R.id.tv_alim_count);
      if (tvAlimCount == null) {
        break missingId;
      }

      id = R.id.v_click_more;
      View vClickMore = ViewBindings.findChildViewById(rootView, R.id.v_click_more);
      if (vClickMore == null) {
        break missingId;
      }

      id = R.id.v_click_talk;
      View vClickTalk = ViewBindings.findChildViewById(rootView, R.id.v_click_talk);
      if (vClickTalk == null) {
        break missingId;
      }

      id = R.id.wv_reserve;
      WebView wvReserve = ViewBindings.findChildViewById(rootView, R.id.wv_reserve);
      if (wvReserve == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as constraintRoot.
      return new ParcelMainBinding((ConstraintLayout) rootView, backDimLayout2, guideLine1,
          ivMainLogo, ivMore, ivTalk, llLoginWebview, llSideWebview, loginWebView, constraintRoot,
          rlAlimCount, rlNew, sideWebview, tvAlimCount, vClickMore, vClickTalk, wvReserve);
    }
    // getResourceName gives the id in package:type/entry form; if both iv_more and wv_reserve are
    // absent, the message names iv_more, because lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets an object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
