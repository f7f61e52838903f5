package com.zenvitec.buzzad.benefit.pop.pophovercontent;

import com.zenvitec.buzzad.benefit.pop.BuzzPopThemeInternal;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;

import io.eldavik.hover.c_2;

public class PopHoverContent extends c_2 {
    protected final BuzzPopThemeInternal theme;
    protected Integer currentIconRes;

    public PopHoverContent(PopIconView popIconView, BuzzPopThemeInternal theme) {
        super(new c_2.b_2(popIconView));
        this.theme = theme;
    }

    public Integer getCurrentIconRes() {
        return currentIconRes;
    }

    protected PopIconView getPopIconView() {
        // The cast holds only while the icon view is the PopIconView passed to the constructor.
        return (PopIconView) getIconView().a();
    }

    public void setPopIcon() {
        getPopIconView().setIcon(theme.getIconResId());
        // Recorded after applying, so getCurrentIconRes stays null until setPopIcon first runs.
        currentIconRes = theme.getIconResId();
    }
}
