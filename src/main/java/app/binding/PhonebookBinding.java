/*
 * Holds typed references to a phonebook screen whose root is a LinearLayout: a search EditText, a
 * ListView, two header rows, a remaining-gift-point TextView and a nested TitleBarBinding. It can
 * be created by inflating R.layout.activity_phonebook through either inflate overload, or by
 * binding an existing view. Both paths end in bind, which resolves each child by id and nests
 * TitleBarBinding.bind for the included title bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class PhonebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  /**
   * A nested binding rather than a view. Its own root is reachable through titleBar.getRoot(), and
   * its children through its fields.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ListView phoneList;

  /**
   * Comes from ll_pointgift_header, while phonebookHeader comes from phonebook_header; both must
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout pointgiftHeader;

  @NonNull
  public final LinearLayout phonebookHeader;

  @NonNull
  public final TextView remainGiftPoint;

  private PhonebookBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdit,
      @NonNull TitleBarBinding titleBar, @NonNull ListView phoneList,
      @NonNull LinearLayout pointgiftHeader, @NonNull LinearLayout phonebookHeader,
      @NonNull TextView remainGiftPoint) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
    this.phoneList = phoneList;
    this.pointgiftHeader = pointgiftHeader;
    this.phonebookHeader = phonebookHeader;
    this.remainGiftPoint = remainGiftPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes get no
   * parent to apply to and the view is not attached anywhere.
   */
  @NonNull
  public static PhonebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null because addView is called on it.
   */
  @NonNull
  public static PhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root itself rather than the
    // parent; bind therefore always receives this layout's root. When attachToParent is true, the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_phonebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonebookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.inclue;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before list_phone and the later ids are checked. If the included view
      // lacks title_logo or title_text, the exception names that id, not one of this layout's ids.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.list_phone;
      ListView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.ll_pointgift_header;
      LinearLayout pointgiftHeader = ViewBindings.findChildViewById(rootView, id);
      if (pointgiftHeader == null) {
        break missingId;
      }

      id = R.id.phonebook_header;
      LinearLayout phonebookHeader = ViewBindings.findChildViewById(rootView, id);
      if (phonebookHeader == null) {
        break missingId;
      }

      id = R.id.txt_remain_gift_point;
      TextView remainGiftPoint = ViewBindings.findChildViewById(rootView, id);
      if (remainGiftPoint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it is reached only after every lookup has
      // succeeded.
      return new PhonebookBinding((LinearLayout) rootView, searchEdit, binding_titleBar, phoneList,
          pointgiftHeader, phonebookHeader, remainGiftPoint);
    }
    // Reached only through a break, with id set to the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
