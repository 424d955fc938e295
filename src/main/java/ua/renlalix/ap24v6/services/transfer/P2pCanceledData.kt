package ua.renlalix.ap24v6.services.transfer

import java.io.Serializable

/**
 * Immutable, Serializable data with a transfer's purpose, amount and recipient; equals stays
 * generated over the same three fields, so it agrees with the overridden hashCode.
 */
data class P2pCanceledData(val goal: String, val sum: Double, val recipient: String):
    Serializable {

    // Hashes and prints the sum first, unlike the constructor order
    override fun hashCode(): Int {
        var result = sum.hashCode()
        result = 31 * result + goal.hashCode()
        result = 31 * result + recipient.hashCode()
        return result
    }

    override fun toString(): String {
        return "P2PCanceledData(sum=$sum, goal=$goal, recipient=$recipient)"
    }
}
