/*
 * Action that does nothing, for callbacks where no completion work is needed.
 */
package ua.renlalix.ap24v6.services.statements

object NoOpAction : io.reactivex.functions.Action {
    override fun run() {
    }
}
