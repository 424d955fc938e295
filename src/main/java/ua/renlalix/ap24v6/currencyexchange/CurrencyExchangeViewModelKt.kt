/*
 * Maps a currency code to its description string resource and writes it onto the model. The
 * JvmName fixes the class name that Java callers see.
 */
@file:JvmName("CurrencyExchangeViewModelKt")

package ua.renlalix.ap24v6.currencyexchange

import androidx.annotation.StringRes
import ua.renlalix.ap24.R

/**
 * Changes and returns the same model, so it can be used inside map. A code not listed here, or a
 * null currency, sets currencyDescription to null and clears any earlier value.
 */
fun setCurrencyDescription(model: CurrencyExchangeModel): CurrencyExchangeModel {
    @StringRes
    val description = when (model.currency) {
        "AUD" -> R.string.AUD_description;
        "BYR" -> R.string.BYR_description;
        "CAD" -> R.string.CAD_description;
        "CHF" -> R.string.CHF_description;
        "CZK" -> R.string.CZK_description;
        "DKK" -> R.string.DKK_description;
        "EUR" -> R.string.eur_description;
        "GBP" -> R.string.GBP_description;
        "HRK" -> R.string.HRK_description;
        "HUF" -> R.string.HUF_description;
        "ILS" -> R.string.ILS_description;
        "JPY" -> R.string.JPY_description;
        "LTL" -> R.string.LTL_description;
        "LVL" -> R.string.LVL_description;
        "NOK" -> R.string.NOK_description;
        "PLN" -> R.string.PLN_description;
        "RUB" -> R.string.rur_description;
        "SEK" -> R.string.SEK_description;
        "SKK" -> R.string.SKK_description;
        "USD" -> R.string.usd_description;
        else -> null
    }

    model.currencyDescription = description
    return model
}
