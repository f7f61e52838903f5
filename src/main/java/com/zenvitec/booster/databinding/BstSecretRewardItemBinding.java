// View binding for layout bst_secret_reward_item.xml, in the form the Android build generates.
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
 * Holds the root LinearLayout and three required children: image, title and rewardButton. All
 * three are found once in bind and exposed as final fields.
 */
public final class BstSecretRewardItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.Button rewardButton;

  private BstSecretRewardItemBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title, @NonNull android.widget.Button rewardButton) {
    this.root_ = root_;
    this.image = image;
    this.title = title;
    this.rewardButton = rewardButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstSecretRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstSecretRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout params apply. addView
    // below attaches only when asked, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.bst_secret_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstSecretRewardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: image, title, rewardButton. id is set before each one, so only the
    // first missing child is reported, even if later ones are also absent.
    missingId: {
      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      android.widget.Button rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new BstSecretRewardItemBinding((android.widget.LinearLayout) rootView, image, title, rewardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
