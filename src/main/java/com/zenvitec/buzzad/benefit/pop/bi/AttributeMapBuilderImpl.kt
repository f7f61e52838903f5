/*
 * Builds the POP analytics attribute maps, keyed by PopEventTracker.EventAttributeKey names.
 * Wherever an input is missing it falls back to an empty string, so every map carries its keys.
 * The icon map compares the hover content's current icon with the theme's icon and adds that
 * icon's resource entry name. The session map carries the session UUID as text.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import android.content.res.Resources
import com.zenvitec.buzzad.benefit.pop.BuzzPopThemeInternal
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.lib.BuzzLog
import java.util.UUID

/**
 * The default implementation of [AttributeMapBuilder]
 */
class AttributeMapBuilderImpl: AttributeMapBuilder {
    override fun buildIconAttributeMap(
        context: Context,
        popConfig: PopConfigInternal?,
        popHoverContent: PopHoverContent?,
        theme: BuzzPopThemeInternal
    ): Map<String, Any> {
        // Both entries read popHoverContent's currentIconRes, so a null hover content gives "" for
        // each.
        return mapOf(
            PopEventTracker.EventAttributeKey.ICON.toString() to resolveIconType(popConfig, popHoverContent?.currentIconRes, theme),
            PopEventTracker.EventAttributeKey.ICON_NAME.toString() to resolveIconName(context, popHoverContent?.currentIconRes)
        )
    }

    override fun buildPermissionAttributeMap(isPermissionNeeded: Boolean): Map<String, Any> {
        return mapOf(PopEventTracker.EventAttributeKey.PERMISSION_NEEDED.toString() to isPermissionNeeded)
    }
    override fun buildSessionAttributeMap(popEventSession: PopEventSession?): Map<String, Any> {
        // A null session and a null popBiSessionId both map to "".
        return mapOf(PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString() to sessionIdString(popEventSession?.popBiSessionId?.uuid))
    }

    /**
     * An id with no matching resource is logged at debug level and yields "" instead of throwing.
     */
    private fun resolveIconName(context: Context, resId: Int?): String {
        if (resId == null) {
            return ""
        }

        var resourceName = ""
        try {
            resourceName = context.resources.getResourceEntryName(resId)
        } catch (exception: Resources.NotFoundException) {
            BuzzLog.d(TAG, "Cannot find the specified resource: $resId, $exception")
        }

        return resourceName
    }

    private fun sessionIdString(popBiSessionId: UUID?): String {
        return popBiSessionId?.toString() ?: ""
    }

    /**
     * For example, if theme.iconResId is 5, an icon of 5 gives "default" and 7 gives "customized".
     * A null config gives "" even when an icon is set.
     */
    private fun resolveIconType(popConfig: PopConfigInternal?, iconValue: Int?, theme: BuzzPopThemeInternal): String {
        if (popConfig == null || iconValue == null) {
            return ""
        }
        return if (iconValue == theme.iconResId) { DEFAULT_ICON } else { CUSTOMIZED_ICON }
    }

    companion object {
        private const val TAG = "PopEventAttributeMapper"
        const val CUSTOMIZED_ICON = "customized"
        const val DEFAULT_ICON = "default"
    }

}
