/*
 * Gives typed access to the permission dialog's switch, title, message texts and two buttons.
 * inflate creates the layout and passes its root to bind. bind looks up each required child by id
 * and fails on the first one missing. The root must be a LinearLayout, because bind casts it.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.base.R;

/**
 * Holds the views of buzz_base_view_permission_dialog.
 */
public final class BuzzBaseViewPermissionDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat allowPermissionSwitch;

  public final TextView negativeButton;

  public final TextView positiveButton;

  public final TextView textMessage;

  public final TextView textMessageAllowPermission;

  public final TextView textTitle;

  private BuzzBaseViewPermissionDialogBinding(LinearLayout rootView, SwitchCompat allowPermissionSwitch, TextView negativeButton, TextView positiveButton, TextView textMessage, TextView textMessageAllowPermission, TextView textTitle) {
    this.rootView = rootView;
    this.allowPermissionSwitch = allowPermissionSwitch;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textMessage = textMessage;
    this.textMessageAllowPermission = textMessageAllowPermission;
    this.textTitle = textTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BuzzBaseViewPermissionDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back unattached, and the layout params of the XML root are
    // not applied.
    return inflate(inflater, null, false);
  }

  public static BuzzBaseViewPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, then added by hand, so bind gets the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.buzz_base_view_permission_dialog, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzBaseViewPermissionDialogBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id. The code after the block reports that id.
    missingId: {
      id = R.id.allowPermissionSwitch;
      // findChildViewById searches the views below the root; null means the layout has no view
      // with this id.
      SwitchCompat allowPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textMessageAllowPermission;
      TextView textMessageAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (textMessageAllowPermission == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new BuzzBaseViewPermissionDialogBinding((LinearLayout) rootView, allowPermissionSwitch, negativeButton, positiveButton, textMessage, textMessageAllowPermission, textTitle);
    }
    // The message uses the resource name, e.g. <package>:id/textTitle, instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
