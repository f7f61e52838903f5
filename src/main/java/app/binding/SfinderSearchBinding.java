/*
 * Binds the FrameLayout root and ten descendants of a layout that adds a WebView to a keyword
 * EditText, three ImageViews, title TextViews and containers. Only bind creates instances, from a
 * root that is already inflated. It runs the id lookups in a fixed order, casts the root after the
 * fourth one, and calls the private constructor only when nothing is missing or mistyped. Any
 * failure throws, so a returned object has every field set.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class SfinderSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actConfig;

  @NonNull
  public final ImageView actConfigSfinder;

  @NonNull
  public final ImageView actSearch;

  @NonNull
  public final EditText editKeyword;

  /**
   * Refers to the same object as rootView and getRoot(), as bind takes both from one cast.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final LinearLayout llKeyword;

  @NonNull
  public final LinearLayout topLogii;

  @NonNull
  public final RelativeLayout topSfinder;

  @NonNull
  public final TextView topSfinderTitle;

  /**
   * Must be a WebView or a subclass of it; another view class under top_webview fails the cast in
   * bind.
   */
  @NonNull
  public final WebView topWebview;

  @NonNull
  public final TextView txtTitle;

  private SfinderSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView actConfig,
      @NonNull ImageView actConfigSfinder, @NonNull ImageView actSearch,
      @NonNull EditText editKeyword, @NonNull FrameLayout frameRoot,
      @NonNull LinearLayout llKeyword, @NonNull LinearLayout topLogii,
      @NonNull RelativeLayout topSfinder, @NonNull TextView topSfinderTitle,
      @NonNull WebView topWebview, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.actConfig = actConfig;
    this.actConfigSfinder = actConfigSfinder;
    this.actSearch = actSearch;
    this.editKeyword = editKeyword;
    this.frameRoot = frameRoot;
    this.llKeyword = llKeyword;
    this.topLogii = topLogii;
    this.topSfinder = topSfinder;
    this.topSfinderTitle = topSfinderTitle;
    this.topWebview = topWebview;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a tree the caller already built; repeated calls do fresh lookups and return distinct
   * objects over the same views.
   */
  @NonNull
  public static SfinderSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    missingId: {
      id = R.id.act_config;
      // Assigning the generic result to ImageView inserts a cast, so a wrong view class under
      // act_config throws ClassCastException instead of the missing-view error.
      ImageView actConfig = ViewBindings.findChildViewById(rootView, R.id.act_config);
      if (actConfig == null) {
        break missingId;
      }

      id = R.id.act_config_sfinder;
      ImageView actConfigSfinder = ViewBindings.findChildViewById(rootView, R.id.act_config_sfinder);
      if (actConfigSfinder == null) {
        break missingId;
      }

      id = R.id.act_search;
      ImageView actSearch = ViewBindings.findChildViewById(rootView, R.id.act_search);
      if (actSearch == null) {
        break missingId;
      }

      id = R.id.edit_keyword;
      EditText editKeyword = ViewBindings.findChildViewById(rootView, R.id.edit_keyword);
      if (editKeyword == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, once the first four
      // lookups have passed.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.ll_keyword;
      LinearLayout llKeyword = ViewBindings.findChildViewById(rootView, R.id.ll_keyword);
      if (llKeyword == null) {
        break missingId;
      }

      id = R.id.top_logii;
      LinearLayout topLogii = ViewBindings.findChildViewById(rootView, R.id.top_logii);
      if (topLogii == null) {
        break missingId;
      }

      id = R.id.top_sfinder;
      RelativeLayout topSfinder = ViewBindings.findChildViewById(rootView, R.id.top_sfinder);
      if (topSfinder == null) {
        break missingId;
      }

      id = R.id.top_sfinder_title;
      TextView topSfinderTitle = ViewBindings.findChildViewById(rootView, R.id.top_sfinder_title);
      if (topSfinderTitle == null) {
        break missingId;
      }

      // This layout must contain a WebView under top_webview and has no ll_search.
      // SfinderKeywordBinding shares the other ids, so renaming one of those constants in
      // R.id affects both classes.
      id = R.id.top_webview;
      WebView topWebview = ViewBindings.findChildViewById(rootView, R.id.top_webview);
      if (topWebview == null) {
        break missingId;
      }

      // Checked after top_webview, so if both are absent the error names top_webview.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as frameRoot.
      return new SfinderSearchBinding((FrameLayout) rootView, actConfig, actConfigSfinder,
          actSearch, editKeyword, frameRoot, llKeyword, topLogii, topSfinder, topSfinderTitle,
          topWebview, txtTitle);
    }
    // Resolves the failed id to its package:type/entry name; only the first miss in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
