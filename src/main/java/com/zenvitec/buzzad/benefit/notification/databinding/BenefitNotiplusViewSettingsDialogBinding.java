/*
 * Gives typed access to the twelve required views of the benefit_notiplus_view_settings_dialog
 * layout, whose root is a FrameLayout. inflate builds the tree from the layout and always hands
 * its root to bind. bind looks up each view by id in a fixed order and stores them in final
 * fields, or throws naming the first id it could not find. Callers show getRoot() and reach the
 * two buttons, the texts, the icons and the nested layouts through the public fields.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.notification.R;

import androidx.viewbinding.ViewBindings;

public final class BenefitNotiplusViewSettingsDialogBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind; it is reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are final and set only by the constructor, which bind calls after every
   * lookup returned non-null.
   */
  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final LinearLayout notificationTextLayout;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView timeText;

  private BenefitNotiplusViewSettingsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewLogo, @NonNull TextView negativeButton,
      @NonNull ImageView notificationIcon, @NonNull ConstraintLayout notificationLayout,
      @NonNull TextView notificationMessage, @NonNull LinearLayout notificationTextLayout,
      @NonNull TextView notificationTitle, @NonNull TextView positiveButton,
      @NonNull ImageView rewardIcon, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.negativeButton = negativeButton;
    this.notificationIcon = notificationIcon;
    this.notificationLayout = notificationLayout;
    this.notificationMessage = notificationMessage;
    this.notificationTextLayout = notificationTextLayout;
    this.notificationTitle = notificationTitle;
    this.positiveButton = positiveButton;
    this.rewardIcon = rewardIcon;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.timeText = timeText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent-derived layout params and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is the layout's root; with
    // attachToRoot true the inflater would return parent instead and bind would search the wrong
    // tree. Attaching is done by hand below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A null result leaves the labelled block at
    // once, and the exception code after the block reads that id. The order matters for the
    // report: if both negativeButton and timeText are missing, only R.id.negativeButton is named,
    // because the search stops there.
    missingId: {
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      // The nested ConstraintLayout and LinearLayout are looked up by id like the leaf views, so
      // each must carry its id in the layout for bind to succeed.
      id = R.id.notificationLayout;
      ConstraintLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notificationMessage;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notificationTextLayout;
      LinearLayout notificationTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextLayout == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new BenefitNotiplusViewSettingsDialogBinding((FrameLayout) rootView, imageViewLogo,
          negativeButton, notificationIcon, notificationLayout, notificationMessage,
          notificationTextLayout, notificationTitle, positiveButton, rewardIcon, textViewMessage,
          textViewTitle, timeText);
    }
    // Converts the id of the failed lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
