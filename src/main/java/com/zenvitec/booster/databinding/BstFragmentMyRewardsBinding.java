// View binding for layout bst_fragment_my_rewards.xml, in the form the Android build generates.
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
 * Binding for a layout with no required child lookups, so bind never throws NullPointerException
 * for a missing view; the only check is the cast of the root.
 */
public final class BstFragmentMyRewardsBinding implements ViewBinding {
  /**
   * Same LinearLayout object as myRewardsList, since bind passes the cast rootView for both.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.LinearLayout myRewardsList;

  private BstFragmentMyRewardsBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout myRewardsList) {
    this.root_ = root_;
    this.myRewardsList = myRewardsList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root, no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate so bind gets the root itself; attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bst_fragment_my_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstFragmentMyRewardsBinding bind(@NonNull View rootView) {
    // Both fields receive the cast rootView; the only failure is ClassCastException when the root
    // is not a LinearLayout.
    return new BstFragmentMyRewardsBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView);
  }
}
