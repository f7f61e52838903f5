/*
 * Binds R.layout.activity_parcel, whose root is a RelativeLayout, to typed fields for its buttons,
 * containers, list and WebViews, plus two nested bindings for included layouts. Both inflate
 * overloads end in bind, which checks each id in a fixed order and fails on the first one absent.
 * For an included layout, bind only confirms that the include's root view exists. It then hands
 * that view to the nested class's own bind and stores the returned binding instead of the raw
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.skt.logii.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * activity_parcel.xml
 */
public final class ParcelBinding implements ViewBinding {
  private final RelativeLayout root;

  public final Button btBottom;

  /**
   * Built from the view with id include_customer, not from an id named after this field.
   */
  public final QaLayoutBinding customerInfo;

  /**
   * Built from the view with id include_search.
   */
  public final SfinderKeywordBinding search;

  public final LinearLayout llBtBottom;

  public final LinearLayout llParcelList;

  public final LinearLayout llScrapingWebView;

  public final WebView parcelWebviewScraping;

  public final WebView parcelWebviewView;

  public final RecyclerView recyclerView;

  public final WebView webview;

  private ParcelBinding(RelativeLayout root, Button btBottom, QaLayoutBinding customerInfo,
      SfinderKeywordBinding search, LinearLayout llBtBottom, LinearLayout llParcelList,
      LinearLayout llScrapingWebView, WebView parcelWebviewScraping, WebView parcelWebviewView,
      RecyclerView recyclerView, WebView webview) {
    this.root = root;
    this.btBottom = btBottom;
    this.customerInfo = customerInfo;
    this.search = search;
    this.llBtBottom = llBtBottom;
    this.llParcelList = llParcelList;
    this.llScrapingWebView = llScrapingWebView;
    this.parcelWebviewScraping = parcelWebviewScraping;
    this.parcelWebviewView = parcelWebviewView;
    this.recyclerView = recyclerView;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ParcelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ParcelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null. A null parent, as from the one-argument overload, leaves the
    // root without layout params derived from a container.
    View root = inflater.inflate(R.layout.activity_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParcelBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bt_bottom;
      Button btBottom = ViewBindings.findChildViewById(rootView, id);
      if (btBottom == null) {
        break missingId;
      }

      id = R.id.include_customer;
      View includeCustomer = ViewBindings.findChildViewById(rootView, id);
      if (includeCustomer == null) {
        break missingId;
      }
      // QaLayoutBinding.bind runs at once, so if its own children are missing it throws before
      // include_search and the later ids are checked. Its error then names its own missing id
      // rather than one from this layout.
      QaLayoutBinding customerInfo = QaLayoutBinding.bind(includeCustomer);

      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // A failure inside SfinderKeywordBinding.bind likewise surfaces before ll_bt_bottom and the
      // rest are checked.
      SfinderKeywordBinding search = SfinderKeywordBinding.bind(includeSearch);

      id = R.id.ll_bt_bottom;
      LinearLayout llBtBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBtBottom == null) {
        break missingId;
      }

      id = R.id.ll_parcel_list;
      LinearLayout llParcelList = ViewBindings.findChildViewById(rootView, id);
      if (llParcelList == null) {
        break missingId;
      }

      id = R.id.ll_scrapingWebView;
      LinearLayout llScrapingWebView = ViewBindings.findChildViewById(rootView, id);
      if (llScrapingWebView == null) {
        break missingId;
      }

      id = R.id.parcel_webview_scraping;
      WebView parcelWebviewScraping = ViewBindings.findChildViewById(rootView, id);
      if (parcelWebviewScraping == null) {
        break missingId;
      }

      id = R.id.parcel_webview_view;
      WebView parcelWebviewView = ViewBindings.findChildViewById(rootView, id);
      if (parcelWebviewView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout; constructor arguments
      // follow the field order.
      return new ParcelBinding((RelativeLayout) rootView, btBottom, customerInfo, search,
          llBtBottom, llParcelList, llScrapingWebView, parcelWebviewScraping, parcelWebviewView,
          recyclerView, webview);
    }
    // Only a break reaches here, with id still holding the id that was not found; for example, if
    // recyclerView is absent, the message ends in id/recyclerView. A failure inside a nested bind
    // never reaches this line, because that bind throws by itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
