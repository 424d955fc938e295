/*
 * Pairs an amount with its unit, for example 30 with SECONDS.
 */
package ua.renlalix.core.network.helpers

import java.util.concurrent.TimeUnit

data class TimeInterval(val time: Long, val unit: TimeUnit)
