/*
 * Collects the interaction flow of the held E into a C in mode 0, with fresh counters for each
 * collection.
 */
package androidx.compose.foundation

import kotlin.jvm.internal.Ref

public class D(
    @JvmField val b: E
) {

    public suspend fun invoke() {
        this.b.a.interactions.collect(
            C(
                0,
                Ref.IntRef(),
                Ref.IntRef(),
                Ref.IntRef(),
                this.b
            )
        )
    }
}
