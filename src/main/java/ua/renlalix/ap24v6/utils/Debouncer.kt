package ua.renlalix.ap24v6.utils

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * Holds the pending delayed request on [scheduler]: a new request disposes the one scheduled
 * before.
 */
class Debouncer(val scheduler: Scheduler) {
    var disposable: Disposable? = null
}
