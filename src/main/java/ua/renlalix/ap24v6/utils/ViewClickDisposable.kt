/*
 * Forwards a view's clicks to an RxJava observer and undoes that on dispose.
 */
package ua.renlalix.ap24v6.utils

import android.os.Looper
import android.view.View
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

internal class ViewClickDisposable(private val view: View, clickObserver: Observer<Unit>) : View.OnClickListener, Disposable {
    /**
     * Goes from false to true only once; the compareAndSet in dispose makes concurrent calls
     * remove the listener a single time.
     */
    private val disposed = AtomicBoolean()
    private val clickObserver = clickObserver

    /**
     * Clicks after dispose are ignored, even if the listener is still attached while its removal
     * waits on the main thread.
     */
    override fun onClick(v: View) {
        if (!disposed.get()) {
            clickObserver.onNext(Unit)
        }
    }

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            // Views must be touched on the main thread, so an off-main disposal schedules the
            // removal there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.setOnClickListener(null)
            } else {
                AndroidSchedulers.mainThread().scheduleDirect {
                    view.setOnClickListener(null)
                }
            }
        }
    }

    override fun isDisposed(): Boolean {
        return disposed.get()
    }
}
