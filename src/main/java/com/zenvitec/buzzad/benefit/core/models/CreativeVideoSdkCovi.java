/*
 * Fields of a video creative that the Covi SDK plays. videoAdKey has no SerializedName, so Gson
 * can fill it only from a key spelled like the field. Its setter lets callers fill it after
 * parsing.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * Video creative played by the Covi video SDK; the SDK fills the texts when the video loads.
 */
public class CreativeVideoSdkCovi extends Creative {
    @SerializedName("autoplay")
    protected String autoplay;
    @SerializedName("pcode")
    protected String pcode;
    @SerializedName("category")
    protected String category;
    /**
     * Values other than "horizontal" or "vertical" read as null.
     */
    @SerializedName("template_type")
    protected TemplateType templateType;
    protected String videoAdKey;

    public String getAutoplay() {
        return autoplay;
    }

    public String getPcode() {
        return pcode;
    }

    public String getCategory() {
        return category;
    }

    public TemplateType getTemplateType() {
        return templateType;
    }

    public String getVideoAdKey() {
        return videoAdKey;
    }

    public void setVideoAdKey(String videoAdKey) {
        this.videoAdKey = videoAdKey;
    }

    public enum TemplateType {
        @SerializedName("horizontal")
        HORIZONTAL,
        @SerializedName("vertical")
        VERTICAL,
    }
}
