/*
 * Filter that lets through only true load-more success flags.
 */
package ua.renlalix.ap24v6.services.statements

object LoadMoreSuccessPredicate : io.reactivex.functions.Predicate<Boolean> {
    override fun test(isSuccessLoad: Boolean) = isSuccessLoad
}
