/*
 * Holds display settings for benefit screens as a self-typed builder: setters store a value and
 * return this cast to T so subclass setters can be chained, getters read values back, and apply
 * copies settings from another theme. colorPrimary and rewardIcon are static, so every theme
 * instance reads and writes the same two values. The CTA view class, participated icon, filter
 * flag and toolbar height belong to each instance.
 */
package com.zenvitec.buzzad.benefit.presentation.theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.zenvitec.buzzbenefit.BuzzCtaView;
import com.zenvitec.buzzresource.R;

import java.io.Serializable;

public class ZenvitecThemeInternal<T extends ZenvitecThemeInternal<?>> implements Serializable {

    private static final int COLOR_PRIMARY_INT = -14326805;

    /**
     * Static, so a value set through any instance is what every instance reports.
     */
    public static int colorPrimary = COLOR_PRIMARY_INT;

    public static int rewardIcon = R.drawable.zenvitec_ic_reward;

    /**
     * Stays null until ctaViewClass is called, and getCtaViewClass returns it as is.
     */
    private Class<? extends BuzzCtaView> ctaViewClass;

    private int participatedIcon = com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_ic_default_cta_participated;

    @Deprecated
    private final int tabDefaultIndicatorSelector = com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_tab_indicator;

    @Deprecated
    private int toolbarHeight = -1;

    private boolean usePrimaryColorInFilter = false;

    public void apply(ZenvitecThemeInternal theme) {
        colorPrimary = theme.colorPrimary;
        rewardIcon = theme.rewardIcon;
        // Copies the per-instance fields; the final tabDefaultIndicatorSelector keeps the value it
        // got at construction.
        participatedIcon = theme.participatedIcon;
        ctaViewClass = theme.ctaViewClass;
        usePrimaryColorInFilter = theme.usePrimaryColorInFilter;
        toolbarHeight = theme.toolbarHeight;
    }

    /**
     * @return the primary color shared by all themes.
     */
    public int colorPrimary() {
        return colorPrimary;
    }

    public T colorPrimary(int color) {
        colorPrimary = color;
        return (T) this;
    }

    @Deprecated
    public int getRewardIcon() {
        return rewardIcon;
    }

    public T ctaViewClass(Class<? extends BuzzCtaView> cls) {
        ctaViewClass = cls;
        return (T) this;
    }

    public Class<? extends BuzzCtaView> getCtaViewClass() {
        return ctaViewClass;
    }

    public int getParticipatedIcon() {
        return participatedIcon;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    @Deprecated
    public int getTabDefaultIndicatorSelector() {
        return tabDefaultIndicatorSelector;
    }

    // Without a custom toolbar height resource, falls back to the theme's actionBarSize.
    @Deprecated
    public int getToolbarHeight(Context context) {
        if (toolbarHeight <= 0) {
            int[] attrs = new int[]{androidx.appcompat.R.attr.actionBarSize};
            TypedArray typedArray = context.obtainStyledAttributes(attrs);
            int defaultToolbarHeight = context.getResources().getDimensionPixelSize(com.zenvitec.buzzad.benefit.base.R.dimen.buzz_base_default_toolbar_size);
            // The attribute is resolved against the context's theme; when actionBarSize is not set
            // there, the default toolbar dimension is returned instead.
            int height = typedArray.getDimensionPixelSize(0, defaultToolbarHeight);
            // Recycling returns the array to the framework's pool, so it must not be read after
            // this line.
            typedArray.recycle();
            return height;
        } else {
            return context.getResources().getDimensionPixelSize(toolbarHeight);
        }
    }

    @Deprecated
    public T toolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        return (T) this;
    }

    public T usePrimaryColorInFilter(boolean usePrimaryColorInFilter) {
        this.usePrimaryColorInFilter = usePrimaryColorInFilter;
        return (T) this;
    }

    public boolean getUsePrimaryColorInFilter() {
        return usePrimaryColorInFilter;
    }
}
