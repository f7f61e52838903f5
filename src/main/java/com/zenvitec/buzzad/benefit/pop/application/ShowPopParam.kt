package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * @property entryPoint entryPoint of POP service.
 */
data class ShowPopParam(
    val entryPoint: EntryPoint,
)
