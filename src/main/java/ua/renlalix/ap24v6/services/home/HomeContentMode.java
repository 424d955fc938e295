/*
 * Defines six modes for the home content list and holds read-only lists of product code strings
 * grouped by kind: bank account, credit, loyalty, deposit and envelope. The lists are static and
 * fixed, so they can be read from anywhere without building the enum's entries.
 */
package ua.renlalix.ap24v6.services.home;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntriesKt;

import java.io.Serializable;
import java.util.List;

import kotlin.enums.EnumEntries;

public enum HomeContentMode implements Serializable {
    ONLY_CARDS,
    ONLY_ENVELOPE,
    CARDS_ENVELOPES,
    CARDS_ACCOUNTS,
    CARDS_ACCOUNTS_ENVELOPES,
    EMPTY_LIST;

    public static EnumEntries<HomeContentMode> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Kotlin listOf yields read-only lists, so callers must copy a list before changing it.
     */
    public static final List<String> bankAccountProducts = CollectionsKt.listOf("CABR", "TECB", "TECH", "TEDP", "TEK", "TEKO", "TT", "UMC");
    public static final List<String> creditProducts = CollectionsKt.listOf("BAD", "OCH");
    public static final List<String> loyaltyProducts = CollectionsKt.listOf("BON", "BPM", "CBWG");
    public static final List<String> depositsProducts = CollectionsKt.listOf("DDND", "DE00", "DEN0", "DEP", "DP00", "DPBN", "DPN0", "DPR0", "DPSV", "DPSV", "SBS", "SBSV");
    public static final List<String> envelopeProducts = CollectionsKt.listOf("KDKV");
}
