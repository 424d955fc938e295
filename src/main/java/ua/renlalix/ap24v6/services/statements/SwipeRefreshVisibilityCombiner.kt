/*
 * Emits true only when all three combined flags are false.
 */
package ua.renlalix.ap24v6.services.statements

object SwipeRefreshVisibilityCombiner : io.reactivex.functions.Function3<Boolean, Boolean, Boolean, Boolean> {
    override fun apply(p1: Boolean, p2: Boolean, p3: Boolean) = !p1 && !p2 && !p3
}
