/*
 * Wraps an activity so that invoking it returns that activity's ViewModelStore.
 */
package com.skt.logii.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda constructor(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
