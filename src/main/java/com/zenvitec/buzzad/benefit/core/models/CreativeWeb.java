/*
 * Models a web creative that Gson reads from JSON: an HTML tag, pixel size, a size type and a
 * background URL. The background and click URL getters turn null into an empty string. The size
 * type string is mapped to an enum, with INTERSTITIAL as the fallback.
 */
package com.zenvitec.buzzad.benefit.core.models;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class CreativeWeb extends Creative {

  @SerializedName("html_tag")
  protected String html;
  @SerializedName("width")
  protected int width;
  @SerializedName("height")
  protected int height;
  @SerializedName("size_type")
  protected String sizeType;
  @SerializedName("bg_url")
  protected String background;

  public String getBackground() {
    // The empty string is stored back into the field, so later reads skip this check.
    if (background == null) {
      background = "";
    }
    return background;
  }

  @Override
  public String getClickUrl() {
    if (clickUrl == null) {
      clickUrl = "";
    }
    return clickUrl;
  }

  public String getCreativeString() {
    // Parts are joined with no separator; for example, html "<div>", 320, 50, RECTANGLE and an
    // empty background give "<div>32050RECTANGLE", and a null html adds the text null.
    return getHtml() + getWidth() + getHeight() + getSizeType() + getBackground();
  }

  public int getHeight () {
    return height;
  }

  public String getHtml () {
    return html;
  }

  public SizeType getSizeType () {
    return SizeType.get(sizeType);
  }

  public int getWidth () {
    return width;
  }

  public enum SizeType {
    FULLSCREEN,
    INTERSTITIAL,
    RECTANGLE;

    /**
     * A null value or a name that matches no constant, such as "banner", throws inside the try and
     * yields INTERSTITIAL; "fullscreen" is upper-cased and yields FULLSCREEN.
     */
    public static SizeType get(String value) {
      try {
        return SizeType.valueOf(value.toUpperCase(Locale.US));
      } catch (Exception ignored) {}
      return SizeType.INTERSTITIAL;
    }
  }

}
