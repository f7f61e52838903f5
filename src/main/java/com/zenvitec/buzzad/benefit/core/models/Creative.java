/*
 * Base model of an ad's creative: the shared text and link fields plus a Type read from "type".
 * The nested Deserializer looks at the "type" string, picks the matching subclass and parses the
 * whole object as that class, so fields such as image_url get filled. The setters let the texts be
 * replaced after parsing.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;


/**
 * What an ad shows. The "type" field of the ad payload picks the subclass.
 */
public class Creative {
    @SerializedName("type")
    protected Type type;
    @SerializedName("title")
    protected String title;
    @SerializedName("description")
    protected String description;
    @SerializedName("icon_url")
    protected String iconUrl;
    @SerializedName("call_to_action")
    protected String callToAction;
    @SerializedName("click_url")
    protected String clickUrl;

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    /**
     * Only VIDEO_SDK_COVI counts as video. A creative whose type is null or any other value gives
     * false.
     */
    public boolean isVideoType() {
        return type == Type.VIDEO_SDK_COVI;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Reads a creative as the subclass its "type" names; an unknown type keeps the base class.
     */
    public static class Deserializer implements JsonDeserializer<Creative> {
        @Override
        public Creative deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
            // getAsJsonObject throws if the creative element is not a JSON object, for example if
            // it is an array.
            JsonObject object = json.getAsJsonObject();
            // When the "type" key is missing, no case matches, so the default branch below picks
            // the base Creative.
            String type = object.has("type") ? object.get("type").getAsString() : "";
            Class<? extends Creative> creativeClass;
            // Matching is exact and case-sensitive. "native" falls to the default and gets a base
            // Creative, which drops image_url.
            switch (type) {
                case "NATIVE":
                    creativeClass = CreativeNative.class;
                    break;
                case "IMAGE":
                    creativeClass = CreativeImage.class;
                    break;
                case "WEB":
                    creativeClass = CreativeWeb.class;
                    break;
                case "VIDEO_SDK_COVI":
                    creativeClass = CreativeVideoSdkCovi.class;
                    break;
                default:
                    creativeClass = Creative.class;
            }
            // A fresh Gson without this deserializer is used, so parsing the chosen class does not
            // call back into deserialize. Adapters registered on the outer Gson are not applied to
            // the creative's fields.
            return new com.google.gson.Gson().fromJson(json, creativeClass);
        }
    }

    /**
     * A "type" string outside these four constants parses to null, so such a creative keeps the
     * base class and isVideoType returns false.
     */
    public enum Type {
        @SerializedName("NATIVE")
        NATIVE,
        @SerializedName("IMAGE")
        IMAGE,
        @SerializedName("WEB")
        WEB,
        @SerializedName("VIDEO_SDK_COVI")
        VIDEO_SDK_COVI,
    }
}
