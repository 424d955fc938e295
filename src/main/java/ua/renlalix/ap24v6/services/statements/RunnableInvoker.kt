/*
 * Wraps a RefreshEnabledUpdater so it can be passed where a Runnable is required, and run() simply
 * invokes it.
 */
package ua.renlalix.ap24v6.services.statements

internal class RunnableInvoker(private val action: RefreshEnabledUpdater) : Runnable {
    override fun run() = action()
}
