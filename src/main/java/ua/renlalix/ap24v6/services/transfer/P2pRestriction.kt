package ua.renlalix.ap24v6.services.transfer

/**
 * Kotlin form of [P2pRestrictionChecker.checkP2pRestriction]: [onRestricted] gets the localized
 * message of a restriction matching the currency pair, otherwise [onAllowed] runs.
 */
fun checkP2pRestriction(
    cardCurrency: String,
    destinationCurrency: String,
    onAllowed: () -> Unit,
    onRestricted: (String) -> Unit
) {
    P2pRestrictionChecker.checkP2pRestriction(cardCurrency, destinationCurrency, onAllowed, onRestricted)
}
