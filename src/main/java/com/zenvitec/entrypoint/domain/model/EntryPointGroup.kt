/*
 * A group can show when any of its items can show, so an empty group never can. Filtering returns
 * a new group without the items whose id the check marks as hidden.
 */
package com.zenvitec.entrypoint.domain.model

public data class EntryPointGroup(
    val entryPoints: List<EntryPointItem> = emptyList(),
) {
    public fun canShow(): Boolean = entryPoints.any { it.canShow() }

    public fun filterHiddenEntryPoints(isHiddenCheck: (Int) -> Boolean): EntryPointGroup =
        EntryPointGroup(entryPoints = entryPoints.filterNot { isHiddenCheck(it.id) })
}
