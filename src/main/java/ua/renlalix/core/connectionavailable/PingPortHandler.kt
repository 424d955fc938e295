/*
 * Maps any Boolean, which it ignores, to a fresh connection check from the given pinger, so checks
 * can be chained in a stream.
 */
package ua.renlalix.core.connectionavailable

import io.reactivex.Single
import io.reactivex.functions.Function

internal class ChecksFunction (private val checker: ConnectionPinger) : Function<Boolean, Single<Boolean>> {

        override fun apply(ignore: Boolean): Single<Boolean> {
            return checker.checkConnection()
        }
    }
