/*
 * Wraps one of two input widgets behind ValidatableComponent. The untyped data field is cast back
 * in each method according to the subclass. P24Data holds a CardRefillFragment, always validates
 * and yields a CardInfo2. MoneyData holds a PhoneComponentView, delegates validation to it and
 * yields a PhoneData.
 */
package ua.renlalix.ap24v6.services.mobipay

import dynamic.components.ValidatableComponent
import dynamic.components.elements.phone.PhoneComponentView
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.p24core.cards.ui.CardInfo2

sealed class MobiPayFieldComponent<T>(private val data: Any) : ValidatableComponent<T> {

    /**
     * The unchecked cast holds because each subclass fixes T to the type its branch builds:
     * CardInfo2 for P24Data and PhoneData for MoneyData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData(): T {
        return when (this) {
            is P24Data -> {
                val cardRefillFragment = this.data as CardRefillFragment
                CardInfo2(
                    number = cardRefillFragment.params.cardIdAndNumber.number,
                    cardId = cardRefillFragment.params.cardIdAndNumber.id,
                )
            }

            is MoneyData -> {
                val moneyComponent = data as PhoneComponentView
                // With no country chosen, the country code defaults to "UA" and mask and dial code
                // to empty strings.
                val countryData = moneyComponent.viewState.country
                PhoneData(
                    phone = moneyComponent.data,
                    countryCode = countryData?.internationalCountryName ?: "UA",
                    mask = countryData?.mask ?: "",
                    dialCode = countryData?.dialCode ?: ""
                )
            }
        } as T
    }


    override fun validate(): Boolean {
        // The card branch has nothing to check, so it always returns true.
        return when (this) {
            is P24Data -> true
            is MoneyData -> {
                val moneyComponent = data as PhoneComponentView
                moneyComponent.validate()
            }
        }
    }

    class P24Data(cardRefillFragment: CardRefillFragment) : MobiPayFieldComponent<CardInfo2>(cardRefillFragment)

    class MoneyData(moneyComponent: PhoneComponentView) : MobiPayFieldComponent<PhoneData>(moneyComponent)

}
