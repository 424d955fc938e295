package ua.renlalix.core.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered once, to the first active observer
 * that sees it, and is not replayed to observers that come later (e.g. after rotation).
 */
open class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /** Whether a value was set and not yet delivered. */
    fun isPending(): Boolean = pending.get()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { value -> onPendingChanged(this, observer, value) })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        /** Hands [value] to [observer] only if it is still pending, so only one observer gets it. */
        @JvmStatic
        fun <T> onPendingChanged(target: SingleLiveData<T>, observer: Observer<in T>, value: T) {
            if (target.pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }
}

open class SingleLiveEvent<T> : SingleLiveData<T>()

class LiveEvent<T> : SingleLiveEvent<T>()

class EventLiveData<T> : SingleLiveEvent<T>()
