/*
 * A P2pState variant for a successful transfer, holding its message, reference and status.
 */
package ua.renlalix.ap24v6.services.transfer

data class TransferSuccess(
    val message: String,
    val ref: String? = null,
    val status: String? = null
) : P2pState() {
    /**
     * The text reads "Success(...)" instead of the class name.
     */
    override fun toString(): String = "Success(message=$message, ref=$ref, status=$status)"
}
