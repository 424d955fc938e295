package ua.renlalix.ap24v6.flutterbridge

import io.reactivex.Single

/**
 * The request a poll repeats: the [LambdaDispatcher] of [kind] for [source], which builds it (kind
 * 17: the change password status check).
 */
class RequestSource(private val source: Any, private val kind: Int) : () -> Single<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Single<Any?> = LambdaDispatcher(source, kind).invoke() as Single<Any?>
}
