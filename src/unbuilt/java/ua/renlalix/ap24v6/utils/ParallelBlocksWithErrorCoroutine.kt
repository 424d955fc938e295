/*
 * Runs runParallelBlocks inside its own coroutineScope, so the async blocks become children of
 * that scope.
 */
package ua.renlalix.ap24v6.utils

import kotlinx.coroutines.coroutineScope
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher
import ua.renlalix.ap24v6.services.parking.main.MainParkingCallback2
import ua.renlalix.ap24v6.services.parking.main.MainParkingSupplier

suspend fun runParallelBlocksWithError(
    onError: MainParkingCallback2,
    block: List<suspend () -> Unit>,
    onFinally: MainParkingSupplier,
    beforeStart: MainParkingSupplier,
    service: ActionDispatcher
) {
    try {
        coroutineScope {
            runParallelBlocks(this, block, onFinally, beforeStart, service)
        }
    } catch (ex: Exception) {
        // A failing block fails the inner scope, so its exception reaches onError here after
        // runParallelBlocks has already logged it and run onFinally.
        onError(ex)
    }
}
