/*
 * Binds the dialog_push_config layout: a LinearLayout root holding a Button and eight TextViews,
 * six numbered config_01 to config_06 plus config_push_ad and start_end_time. inflate builds the
 * tree and calls bind. bind searches for each of the nine children in a fixed order and builds the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent id. Views are public final fields, so callers reach each one directly through the
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class DialogPushConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnClose;

  /**
   * config01 to config06 are separate fields in layout-id order. Nothing groups them into an
   * array, so code that iterates over them must list each one.
   */
  @NonNull
  public final TextView config01;

  @NonNull
  public final TextView config02;

  @NonNull
  public final TextView config03;

  @NonNull
  public final TextView config04;

  @NonNull
  public final TextView config05;

  @NonNull
  public final TextView config06;

  @NonNull
  public final TextView configPushAd;

  @NonNull
  public final TextView startEndTime;

  /**
   * Private: instances come only from bind, which has already checked each argument.
   */
  private DialogPushConfigBinding(@NonNull LinearLayout root, @NonNull Button btnClose,
      @NonNull TextView config01, @NonNull TextView config02, @NonNull TextView config03,
      @NonNull TextView config04, @NonNull TextView config05, @NonNull TextView config06,
      @NonNull TextView configPushAd, @NonNull TextView startEndTime) {
    this.root = root;
    this.btnClose = btnClose;
    this.config01 = config01;
    this.config02 = config02;
    this.config03 = config03;
    this.config04 = config04;
    this.config05 = config05;
    this.config06 = config06;
    this.configPushAd = configPushAd;
    this.startEndTime = startEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so its XML layout_width
   * and layout_height are not applied.
   */
  @NonNull
  public static DialogPushConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so that layout params are generated from it, while attaching waits
    // for addView. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_push_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushConfigBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // Lookups proceed btn_close, config_01 through config_06, config_push_ad, then start_end_time.
    // Because id is reassigned before each, a layout lacking config_04 and start_end_time reports
    // config_04.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.config_01;
      TextView config01 = ViewBindings.findChildViewById(rootView, id);
      if (config01 == null) {
        break missingId;
      }

      id = R.id.config_02;
      TextView config02 = ViewBindings.findChildViewById(rootView, id);
      if (config02 == null) {
        break missingId;
      }

      id = R.id.config_03;
      TextView config03 = ViewBindings.findChildViewById(rootView, id);
      if (config03 == null) {
        break missingId;
      }

      id = R.id.config_04;
      TextView config04 = ViewBindings.findChildViewById(rootView, id);
      if (config04 == null) {
        break missingId;
      }

      id = R.id.config_05;
      TextView config05 = ViewBindings.findChildViewById(rootView, id);
      if (config05 == null) {
        break missingId;
      }

      id = R.id.config_06;
      TextView config06 = ViewBindings.findChildViewById(rootView, id);
      if (config06 == null) {
        break missingId;
      }

      id = R.id.config_push_ad;
      TextView configPushAd = ViewBindings.findChildViewById(rootView, id);
      if (configPushAd == null) {
        break missingId;
      }

      id = R.id.start_end_time;
      TextView startEndTime = ViewBindings.findChildViewById(rootView, id);
      if (startEndTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new DialogPushConfigBinding((LinearLayout) rootView, btnClose, config01, config02,
          config03, config04, config05, config06, configPushAd, startEndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
