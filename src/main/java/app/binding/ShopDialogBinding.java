/*
 * Binds R.layout.dialog_shop to its ListView and a TextView, either by inflating the layout or
 * from an existing view passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.skt.logii.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * dialog_shop.xml
 */
public final class ShopDialogBinding implements ViewBinding {
  private final LinearLayout root;

  public final ListView listShop;

  public final TextView menuItem0;

  private ShopDialogBinding(LinearLayout root, ListView listShop, TextView menuItem0) {
    this.root = root;
    this.listShop = listShop;
    this.menuItem0 = menuItem0;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ShopDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; parent, when given, only supplies layout params unless
    // attachToParent is true, in which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.list_shop;
      ListView listShop = ViewBindings.findChildViewById(rootView, id);
      if (listShop == null) {
        break missingId;
      }

      id = R.id.menu_item0;
      TextView menuItem0 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem0 == null) {
        break missingId;
      }

      // Reached only when both ids were found; throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ShopDialogBinding((LinearLayout) rootView, listShop, menuItem0);
    }
    // If list_shop is missing, menu_item0 is never looked up and the message names list_shop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
