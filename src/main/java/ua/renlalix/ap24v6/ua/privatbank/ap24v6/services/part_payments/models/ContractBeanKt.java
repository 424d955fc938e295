/*
 * Masks an IBAN: a 16-character "ABCD1234EFGH5678" becomes "ABCD 1234 **** 5678", and values of 8
 * or fewer characters are returned unchanged.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import kotlin.text.StringsKt;

import ua.renlalix.core.utils.DimensionUtils;

public final class ContractBeanKt {

    // Keeps the first 8 and the last 4 characters visible
    public static final String getMaskedIban(String iban){
        return DimensionUtils.orZero(Integer.valueOf(iban.length())) > 8 ? (((StringsKt.take(iban, 4) + " ") + iban.substring(4, 8)) + " **** ") + StringsKt.takeLast(iban, 4) : iban;
    }
}
