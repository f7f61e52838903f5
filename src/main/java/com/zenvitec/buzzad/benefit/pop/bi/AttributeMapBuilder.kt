/*
 * Declares how POP analytics attribute maps are built: one describing the icon shown, one for
 * whether a permission is needed, and one carrying the event session id. Each is returned as a
 * string-keyed map.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.BuzzPopThemeInternal
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent

/**
 * Builds attribute maps by accepting the registered analytics event data.
 */
interface AttributeMapBuilder {
    fun buildIconAttributeMap(
        context: Context,
        popConfig: PopConfigInternal?,
        popHoverContent: PopHoverContent?,
        theme: BuzzPopThemeInternal
    ): Map<String, Any>

    fun buildPermissionAttributeMap(isPermissionNeeded: Boolean): Map<String, Any>

    fun buildSessionAttributeMap(popEventSession: PopEventSession?): Map<String, Any>
}
