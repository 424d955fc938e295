/*
 * Error consumer that drops every throwable without logging or rethrowing it.
 */
package ua.renlalix.ap24v6.services.statements

object IgnoreErrorConsumer: io.reactivex.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
