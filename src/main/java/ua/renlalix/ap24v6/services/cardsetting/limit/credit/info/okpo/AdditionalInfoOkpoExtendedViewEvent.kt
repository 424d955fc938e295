package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressData

/** The extended company search names the address level of a field AddressFieldType. */
typealias AddressFieldType = AddressLevel

/**
 * What the user did on the extended company search: typed the code or the company name, picked an
 * address entry, or pressed next.
 */
sealed class AdditionalInfoOkpoExtendedViewEvent {
    class ChangeOkpo(val value: String) : AdditionalInfoOkpoExtendedViewEvent()
    class ChangeNameCompany(val value: String) : AdditionalInfoOkpoExtendedViewEvent()
    class ChangeAddress(val fieldType: AddressFieldType, val address: AdditionalInfoAddressData) : AdditionalInfoOkpoExtendedViewEvent()
    object ClickNext : AdditionalInfoOkpoExtendedViewEvent()
}
