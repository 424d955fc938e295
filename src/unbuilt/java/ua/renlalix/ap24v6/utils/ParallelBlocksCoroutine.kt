/*
 * Starts each block as an async job in the given scope, then waits for them all through
 * awaitAllJobs.
 */
package ua.renlalix.ap24v6.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher
import ua.renlalix.ap24v6.services.parking.main.MainParkingSupplier
import ua.renlalix.core.logger.LoggerFactory

internal suspend fun runParallelBlocks(
    scope: CoroutineScope,
    block: List<suspend () -> Unit>,
    onFinally: MainParkingSupplier,
    beforeStart: MainParkingSupplier,
    service: ActionDispatcher
) {
    val jobs = arrayListOf<Deferred<Any?>>()
    block.forEach {
        jobs.add(
            scope.async {
                runBlock(it)
            }
        )
    }
    // Any Exception from the wait is logged, not rethrown, and onFinally runs either way. A
    // failing async block still fails the passed scope, because it is that scope's child.
    try {
        coroutineScope {
            awaitAllJobs(beforeStart, jobs, service)
        }
    } catch (ex: Exception) {
        LoggerFactory.getInstance().e(ex)
    } finally {
        onFinally()
    }
}
