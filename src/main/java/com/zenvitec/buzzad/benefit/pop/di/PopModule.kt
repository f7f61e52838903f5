/*
 * Supplies pop dependencies: a DataStore backed by PreferenceStore for the given context and app
 * id. PopBindingModule adds a binding that serves AttributeMapBuilderImpl wherever
 * AttributeMapBuilder is asked for; PopEventTracker delegates to that interface.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilder
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.dagger.base.qualifier.AppId

class PopModule {

    fun provideDataStore(context: Context, @AppId appId: String): DataStore = PreferenceStore(context, appId)

    abstract class PopBindingModule {
        abstract fun bindsAttributeMapBuilder(
            attributeMapBuilderImpl: AttributeMapBuilderImpl
        ): AttributeMapBuilder
    }
}
