/*
 * Collapsible card group header wrapping capital items and a session-expired flag.
 */
package ua.renlalix.ap24v6.wallet

data class WalletHeaderModel(val capital: List<CapitalItem>, val isSessionExpired: Boolean = false) : CardGroup {

    val size: Int = capital.size

    /**
     * Not part of equals, and copy() resets it to true.
     */
    override var isCollapsed: Boolean = true

    override val cardType: CardType? = null
}
