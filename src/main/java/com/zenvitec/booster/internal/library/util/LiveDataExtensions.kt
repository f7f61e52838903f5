package com.zenvitec.booster.internal.library.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged as lifecycleDistinctUntilChanged

/** The LiveData of lifecycle that passes a value on only when it differs from the last one. */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = lifecycleDistinctUntilChanged()
