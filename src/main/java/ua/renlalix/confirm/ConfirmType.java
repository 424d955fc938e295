/*
 * Lists confirm kinds with lowercase constant names, so valueOf needs that exact spelling; unknown
 * comes last, and getEntries returns all constants in declaration order.
 */
package ua.renlalix.confirm;

import kotlin.enums.EnumEntriesKt;

public enum ConfirmType {
    call2bank,
    voice,
    call3digits,
    ivr,
    password,
    pin,
    sms,
    bank3ds,
    email,
    cvv,
    sanctions,
    channels,
    googlecaptcha,
    faceon,
    integrity,
    unknown;


    private static final kotlin.enums.EnumEntries<ConfirmType> entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<ConfirmType> getEntries() {
        return entries;
    }
}
