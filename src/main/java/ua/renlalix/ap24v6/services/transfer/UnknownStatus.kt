/*
 * A P2pState variant for an unresolved outcome, holding an optional exception and a no-data flag.
 */
package ua.renlalix.ap24v6.services.transfer

data class UnknownStatus(val exception: Exception?, val noDataInBasket: Boolean) : P2pState() {
    /**
     * Combines the flag's hash times 31 with the exception's hash, using 0 for a null exception.
     */
    override fun hashCode(): Int = noDataInBasket.hashCode() * 31 + (exception?.hashCode() ?: 0)

    override fun toString(): String = "UnknownStatus(noDataInBasket=$noDataInBasket, exception=$exception)"
}
