/*
 * Binds one daily status item: a FrameLayout holding a PottoBallView and a date TextView. Both
 * inflate overloads end in bind, which finds pottoBall and then todayDate. If either is absent,
 * the missing id's resource name goes into a NullPointerException; otherwise the private
 * constructor stores the three views for getRoot and the public fields.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewPottoDailyStatusItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PottoBallView pottoBall;

  @NonNull
  public final TextView todayDate;

  private BuzzPopViewPottoDailyStatusItemBinding(@NonNull FrameLayout rootView,
      @NonNull PottoBallView pottoBall, @NonNull TextView todayDate) {
    this.rootView = rootView;
    this.pottoBall = pottoBall;
    this.todayDate = todayDate;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopViewPottoDailyStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopViewPottoDailyStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here only while attachToParent is false.
    View root = inflater.inflate(R.layout.buzz_pop_view_potto_daily_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopViewPottoDailyStatusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pottoBall;
      // PottoBallView is a project view class, so this assignment also throws ClassCastException
      // if the layout puts a different view class under pottoBall.
      PottoBallView pottoBall = ViewBindings.findChildViewById(rootView, id);
      if (pottoBall == null) {
        break missingId;
      }

      id = R.id.todayDate;
      TextView todayDate = ViewBindings.findChildViewById(rootView, id);
      if (todayDate == null) {
        break missingId;
      }

      return new BuzzPopViewPottoDailyStatusItemBinding((FrameLayout) rootView, pottoBall,
          todayDate);
    }
    // Reached only through a break, where id is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
