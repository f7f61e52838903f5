package com.skt.logii.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LambdaObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> get() = function
    override fun onChanged(value: T) = function(value)
    /**
     * Equality and hash follow the wrapped function. Two wrappers of the same lambda therefore
     * match, for example in removeObserver.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
