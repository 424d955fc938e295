package ua.renlalix.ap24v6.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ua.renlalix.core.logger.LoggerFactory

/**
 * Runs [blocks] concurrently in [scope] on [context]: [onStart] once they are launched,
 * [ignoreFunction] when all have finished, [onError] with the first failure, [onFinally] after
 * either.
 */
fun parallel(
    scope: CoroutineScope,
    context: CoroutineContext,
    blocks: List<suspend () -> Unit>,
    onStart: () -> Unit,
    ignoreFunction: () -> Unit,
    onError: (Throwable) -> Unit,
    onFinally: () -> Unit,
): Job = scope.launch(context) {
    try {
        coroutineScope {
            val jobs = blocks.map { block -> async { runBlock(block) } }
            onStart()
            jobs.awaitAll()
            ignoreFunction()
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        LoggerFactory.getInstance().e(ex)
        onError(ex)
    } finally {
        onFinally()
    }
}
