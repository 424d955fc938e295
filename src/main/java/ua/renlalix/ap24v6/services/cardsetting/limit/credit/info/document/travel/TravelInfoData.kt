package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel

import dynamic.components.elements.autoComplete.AutocompleteComponentData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile

/**
 * Mutable holder for travel form values. Every field starts null, and the dates are kept as
 * strings.
 */
class TravelInfoData(
    var destination: AutocompleteComponentData? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var passportNumber: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var visitedCountries: ArrayList<PhotoFile>? = null,
)
