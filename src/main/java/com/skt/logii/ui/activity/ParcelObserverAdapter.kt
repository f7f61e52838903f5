/*
 * Wraps a one-argument function as an androidx Observer that passes every changed value straight
 * to that function.
 */
package com.skt.logii.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ParcelObserverAdapter(private val function: Function1<Any?, Unit>)
    : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // Equality and hash come from the wrapped function alone, so two adapters around one
        // function compare equal and hash alike.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
