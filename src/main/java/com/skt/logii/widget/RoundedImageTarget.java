/*
 * Glide bitmap target that draws the loaded bitmap in the image view given to its constructor as a
 * drawable with rounded corners; on failure the standard target handling runs first, then the
 * runnable's fallback view gets the logo resource.
 */
package com.skt.logii.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

// Shows the loaded bitmap with rounded corners; on failure the fallback view gets the default logo.
class RoundedImageTarget extends BitmapImageViewTarget {

    /**
     * Supplies the activity for resources plus the image and fallback views.
     */
    final ImageLoadRunnable runnable;

    RoundedImageTarget(ImageLoadRunnable runnable, ImageView imageView) {
        super(imageView);
        this.runnable = runnable;
    }

    @Override
    protected void setResource(Bitmap resource) {
        Resources res = runnable.activity.context.getResources();
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(res, resource);
        // The radius is in pixels, so the visible rounding does not scale with screen density.
        rounded.setCornerRadius(15);
        runnable.imageView.setImageDrawable(rounded);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        runnable.fallbackView.setImageResource(R.drawable.box_logii);
    }
}
