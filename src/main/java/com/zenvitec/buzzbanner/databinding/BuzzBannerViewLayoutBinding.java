/*
 * Binds buzz_banner_view_layout to typed fields: inflate creates the layout root, adds it to a
 * parent when asked, then bind looks up the required BannerAdView child and wraps both. bind casts
 * the given view to ConstraintLayout, so it must be the layout's root view.
 */
package com.zenvitec.buzzbanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrovel.adcash.view.BannerAdView;
import com.zenvitec.buzzbanner.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzBannerViewLayoutBinding implements ViewBinding {
    public final BannerAdView bannerAdView;
    private final ConstraintLayout rootView;

    private BuzzBannerViewLayoutBinding(ConstraintLayout constraintLayout, BannerAdView bannerAdView) {
        this.rootView = constraintLayout;
        this.bannerAdView = bannerAdView;
    }

    public static BuzzBannerViewLayoutBinding bind(View view) {
        int id = R.id.bannerAdView;
        BannerAdView bannerAdView = (BannerAdView) ViewBindings.findChildViewById(view, id);
        // A missing banner child fails here, naming the resource, instead of leaving a null field
        // for callers to trip over later.
        if (bannerAdView != null) {
            return new BuzzBannerViewLayoutBinding((ConstraintLayout) view, bannerAdView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BuzzBannerViewLayoutBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout parameters from XML are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static BuzzBannerViewLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout root itself; attaching is
        // done by hand below, and needs a non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.buzz_banner_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
