/*
 * Binds the recyclerview_item layout: a LinearLayout root with twenty-six required children,
 * spanning image, text, button, WebView, CustomCtaView and Buzz view types. Only the
 * three-argument inflate exists. bind searches the children one after another in a fixed order and
 * breaks to a single throw on the first null; only after that does it construct the binding.
 * Adding a view to the layout therefore means adding a field, a lookup, and a constructor
 * parameter and argument in matching positions.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzbenefit.buzznative.BuzzMediaView;
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView;
import com.skt.logii.ui.customview.CustomCtaView;
import com.skt.logii.widget.R;

public final class RecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btDelete;

  @NonNull
  public final Button btnFeed;

  /**
   * contentLayout is typed as an ImageView, and the lookup assigns to that type, so the layout's
   * view with this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView contentLayout;

  @NonNull
  public final CustomCtaView ctaView;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imgBuzzVoc;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout llAdlink;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llBuzzAd;

  @NonNull
  public final ImageView logiiChatbot;

  @NonNull
  public final BuzzMediaView mediaView;

  @NonNull
  public final LinearLayout msgBubble;

  @NonNull
  public final BuzzNativeAdView nativeAd2View;

  @NonNull
  public final ImageView parcelIcon;

  @NonNull
  public final ImageView parcelStatus;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtContext;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  /**
   * Holds the same object as rootView, exposed publicly under this name, while rootView itself is
   * private and reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final WebView wvContent;

  @NonNull
  public final WebView wvLeftAd;

  /**
   * Parameters arrive in the order bind found them; the constructor only stores them, so all null
   * checking happens in bind.
   */
  private RecyclerviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btDelete,
      @NonNull Button btnFeed, @NonNull ImageView contentLayout, @NonNull CustomCtaView ctaView,
      @NonNull ImageView deliveryIcon, @NonNull ImageView emoji, @NonNull ImageView imageIcon,
      @NonNull ImageView imgBuzzVoc, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull LinearLayout llAdlink,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llBuzzAd,
      @NonNull ImageView logiiChatbot, @NonNull BuzzMediaView mediaView,
      @NonNull LinearLayout msgBubble, @NonNull BuzzNativeAdView nativeAd2View,
      @NonNull ImageView parcelIcon, @NonNull ImageView parcelStatus,
      @NonNull TextView textDescription, @NonNull TextView textTitle, @NonNull TextView txtContext,
      @NonNull TextView txtDate, @NonNull TextView txtTime, @NonNull LinearLayout layoutRoot,
      @NonNull WebView wvContent, @NonNull WebView wvLeftAd) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btnFeed = btnFeed;
    this.contentLayout = contentLayout;
    this.ctaView = ctaView;
    this.deliveryIcon = deliveryIcon;
    this.emoji = emoji;
    this.imageIcon = imageIcon;
    this.imgBuzzVoc = imgBuzzVoc;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.llAdlink = llAdlink;
    this.llButtons = llButtons;
    this.llBuzzAd = llBuzzAd;
    this.logiiChatbot = logiiChatbot;
    this.mediaView = mediaView;
    this.msgBubble = msgBubble;
    this.nativeAd2View = nativeAd2View;
    this.parcelIcon = parcelIcon;
    this.parcelStatus = parcelStatus;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.txtContext = txtContext;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
    this.layoutRoot = layoutRoot;
    this.wvContent = wvContent;
    this.wvLeftAd = wvLeftAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false gives the root layout params matching
    // parent's type while keeping it detached; it is added below only on request.
    View root = inflater.inflate(R.layout.recyclerview_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call, so callers that attach
      // must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id is the resource of the view just searched, so the message points at the
    // earliest missing view in this order. With both emoji and txt_time absent, only emoji is
    // reported.
    missingId: {
      id = R.id.btDelete;
      ImageView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      // The lookup result is assigned to Button, so a view of another type carrying this id throws
      // ClassCastException here rather than reaching the null check.
      id = R.id.btn_feed;
      Button btnFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnFeed == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ImageView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ctaView;
      CustomCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.delivery_icon;
      ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.img_buzz_voc;
      ImageView imgBuzzVoc = ViewBindings.findChildViewById(rootView, id);
      if (imgBuzzVoc == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.ll_adlink;
      LinearLayout llAdlink = ViewBindings.findChildViewById(rootView, id);
      if (llAdlink == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_buzz_ad;
      LinearLayout llBuzzAd = ViewBindings.findChildViewById(rootView, id);
      if (llBuzzAd == null) {
        break missingId;
      }

      id = R.id.logii_chatbot;
      ImageView logiiChatbot = ViewBindings.findChildViewById(rootView, id);
      if (logiiChatbot == null) {
        break missingId;
      }

      // mediaView and native_ad_2_view use the Buzz types imported above and are required like
      // every other child, so a layout without them cannot be bound.
      id = R.id.mediaView;
      BuzzMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.msg_bubble;
      LinearLayout msgBubble = ViewBindings.findChildViewById(rootView, id);
      if (msgBubble == null) {
        break missingId;
      }

      id = R.id.native_ad_2_view;
      BuzzNativeAdView nativeAd2View = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd2View == null) {
        break missingId;
      }

      id = R.id.parcel_icon;
      ImageView parcelIcon = ViewBindings.findChildViewById(rootView, id);
      if (parcelIcon == null) {
        break missingId;
      }

      id = R.id.parcel_status;
      ImageView parcelStatus = ViewBindings.findChildViewById(rootView, id);
      if (parcelStatus == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txt_context;
      TextView txtContext = ViewBindings.findChildViewById(rootView, id);
      if (txtContext == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast rather than searched by id, so layoutRoot needs no null check and always
      // refers to rootView. A root that is not a LinearLayout throws ClassCastException here,
      // before the two WebView lookups run.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // Both WebViews are searched after the root cast, so a missing wvContent or wvLeftAd is
      // reported only when the root is already a LinearLayout.
      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      id = R.id.wvLeftAd;
      WebView wvLeftAd = ViewBindings.findChildViewById(rootView, id);
      if (wvLeftAd == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbours share
      // a type, such as the runs of ImageView and TextView arguments, so a swap would compile yet
      // bind the wrong views.
      return new RecyclerviewItemBinding((LinearLayout) rootView, btDelete, btnFeed, contentLayout,
          ctaView, deliveryIcon, emoji, imageIcon, imgBuzzVoc, layoutLeft, layoutRight, llAdlink,
          llButtons, llBuzzAd, logiiChatbot, mediaView, msgBubble, nativeAd2View, parcelIcon,
          parcelStatus, textDescription, textTitle, txtContext, txtDate, txtTime, layoutRoot,
          wvContent, wvLeftAd);
    }
    // Only reached by a break, and the first lookup assigns id before any break, so id always
    // holds one of the twenty-six searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
