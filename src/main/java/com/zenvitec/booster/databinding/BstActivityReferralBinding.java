// View binding for layout bst_activity_referral.xml, in the form the Android build generates.
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.booster.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the referral layout's LinearLayout root to a toolbar, a guide text, a code input, two
 * buttons and a progress bar; bind is the only way to create one.
 */
public final class BstActivityReferralBinding implements ViewBinding {
  /**
   * The private root returned by getRoot; no public field refers to it, so getRoot is the only way
   * to reach it.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView guideMessageTextView;

  @NonNull
  public final android.widget.EditText referralCodeEditText;

  @NonNull
  public final android.widget.Button verificationButton;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.Button completeButton;

  /**
   * Private; bind passes only views that were all found non-null.
   */
  private BstActivityReferralBinding(@NonNull android.widget.LinearLayout root_, @NonNull com.zenvitec.booster.internal.library.ui.Toolbar toolbar, @NonNull android.widget.TextView guideMessageTextView, @NonNull android.widget.EditText referralCodeEditText, @NonNull android.widget.Button verificationButton, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.Button completeButton) {
    this.root_ = root_;
    this.toolbar = toolbar;
    this.guideMessageTextView = guideMessageTextView;
    this.referralCodeEditText = referralCodeEditText;
    this.verificationButton = verificationButton;
    this.progressBar = progressBar;
    this.completeButton = completeButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case, so only the branch below adds the root to
    // the parent.
    View root = inflater.inflate(R.layout.bst_activity_referral, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches this call and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityReferralBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way; after a break it still names the view that failed.
    int id;
    missingId: {
      // Six lookups follow in field order; each one assigns id first, then searches the root's
      // descendants, then breaks on null.
      id = R.id.toolbar;
      com.zenvitec.booster.internal.library.ui.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.guideMessageTextView;
      android.widget.TextView guideMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (guideMessageTextView == null) {
        break missingId;
      }

      id = R.id.referralCodeEditText;
      // The lookup is generic, so a view under this ID that is not an EditText throws
      // ClassCastException on assignment rather than the missing-view error.
      android.widget.EditText referralCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEditText == null) {
        break missingId;
      }

      id = R.id.verificationButton;
      android.widget.Button verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.completeButton;
      android.widget.Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      // Runs only after all six views are found; the cast requires the root to be a LinearLayout.
      return new BstActivityReferralBinding((android.widget.LinearLayout) rootView, toolbar, guideMessageTextView, referralCodeEditText, verificationButton, progressBar, completeButton);
    }
    // For example, if verificationButton is missing, progressBar and completeButton are never
    // searched and the message names verificationButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
