/*
 * Sixteen template kinds, each carrying a lowercase string key that getValue returns; getEntries
 * gives the constants in declaration order.
 */
package ua.renlalix.ap24v6.services.templates;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TemplateType {
    P2P("p2p"),
    MOBIPAY("mobipay"),
    BIPLAN("biplan"),
    CHARITY("charity"),
    INSTALLMENT("installment"),
    CREDITS("credits"),
    TRANSACTIONS("transactions"),
    AVTO("avto"),
    MARKET("market"),
    OTHER("other"),
    CARD_REPL("card_repl"),
    IBAN("iban"),
    FROM_ENVELOPE("from_env"),
    TO_ENVELOPE("to_env"),
    TO_ENVELOPE_OTHER("to_env_others"),
    SUBSCRIPTIONS("subscriptions");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Keys do not always match the constant name: FROM_ENVELOPE is "from_env" and
     * TO_ENVELOPE_OTHER is "to_env_others", so match on getValue, not name().
     */
    private final String value;

    TemplateType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
