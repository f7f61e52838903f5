package com.skt.logii.widget;

import android.widget.ImageView;

import kj.AdInfo;

import com.bumptech.glide.signature.ObjectKey;

// Loads the ad image as a bitmap and hands it to a target that shows it with rounded corners.
class ImageLoadRunnable implements Runnable {
    final ParcelActivity activity;
    final AdInfo adInfo;
    final ImageView imageView;
    final ImageView fallbackView;

    ImageLoadRunnable(ParcelActivity activity, AdInfo adInfo, ImageView imageView, ImageView fallbackView) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.imageView = imageView;
        this.fallbackView = fallbackView;
    }

    /**
     * Runs the load when posted. It passes itself to the target so the target can reach the
     * activity, the image view and the fallback view.
     */
    @Override
    public void run() {
        // asBitmap makes Glide deliver a Bitmap, which RoundedImageTarget.setResource needs to build a
        // rounded drawable.
        activity.mGlideRequestManager.asBitmap().load(adInfo.imageUrl)
                .c()
                .signature(new ObjectKey(activity.pref.getString("GLIDE_ETC")))
                .into(new RoundedImageTarget(this, imageView));
    }
}
