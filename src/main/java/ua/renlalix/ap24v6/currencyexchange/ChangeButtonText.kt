/*
 * Pairs an integer action name with a currency string.
 */
package ua.renlalix.ap24v6.currencyexchange

data class ChangeButtonText(
    val actionName: Int,
    val currency: String
)
