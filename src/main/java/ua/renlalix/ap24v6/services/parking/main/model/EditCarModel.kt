/*
 * Carries a car number with a remove flag, plus the shared key constant CAR_ARG.
 */
package ua.renlalix.ap24v6.services.parking.main.model

class EditCarModel(val remove: Boolean, val number: String) {
    companion object {
        const val CAR_ARG = "car"
    }
}
