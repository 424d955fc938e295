package ua.renlalix.core.utils

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Sets the value on the main thread at once, or posts it from any other thread. */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

fun MutableLiveData<Unit>.callSet() {
    value = Unit
}

fun MutableLiveData<Unit>.callPost() = postValue(Unit)

fun MutableLiveData<Unit>.postValue() = postValue(Unit)

fun MutableLiveData<Unit>.call() = updateValue(Unit)

fun MutableLiveData<Unit>.emit() = updateValue(Unit)

fun MutableLiveData<Unit>.fire() = updateValue(Unit)

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { result.value = transform(it) }
    return result
}

/** Passes [value] on to [result] when it differs from the last one, held in [last]. */
@Suppress("UNCHECKED_CAST")
fun emitCombined(last: kotlin.jvm.internal.Ref.ObjectRef<*>, result: MediatorLiveData<*>, value: Any?) {
    last as kotlin.jvm.internal.Ref.ObjectRef<Any?>
    if (last.element != value) {
        last.element = value
        (result as MediatorLiveData<Any?>).value = value
    }
}

/** Observes until the first value arrives, hands it to [observer], then stops observing. */
fun <T> observeOnce(liveData: LiveData<T>, observer: Observer<in T>) {
    liveData.observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            liveData.removeObserver(this)
            observer.onChanged(value)
        }
    })
}

fun <T> LiveData<T>.observeOnce(action: (T) -> Unit) = observeOnce(this, Observer<T> { action(it) })

/** Observer that runs [action] on the first change of [liveData] and then removes itself. */
class SingleShotObserver<T>(val kind: Int, val liveData: LiveData<T>, val action: () -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        action()
    }
}

/** Holds the LiveData a session retry starts its activity through. */
class RetryDataHolder(val startActivityLiveData: SingleLiveData<*>)
