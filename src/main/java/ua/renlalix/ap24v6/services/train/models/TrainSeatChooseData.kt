/*
 * Holds, in immutable form, what choosing seats needs for one train: its hash, the selected car
 * type id, the car types, the departure date as a string, an electronic flag and a list of cards.
 * Every field is non-null, so equals and hashCode need no null checks.
 */
package ua.renlalix.ap24v6.services.train.models

import java.io.Serializable

/**
 * Serializable. Java serialization throws NotSerializableException if an element or a list itself
 * is not serializable.
 */
class TrainSeatChooseData(
    val trainHash: String,
    val selectedTypeId: Int,
    val carTypesList: List<CarTypeBean>,
    val departureDate: String,
    val electronic: Boolean,
    val cards: List<Any>
) : Serializable {
    /**
     * Both lists are compared element by element and in order, so the same car types in another
     * order make the objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainSeatChooseData) return false
        if (trainHash != other.trainHash) return false
        if (selectedTypeId != other.selectedTypeId) return false
        if (carTypesList != other.carTypesList) return false
        if (departureDate != other.departureDate) return false
        if (electronic != other.electronic) return false
        if (cards != other.cards) return false
        return true
    }

    /**
     * Each field is folded in with multiplier 31 in the same order that equals uses.
     */
    override fun hashCode(): Int {
        var result = trainHash.hashCode()
        result = 31 * result + selectedTypeId.hashCode()
        result = 31 * result + carTypesList.hashCode()
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + electronic.hashCode()
        result = 31 * result + cards.hashCode()
        return result
    }

    /**
     * The electronic field is printed under the label isElectronic.
     */
    override fun toString(): String {
        return "TrainSeatChooseData(trainHash=$trainHash, selectedTypeId=$selectedTypeId, " +
                "carTypesList=$carTypesList, departureDate=$departureDate, " +
                "isElectronic=$electronic, cards=$cards)"
    }
}
