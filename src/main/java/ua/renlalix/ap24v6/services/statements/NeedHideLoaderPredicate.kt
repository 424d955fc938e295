/*
 * Filter that lets through only true hide-loader flags, dropping every false one.
 */
package ua.renlalix.ap24v6.services.statements

object NeedHideLoaderPredicate : io.reactivex.functions.Predicate<Boolean> {
    override fun test(isNeedHideLoader: Boolean) = isNeedHideLoader
}
