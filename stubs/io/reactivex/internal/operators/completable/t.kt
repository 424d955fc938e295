// Stands in for a merged Rx source class (io.reactivex.internal.operators.completable.t): t(view) emits the view's
// clicks, t(source, 2) is Observable.create(source), t(sources, 5) emits the given sources.
package io.reactivex.internal.operators.completable

import android.view.View
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class t(private val source: Any, private val kind: Int) : Observable<Any>() {

    /** The clicks of the view. */
    constructor(view: View) : this(view, -1)

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            -1 -> {
                val view = source as View
                val disposable = object : MainThreadDisposable() {
                    override fun onDispose() {
                        view.setOnClickListener(null)
                    }
                }
                observer.onSubscribe(disposable)
                view.setOnClickListener { if (!disposable.isDisposed) observer.onNext(Unit) }
            }
            2 -> create(source as ObservableOnSubscribe<Any>).subscribe(observer)
            5 -> fromArray(*(source as Array<Any>)).subscribe(observer)
        }
    }
}
