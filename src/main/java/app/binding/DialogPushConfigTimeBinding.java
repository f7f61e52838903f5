/*
 * Binds the dialog_push_config_time layout, a LinearLayout with a Button and three TextViews.
 * inflate builds the tree and delegates to bind. bind finds the four children beneath the root in
 * order and either returns a complete instance or throws for the first one absent.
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

public final class DialogPushConfigTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Uses the same btn_close and config_01 ids as DialogPushConfigBinding. Each binding searches
   * only beneath its own root.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView config01;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView startTime;

  private DialogPushConfigTimeBinding(@NonNull LinearLayout root, @NonNull Button btnClose,
      @NonNull TextView config01, @NonNull TextView endTime, @NonNull TextView startTime) {
    this.root = root;
    this.btnClose = btnClose;
    this.config01 = config01;
    this.endTime = endTime;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPushConfigTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushConfigTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation by addView, so the value passed to bind is the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_push_config_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushConfigTimeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // Order is btn_close, config_01, end_time, start_time. end_time is checked before start_time,
    // so with both absent the message names end_time.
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

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      return new DialogPushConfigTimeBinding((LinearLayout) rootView, btnClose, config01, endTime,
          startTime);
    }
    // getResourceName expands the stored id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
