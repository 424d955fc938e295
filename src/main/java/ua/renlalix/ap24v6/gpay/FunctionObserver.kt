/*
 * Adapts a Kotlin function into a LiveData Observer that forwards every value to that function.
 */
package ua.renlalix.ap24v6.gpay

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val kind: Int, val function: (T) -> Any?) :Observer<T> , FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers around one function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
