/*
 * Passes an error Flowable to the holder's retry binding and returns null when no retry is set.
 */
package ua.renlalix.ap24v6.gpay

import io.reactivex.Flowable as g

class RetryBinder(val holder: RetryHolder, val kind: Int) : ((g<*>) -> g<*>?) {
    override fun invoke(errors: g<*>)= if (kind == 0) holder.retry?.bind(errors) else holder.retry?.bind(errors)
}
