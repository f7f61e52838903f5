/*
 * Wraps a PopIconView as the hover content's icon view and keeps the theme it is drawn from.
 * setPopIcon pushes the theme's icon resource to that view and records it, so getCurrentIconRes
 * can report what is showing.
 */
package com.zenvitec.buzzad.benefit.pop.pophovercontent;

import com.zenvitec.buzzad.benefit.pop.BuzzPopThemeInternal;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;

import io.eldavik.hover.HoverContent;

public class PopHoverContent extends HoverContent {
    protected final BuzzPopThemeInternal theme;
    /**
     * Stays null until setPopIcon first runs.
     */
    protected Integer currentIconRes;

    public PopHoverContent(PopIconView popIconView, BuzzPopThemeInternal theme) {
        super(new HoverContent.ContentView(popIconView));
        this.theme = theme;
    }

    public Integer getCurrentIconRes() {
        return currentIconRes;
    }

    protected PopIconView getPopIconView() {
        return (PopIconView) getIconView().getView();
    }

    public void setPopIcon() {
        getPopIconView().setIcon(theme.getIconResId());
        currentIconRes = theme.getIconResId();
    }
}
