/*
 * EDS state for an info response whose keys check fails; like the keys-exist state, it carries the
 * request and response pair and compares by inputData.
 */
package ua.renlalix.ap24v6.services.eds

class EdsInfoStateKeysMissing(val inputData: EdsApproveKeysInputData) : EdsState() {

    override fun toString(): String {
        return "EdsInfoStateKeysDoesntExistData(edsApproveKeysInputData=$inputData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdsInfoStateKeysMissing) return false

        if (inputData != other.inputData) return false

        return true
    }

    override fun hashCode(): Int {
        return inputData.hashCode()
    }

}
