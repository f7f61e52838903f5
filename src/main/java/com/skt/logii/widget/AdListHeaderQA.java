/*
 * Relative layout header that shows a supplied bitmap in its header_image_view child.
 */
package com.skt.logii.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdListHeaderQA extends RelativeLayout {
    public AdListHeaderQA(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    public AdListHeaderQA(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
    public void setBitmap(Bitmap bitmap) {
        // The child is looked up on each call, so it must already be inflated inside this layout
        // when setBitmap runs.
        ImageView imageView = (ImageView)findViewById(R.id.header_image_view);
        imageView.setImageBitmap(bitmap);
    }
}
