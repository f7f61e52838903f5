/*
 * Supplies the activity's own ViewModelStore, so view models fetched through it share that
 * activity's lifecycle.
 */
package com.skt.logii.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
