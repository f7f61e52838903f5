/*
 * Turns a Kotlin function into an Observer. Equality and hash follow the wrapped function, so two
 * wrappers of the same function count as the same observer when one is removed or looked up.
 */
package com.skt.logii.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LambdaObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) = function(value)
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
