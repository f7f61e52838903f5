/*
 * Binds the activity_cardscan layout: a ConstraintLayout holding a CameraX PreviewView, two
 * ImageViews, EditTexts card1 to card4 and valid, several buttons, and the RelativeLayout and
 * LinearLayout containers around them. inflate creates the tree and hands it to bind. bind
 * resolves twenty required children one by one beneath the root and passes them, with the root, to
 * the private constructor. All fields are public and final, so callers reach each view directly
 * through the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class ActivityCardscanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bmpAll;

  @NonNull
  public final ImageView bmpCrop;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View borderCamera;

  @NonNull
  public final Button btCapture;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final Button btOk;

  /**
   * btRescan is declared as a FrameLayout rather than a Button, matching the type bind assigns it
   * to.
   */
  @NonNull
  public final FrameLayout btRescan;

  @NonNull
  public final TextView cameraStatus;

  @NonNull
  public final EditText card1;

  @NonNull
  public final EditText card2;

  @NonNull
  public final EditText card3;

  @NonNull
  public final EditText card4;

  @NonNull
  public final LinearLayout llBtCapture;

  /**
   * llBtOk is typed RelativeLayout while llBtCapture is LinearLayout; each field matches the type
   * bind assigns.
   */
  @NonNull
  public final RelativeLayout llBtOk;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final RelativeLayout rlCaptured;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final TextView txtPhotoStatus;

  @NonNull
  public final EditText valid;

  /**
   * Only bind calls this constructor, so every argument has already been checked non-null.
   */
  private ActivityCardscanBinding(@NonNull ConstraintLayout root, @NonNull ImageView bmpAll,
      @NonNull ImageView bmpCrop, @NonNull View borderCamera, @NonNull Button btCapture,
      @NonNull ImageButton btClose, @NonNull Button btOk, @NonNull FrameLayout btRescan,
      @NonNull TextView cameraStatus, @NonNull EditText card1, @NonNull EditText card2,
      @NonNull EditText card3, @NonNull EditText card4, @NonNull LinearLayout llBtCapture,
      @NonNull RelativeLayout llBtOk, @NonNull PreviewView previewView,
      @NonNull RelativeLayout rlBorder, @NonNull RelativeLayout rlCaptured,
      @NonNull RelativeLayout rlPreview, @NonNull TextView txtPhotoStatus, @NonNull EditText valid) {
    this.root = root;
    this.bmpAll = bmpAll;
    this.bmpCrop = bmpCrop;
    this.borderCamera = borderCamera;
    this.btCapture = btCapture;
    this.btClose = btClose;
    this.btOk = btOk;
    this.btRescan = btRescan;
    this.cameraStatus = cameraStatus;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.llBtCapture = llBtCapture;
    this.llBtOk = llBtOk;
    this.previewView = previewView;
    this.rlBorder = rlBorder;
    this.rlCaptured = rlCaptured;
    this.rlPreview = rlPreview;
    this.txtPhotoStatus = txtPhotoStatus;
    this.valid = valid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as rootView, narrowed from View.
    return root;
  }

  @NonNull
  public static ActivityCardscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to addView below. parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_cardscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardscanBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // Twenty lookups follow in field order, and id is overwritten before each one. When the block
    // is left early, id names the first absent view; for example, a layout lacking both card3 and
    // valid reports card3.
    missingId: {
      id = R.id.bmp_all;
      // findChildViewById searches the descendants of rootView and infers the target type from the
      // assignment. A view of another class under this id therefore throws ClassCastException here
      // rather than yielding null.
      ImageView bmpAll = ViewBindings.findChildViewById(rootView, id);
      if (bmpAll == null) {
        break missingId;
      }

      id = R.id.bmp_crop;
      ImageView bmpCrop = ViewBindings.findChildViewById(rootView, id);
      if (bmpCrop == null) {
        break missingId;
      }

      id = R.id.border_camera;
      View borderCamera = ViewBindings.findChildViewById(rootView, id);
      if (borderCamera == null) {
        break missingId;
      }

      id = R.id.bt_capture;
      Button btCapture = ViewBindings.findChildViewById(rootView, id);
      if (btCapture == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_rescan;
      FrameLayout btRescan = ViewBindings.findChildViewById(rootView, id);
      if (btRescan == null) {
        break missingId;
      }

      id = R.id.camera_status;
      TextView cameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (cameraStatus == null) {
        break missingId;
      }

      // card1 to card4 are looked up separately and in order, so a missing one is reported by its
      // own id.
      id = R.id.card1;
      EditText card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      EditText card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      EditText card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      EditText card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.ll_bt_capture;
      LinearLayout llBtCapture = ViewBindings.findChildViewById(rootView, id);
      if (llBtCapture == null) {
        break missingId;
      }

      id = R.id.ll_bt_ok;
      RelativeLayout llBtOk = ViewBindings.findChildViewById(rootView, id);
      if (llBtOk == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_border;
      RelativeLayout rlBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.rl_captured;
      RelativeLayout rlCaptured = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptured == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.txt_photo_status;
      TextView txtPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoStatus == null) {
        break missingId;
      }

      id = R.id.valid;
      EditText valid = ViewBindings.findChildViewById(rootView, id);
      if (valid == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's top view is of
      // another class.
      return new ActivityCardscanBinding((ConstraintLayout) rootView, bmpAll, bmpCrop, borderCamera,
          btCapture, btClose, btOk, btRescan, cameraStatus, card1, card2, card3, card4,
          llBtCapture, llBtOk, previewView, rlBorder, rlCaptured, rlPreview, txtPhotoStatus, valid);
    }
    // Reached only by a break. At that point id holds the missing view's resource id, which
    // getResourceName expands to package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
