/*
 * Holds an optional unit id and a replaceable entry point. open shows the benefit hub with the
 * given config and whichever entry point was set last. The unit id is only returned by getUnitId;
 * open does not pass it to the hub.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig;
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubInternal;

/**
 * Opens the benefit hub of the feed unit, telling it the entry point last set.
 */
public class BuzzAdNavigator {
    @Nullable
    private final String unitId;
    /**
     * Starts as UNKNOWN, so open has an entry point to pass until setEntryPoint replaces it.
     */
    private EntryPoint entryPoint = new EntryPoint(EntryPoint.Type.UNKNOWN);

    public BuzzAdNavigator() {
        this(null);
    }

    public BuzzAdNavigator(@Nullable String unitId) {
        this.unitId = unitId;
    }

    @Nullable
    public String getUnitId() {
        return unitId;
    }

    public EntryPoint getEntryPoint() {
        return entryPoint;
    }

    public void setEntryPoint(EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    public void open(Context context, BuzzBenefitHubConfig config) {
        BuzzBenefitHubInternal.INSTANCE.show(context, config, entryPoint);
    }
}
