/*
 * Wraps a function as a lifecycle Observer whose equality and hash come from that function, so two
 * wrappers around the same function compare equal.
 */
package ua.renlalix.ap24v6

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverDelegate<T>(val kind: Int, val delegate: (T) -> Any?) : Observer<T>, FunctionAdapter
{
    override fun onChanged(t: T) {
        delegate(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) delegate == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }
}
