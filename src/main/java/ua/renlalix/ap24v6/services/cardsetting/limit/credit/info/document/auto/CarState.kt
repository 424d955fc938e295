/*
 * Holds the values entered for one car: brand, model and year as autocomplete selections, text
 * fields for VIN, number and passport serial and number, an insurance date and photos.
 * insuranceDate and photos cannot be reassigned, though the photo list itself can still change.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import dynamic.components.elements.autoComplete.AutocompleteComponentData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile

data class CarState(
    var brand: AutocompleteComponentData? = null,
    var model: AutocompleteComponentData? = null,
    var vin: String = String(),
    var number: String = String(),
    var serialPassport: String = String(),
    var numberPassport: String = String(),
    var year: AutocompleteComponentData? = null,
    val insuranceDate: String = String(),
    val photos: ArrayList<PhotoFile> = arrayListOf()
)
