/*
 * Gives a PopComponent for a context, either with an explicit pop config or without one.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal

interface PopComponentProvider {
    fun getPopComponent(context: Context, popConfig: PopConfigInternal): PopComponent
    fun getPopComponent(context: Context): PopComponent
}
