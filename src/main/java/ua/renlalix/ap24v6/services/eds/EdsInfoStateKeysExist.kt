/*
 * EDS state for an info response found to have keys; it carries the request and response pair, and
 * two states are equal when their inputData is equal.
 */
package ua.renlalix.ap24v6.services.eds

class EdsInfoStateKeysExist(val inputData: EdsApproveKeysInputData) : EdsState() {

    override fun toString(): String {
        return "EdsInfoStateKeysExistsData(edsApproveKeysInputData=$inputData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdsInfoStateKeysExist) return false

        if (inputData != other.inputData) return false

        return true
    }

    override fun hashCode(): Int {
        return inputData.hashCode()
    }

}
