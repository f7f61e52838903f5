package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * Image-only creative: the image carries the whole ad.
 */
public class CreativeImage extends Creative {
    @SerializedName("image_url")
    protected String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
