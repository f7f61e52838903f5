/*
 * Binds the FrameLayout root and ten descendants of a layout with a keyword EditText, three
 * ImageViews, two title TextViews and several containers. Only bind creates instances, from a root
 * inflated elsewhere. It checks the ids in a fixed order, casts the root after the fourth lookup,
 * and builds the object once all lookups succeed. SfinderSearchBinding expects the same ids except
 * that it wants top_webview where this class wants ll_search, so one root satisfies both only if
 * it has all eleven.
 */
package app.binding;

import android.view.View;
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
 * Immutable: every field is final and assigned once by the private constructor, which only bind
 * calls.
 */
public final class SfinderKeywordBinding implements ViewBinding {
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
   * The same object as rootView, since bind assigns both from one cast of the root.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final LinearLayout llKeyword;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout topLogii;

  @NonNull
  public final RelativeLayout topSfinder;

  @NonNull
  public final TextView topSfinderTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only after bind has found each argument, so no field is ever null.
   */
  private SfinderKeywordBinding(@NonNull FrameLayout rootView, @NonNull ImageView actConfig,
      @NonNull ImageView actConfigSfinder, @NonNull ImageView actSearch,
      @NonNull EditText editKeyword, @NonNull FrameLayout frameRoot,
      @NonNull LinearLayout llKeyword, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout topLogii, @NonNull RelativeLayout topSfinder,
      @NonNull TextView topSfinderTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.actConfig = actConfig;
    this.actConfigSfinder = actConfigSfinder;
    this.actSearch = actSearch;
    this.editKeyword = editKeyword;
    this.frameRoot = frameRoot;
    this.llKeyword = llKeyword;
    this.llSearch = llSearch;
    this.topLogii = topLogii;
    this.topSfinder = topSfinder;
    this.topSfinderTitle = topSfinderTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already built tree; each call does its own id searches and returns a new object over
   * the same views.
   */
  @NonNull
  public static SfinderKeywordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    missingId: {
      id = R.id.act_config;
      // The generic lookup result is cast to ImageView on assignment, so a view of another class
      // here throws ClassCastException, not the missing-view error.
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

      // A root that is not a FrameLayout throws ClassCastException here, after the first four
      // lookups have passed.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.ll_keyword;
      LinearLayout llKeyword = ViewBindings.findChildViewById(rootView, R.id.ll_keyword);
      if (llKeyword == null) {
        break missingId;
      }

      id = R.id.ll_search;
      // Required only by this binding; a root without ll_search fails here even if it would
      // satisfy SfinderSearchBinding.
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, R.id.ll_search);
      if (llSearch == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as frameRoot.
      return new SfinderKeywordBinding((FrameLayout) rootView, actConfig, actConfigSfinder,
          actSearch, editKeyword, frameRoot, llKeyword, llSearch, topLogii, topSfinder,
          topSfinderTitle, txtTitle);
    }
    // The message carries the full package:type/entry name of the first id that failed; with
    // top_logii and txt_title both absent it names top_logii.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
