/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it. Equality and hash
 * both come from the wrapped function, so two wrappers of the same function count as one observer
 * in any collection that compares by equals and hashCode.
 */
package com.skt.logii.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 함수를 LiveData Observer 로 감싸는 어댑터
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter with an equal delegate, not just
        // instances of this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
