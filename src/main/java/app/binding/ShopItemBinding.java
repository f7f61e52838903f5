/*
 * Binds the views of the shop list item layout, with a LinearLayout root, to typed fields. inflate
 * creates the row and delegates to bind. bind resolves nine child views by id in a fixed order,
 * reuses the root as container, and constructs the binding. Otherwise it throws
 * NullPointerException naming the first id not found.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class ShopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxShop;

  /**
   * Same object as the root, so callers reach the same view through this field or through getRoot.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The three button fields are bound from ids with a bt prefix: bt_connect_shop,
   * bt_disconnect_shop and bt_modify_shop.
   */
  @NonNull
  public final Button btnConnectShop;

  @NonNull
  public final Button btnDisconnectShop;

  @NonNull
  public final Button btnModifyShop;

  @NonNull
  public final LinearLayout llBtConnectShop;

  @NonNull
  public final LinearLayout llBtModifyShop;

  @NonNull
  public final LinearLayout llShopTitle1;

  @NonNull
  public final LinearLayout llShopTitle2;

  @NonNull
  public final TextView txtShopName;

  /**
   * container is the last parameter although it is declared second among the fields. bind passes
   * its arguments in this order.
   */
  private ShopItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxShop,
      @NonNull Button btnConnectShop, @NonNull Button btnDisconnectShop,
      @NonNull Button btnModifyShop, @NonNull LinearLayout llBtConnectShop,
      @NonNull LinearLayout llBtModifyShop, @NonNull LinearLayout llShopTitle1,
      @NonNull LinearLayout llShopTitle2, @NonNull TextView txtShopName,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.boxShop = boxShop;
    this.btnConnectShop = btnConnectShop;
    this.btnDisconnectShop = btnDisconnectShop;
    this.btnModifyShop = btnModifyShop;
    this.llBtConnectShop = llBtConnectShop;
    this.llBtModifyShop = llBtModifyShop;
    this.llShopTitle1 = llShopTitle1;
    this.llShopTitle2 = llShopTitle2;
    this.txtShopName = txtShopName;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the layout root itself reaches bind. The parent still supplies layout
   * params when non-null, and must be non-null when attachToParent is true.
   */
  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Suppose box_shop and bt_connect_shop resolve but bt_disconnect_shop does not. Then id holds
   * R.id.bt_disconnect_shop at the break, the message names that view, and bt_modify_shop and
   * later ids are never searched.
   */
  @NonNull
  public static ShopItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.box_shop;
      ImageView boxShop = ViewBindings.findChildViewById(rootView, id);
      if (boxShop == null) {
        break missingId;
      }

      id = R.id.bt_connect_shop;
      Button btnConnectShop = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectShop == null) {
        break missingId;
      }

      id = R.id.bt_disconnect_shop;
      Button btnDisconnectShop = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnectShop == null) {
        break missingId;
      }

      id = R.id.bt_modify_shop;
      Button btnModifyShop = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyShop == null) {
        break missingId;
      }

      id = R.id.ll_bt_connect_shop;
      LinearLayout llBtConnectShop = ViewBindings.findChildViewById(rootView, id);
      if (llBtConnectShop == null) {
        break missingId;
      }

      id = R.id.ll_bt_modify_shop;
      LinearLayout llBtModifyShop = ViewBindings.findChildViewById(rootView, id);
      if (llBtModifyShop == null) {
        break missingId;
      }

      id = R.id.ll_shop_title1;
      LinearLayout llShopTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (llShopTitle1 == null) {
        break missingId;
      }

      id = R.id.ll_shop_title2;
      LinearLayout llShopTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llShopTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      TextView txtShopName = ViewBindings.findChildViewById(rootView, id);
      if (txtShopName == null) {
        break missingId;
      }

      // No lookup is made for container. The cast happens only after all nine child lookups pass,
      // so a root of the wrong type fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new ShopItemBinding((LinearLayout) rootView, boxShop, btnConnectShop, btnDisconnectShop,
          btnModifyShop, llBtConnectShop, llBtModifyShop, llShopTitle1, llShopTitle2, txtShopName,
          container);
    }
    // Reached only by a break, and getResourceName turns the stored int id into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
