package ua.renlalix.ap24v6

/**
 * The ids (baseMsgId) of the channel messages received but not acted on yet. A message that asks
 * to minimize the app does so only while its id is still here; taking the id out under [lock]
 * makes that happen at most once.
 */
object PendingMessages {
    val lock = Any()
    val pending: MutableSet<String> = HashSet()
}
