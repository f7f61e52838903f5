package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skt.logii.widget.R;

import i3.a_2;
import i3.b_2;

/**
 * Holds the four views of R.layout.dialog_progress. The layout root must be a LinearLayout, since
 * bind casts it.
 */
public final class ProgressDialogBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView progressIv;

  @NonNull
  public final TextView txtMsg;

  private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView dialogTitle, @NonNull ImageView progressIv, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialogTitle = dialogTitle;
    this.progressIv = progressIv;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the layout root. A null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first null. With several views missing, only the earliest in this order
    // is named, starting with btn_ok.
    missingId: {
      id = R.WidgetIds.btn_ok;
      Button btnOk = b_2.a(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.WidgetIds.dialog_title;
      TextView dialogTitle = b_2.a(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.WidgetIds.progress_iv;
      ImageView progressIv = b_2.a(rootView, id);
      if (progressIv == null) {
        break missingId;
      }

      id = R.WidgetIds.txt_msg;
      TextView txtMsg = b_2.a(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new ProgressDialogBinding((LinearLayout) rootView, btnOk, dialogTitle, progressIv,
          txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
