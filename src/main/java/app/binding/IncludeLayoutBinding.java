/*
 * Keeps one reference to each of the seven views the browser chrome needs, found once by bind so
 * callers never search the view tree again. The constructor is private, so bind is the only way to
 * get a binding. bind either returns a binding with every field filled or throws, so no field is
 * null afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

/**
 * Binds the title bar and bottom navigation that the browser screens include. There is no inflate
 * method: ActivityBrowserBinding and ActivityBrowserScrapingBinding hand over the include root.
 */
public final class IncludeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final LinearLayout llBottomNavi;

  @NonNull
  public final ImageView naviBack;

  @NonNull
  public final ImageView naviForward;

  @NonNull
  public final ImageView naviHome;

  @NonNull
  public final ImageView naviRefresh;

  @NonNull
  public final TextView txtTitle;

  private IncludeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btClose,
      @NonNull LinearLayout llBottomNavi, @NonNull ImageView naviBack,
      @NonNull ImageView naviForward, @NonNull ImageView naviHome, @NonNull ImageView naviRefresh,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.llBottomNavi = llBottomNavi;
    this.naviBack = naviBack;
    this.naviForward = naviForward;
    this.naviHome = naviHome;
    this.naviRefresh = naviRefresh;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    // This is a labeled block: a failed lookup breaks out of it, skips the return and falls
    // through to the error lines below.
    missingId: {
      // The first missing view in this order is the one reported. For example, if both bt_close
      // and txt_title are absent, only bt_close appears in the message.
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_navi;
      LinearLayout llBottomNavi = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavi == null) {
        break missingId;
      }

      id = R.id.navi_back;
      ImageView naviBack = ViewBindings.findChildViewById(rootView, id);
      if (naviBack == null) {
        break missingId;
      }

      id = R.id.navi_forward;
      ImageView naviForward = ViewBindings.findChildViewById(rootView, id);
      if (naviForward == null) {
        break missingId;
      }

      id = R.id.navi_home;
      ImageView naviHome = ViewBindings.findChildViewById(rootView, id);
      if (naviHome == null) {
        break missingId;
      }

      id = R.id.navi_refresh;
      ImageView naviRefresh = ViewBindings.findChildViewById(rootView, id);
      if (naviRefresh == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line runs only after all seven lookups succeed. The cast throws ClassCastException if
      // the include root is not a RelativeLayout.
      return new IncludeLayoutBinding((RelativeLayout) rootView, btClose, llBottomNavi, naviBack,
          naviForward, naviHome, naviRefresh, txtTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the view in the
    // layout rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this binding disagree about which children
    // exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
