/*
 * Calls a suspending block and returns its Unit result as Any?.
 */
package ua.renlalix.ap24v6.utils

internal suspend fun runBlock(block: suspend () -> Unit): Any? {
    return block()
}
