/*
 * Entry point groups keyed by placement kind; the repository fills all six groups, never leaving
 * one null.
 */
package com.zenvitec.entrypoint.domain.model

public data class EntryPointContainer(
    val nativeOverlay: EntryPointGroup?,
    val fab: EntryPointGroup?,
    val banner: EntryPointGroup?,
    val popup: EntryPointGroup?,
    val bottomSheet: EntryPointGroup?,
    val custom: EntryPointGroup?,
)
