/*
 * Holds one shared PopComponent; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.pop.di.PopComponent

object BuzzAdPopInternal {
    @JvmStatic
    lateinit var component: PopComponent
}
