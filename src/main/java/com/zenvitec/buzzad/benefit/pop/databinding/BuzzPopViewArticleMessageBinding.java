/*
 * Binds the article message layout, whose root is a NativeArticleView holding title and
 * description TextViews. bind casts the root first, then searches its children. inflate builds the
 * tree and routes it through bind, so both entry points apply the same checks.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewArticleMessageBinding {
  private final NativeArticleView rootView;

  /**
   * Holds the same object as rootView; bind fills it from the cast root, not from a child lookup.
   */
  public final NativeArticleView bzPopMessageNativeArticle;

  public final TextView textDescription;

  public final TextView textTitle;

  private BuzzPopViewArticleMessageBinding(NativeArticleView rootView,
      NativeArticleView bzPopMessageNativeArticle, TextView textDescription,
      TextView textTitle) {
    this.rootView = rootView;
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  public NativeArticleView getRoot() {
    return rootView;
  }

  public static BuzzPopViewArticleMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewArticleMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_view_article_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewArticleMessageBinding bind(View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the missing-view check. findChildViewById searches only beneath the root, which is
    // why the root itself is taken this way.
    NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;

    int id;
    missingId: {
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

      return new BuzzPopViewArticleMessageBinding((NativeArticleView) rootView,
          bzPopMessageNativeArticle, textDescription, textTitle);
    }
    // Only textDescription or textTitle can reach here; the article view itself never produces
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
