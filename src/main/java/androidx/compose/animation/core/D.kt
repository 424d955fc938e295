/*
 * Wraps a float test as a two-argument suspend function. invoke converts its first argument to
 * Float, create copies it into a fresh instance, and invokeSuspend compares that copy against zero
 * without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.compose.animation.core

import com.google.android.gms.internal.mlkit_vision_common.N2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspending predicate that is true for a positive float. */
class D(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set only by create and read by invokeSuspend.
     */
    @JvmField
    var a_3: Float = 0.0f

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val check = D(2, completion as Continuation<Any?>)
        check.a_3 = (value as Number).toFloat()
        return check
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val floatValue = (p1 as Number).toFloat()
        val completion = p2 as Continuation<*>
        return (create(floatValue, completion) as D).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        N2.b(result)
        // Zero, negative values and NaN all give false, while 0.5 gives true.
        return a_3 > 0.0f
    }
}
