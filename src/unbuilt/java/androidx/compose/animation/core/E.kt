/*
 * Runs a frame loop as a restartable suspend function. Each pass hands a B action, built from d,
 * e, a shared float reference and the scope, to the object androidx.compose.runtime.b.m returns
 * for the coroutine context, then checks that float. When the float is zero, the loop suspends on
 * a flow paired with the D predicate before requesting more frames. The fields a_3, b_2 and c
 * carry the scale, resume point and scope across suspensions. create must run first so that the
 * scope is in c.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.animation.core

import androidx.compose.runtime.R0
import androidx.compose.ui.platform.p0
import com.google.android.gms.internal.mlkit_vision_common.N2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Suspending loop that requests frames and, while the scale held in [a_3] is zero,
 * waits until it becomes positive again.
 */
class E(
    @JvmField val d: androidx.compose.runtime.Z,
    @JvmField val e: G,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    lateinit var a_3: Ref.FloatRef

    // Resume point: 0 at start, 1 after a frame, 2 after waiting for a positive scale.
    @JvmField
    var b_2: Int = 0

    /**
     * Holds the scope placed by create; each suspension writes it back so that states 1 and 2 can
     * read it again.
     */
    @JvmField
    var c: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as kotlinx.coroutines.A, p2 as Continuation<*>) as E).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val scaleRef: Ref.FloatRef
        val scope: kotlinx.coroutines.A
        // Set when resuming after a frame, so the scale is checked before the next frame.
        var afterFrame: Boolean
        when (b_2) {
            0 -> {
                N2.b(result)
                scope = c as kotlinx.coroutines.A
                scaleRef = Ref.FloatRef()
                // Starts at 1, so the wait below happens only after the scale has been set to
                // zero.
                scaleRef.element = 1.0f
                afterFrame = false
            }
            1 -> {
                scaleRef = a_3
                scope = c as kotlinx.coroutines.A
                N2.b(result)
                afterFrame = true
            }
            2 -> {
                scaleRef = a_3
                scope = c as kotlinx.coroutines.A
                N2.b(result)
                afterFrame = false
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            if (!afterFrame) {
                // scaleRef is passed in, so the action and the zero check below share the same
                // float.
                val frameAction = B(d, e, scaleRef, scope)
                c = scope
                a_3 = scaleRef
                // Scope, scale and resume point are saved before the call, because a suspended
                // return resumes through state 1 and reads them back.
                b_2 = 1
                if (context.get(p0.a) != null) {
                    throw ClassCastException()
                }
                if (androidx.compose.runtime.b.m(context).p(frameAction, this) == suspended) {
                    return suspended
                }
            }
            afterFrame = false
            // The loop exits only by returning COROUTINE_SUSPENDED or by throwing; a zero scale
            // adds one wait, resumed through state 2, before the next frame.
            if (scaleRef.element == 0.0f) {
                val scaleFlow = androidx.datastore.core.r(R0(C(scope, 0), null))
                val positiveScale = D(2, null)
                c = scope
                a_3 = scaleRef
                b_2 = 2
                if (kotlinx.coroutines.flow.G.i(scaleFlow, positiveScale, this) == suspended) {
                    return suspended
                }
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val loop = E(d, e, completion as Continuation<Any?>)
        // The value passed to create becomes the scope that state 0 reads from c.
        loop.c = value
        return loop
    }
}
