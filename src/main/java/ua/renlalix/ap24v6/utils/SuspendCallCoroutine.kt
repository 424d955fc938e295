package ua.renlalix.ap24v6.utils

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps [block] into a coroutine body that calls it and drops its result
 */
fun <T> suspendCallCoroutine(block: suspend () -> T): suspend CoroutineScope.() -> Unit =
    { block() }
