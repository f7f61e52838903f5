/*
 * Holds typed references to a point-gift screen whose root is a LinearLayout: a nested
 * TitleBarBinding, a ListView, two header layouts and a remaining-gift-point TextView. Creation
 * goes either through an inflate overload on R.layout.activity_pointgift or straight through bind
 * on an existing view. In both cases bind resolves each child in order and throws at the first one
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class PointGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ListView phoneList;

  /**
   * Comes from ll_pointgift_header, while pointgiftHeader below comes from pointgift_header. The
   * field names and ids do not pair up one to one, so take care when editing the layout.
   */
  @NonNull
  public final LinearLayout pointgiftContainer;

  @NonNull
  public final LinearLayout pointgiftHeader;

  @NonNull
  public final TextView remainGiftPoint;

  private PointGiftBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull ListView phoneList, @NonNull LinearLayout pointgiftContainer,
      @NonNull LinearLayout pointgiftHeader, @NonNull TextView remainGiftPoint) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.phoneList = phoneList;
    this.pointgiftContainer = pointgiftContainer;
    this.pointgiftHeader = pointgiftHeader;
    this.remainGiftPoint = remainGiftPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is inflated without a parent and is not
   * attached.
   */
  @NonNull
  public static PointGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PointGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root itself for bind. Attachment,
    // if requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_pointgift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.inclue;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar is bound at once. A missing title_logo or title_text throws from
      // TitleBarBinding.bind before list_phone is ever checked.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.list_phone;
      ListView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.ll_pointgift_header;
      LinearLayout pointgiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointgiftContainer == null) {
        break missingId;
      }

      id = R.id.pointgift_header;
      LinearLayout pointgiftHeader = ViewBindings.findChildViewById(rootView, id);
      if (pointgiftHeader == null) {
        break missingId;
      }

      id = R.id.txt_remain_gift_point;
      TextView remainGiftPoint = ViewBindings.findChildViewById(rootView, id);
      if (remainGiftPoint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it runs only after all lookups have passed.
      return new PointGiftBinding((LinearLayout) rootView, binding_titleBar, phoneList,
          pointgiftContainer, pointgiftHeader, remainGiftPoint);
    }
    // id holds the first missing id here. If, for example, only txt_remain_gift_point is absent,
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
