/*
 * Enumerates the destinations of the credit limit flow as Destination values; home is the one
 * openCreditLimit opens. Each entry reports an empty string as its deepLink.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import ua.renlalix.core.navigation.Destination

enum class CreditLimitNav : Destination {
    home, 
    more_cards, 
    additional_info, 
    no_cards, 
    result,
    additional_docs, 
    additional_car, 
    additional_travel,
    additional_info_okpo,
    additional_info_okpo_extended,
    additional_info_okpo_extended_result,
    pdf,
    signature,
    decrease,
    countrySelect,
    doc_sign,
    doc_sign_file;

    override val deepLink: String get() = ""
}
