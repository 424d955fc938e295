/*
 * Builds a g0 from the wrapped spec: it converts a through the given converter and fills g0's
 * fields, scaling both durations by a million.
 */
package androidx.compose.animation.core

import com.google.android.gms.internal.measurement.x0

public class z(
    @JvmField val a: t,
    @JvmField val b: Q,
    @JvmField val c: Long
) : i {

    override fun a(converter: x0): c0 {
        val vectorizedAnimationSpec = a.a(converter)
        return g0().apply {
            this.c = vectorizedAnimationSpec
            this.d = this@z.b
            // For example, E() of 100 plus J() of 200 gives a_3 of 300,000,000.
            this.a_3 = (vectorizedAnimationSpec.E() + vectorizedAnimationSpec.J()) * 1000000L
            this.b = this@z.c * 1000000L
        }
    }

    /**
     * b is compared by identity, while a and c are compared by value.
     */
    override fun equals(other: Any?): Boolean =
        other is z &&
            other.a == a &&
            other.b === b &&
            other.c == c

    override fun hashCode(): Int =
        (b.hashCode() + a.hashCode() * 31) * 31 + c.hashCode()
}
