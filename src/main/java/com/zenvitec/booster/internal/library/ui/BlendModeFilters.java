/*
 * Wraps the BlendModeColorFilter constructor, building a filter from a color int and a blend mode.
 */
package com.zenvitec.booster.internal.library.ui;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeFilters {

    public static BlendModeColorFilter createColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}
