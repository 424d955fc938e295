/*
 * Holds fixed lists of card status code strings, grouped into expired, active, pending, declined,
 * bad, blocked and other sets, all built once when the class loads. Several public names at the
 * end alias the same list objects rather than copies of them.
 */
package ua.renlalix.p24core.cards.models;


import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CardStatusCodes {
    public static final List expiredCodes = CollectionsKt.listOf(new String[]{"DDND", "DE00", "DEN0", "DEP", "DP00", "DPBN", "DPN0", "DPR0",
            "DPSV", "KPLK", "SBS", "SBSV"});
    public static final List activeCodes = CollectionsKt.listOf(new String[]{"CABR", "TECB", "TECH", "TEDP", "TEK", "TEKO", "TT", "UMC"});
    public static final List pendingCodes = CollectionsKt.listOf(new String[]{"BON", "BPM", "CBWG"});
    public static final List bonCodes = CollectionsKt.listOf("BON");
    /**
     * Numeric codes are kept as strings, so a lookup must compare text such as "10", not an int.
     */
    public static final List declineCodes = CollectionsKt.listOf(new String[]{"0", "2", "3", "4", "8", "10", "12", "15", "NACT", "LOST", "STLC",
            "CLCP", "SLAC", "NOAU", "SCMD", "CLSB", "CLSC", "DELD", "BADC", "A", "REFI", "NEW", "C", "F", "EXPC"});
    public static final List badCodes = CollectionsKt.listOf(new String[]{"BAD", "OCH"});
    /**
     * KPLK is also in expiredCodes, so it ends up in allBlockedCodes as well.
     */
    public static final List blockedCodes = CollectionsKt.listOf("KPLK");
    public static final ArrayList allBlockedCodes;
    public static final List kdkvCodes;
    public static final List diaCodes;

    static {
        // Concatenation of expiredCodes and badCodes
        Iterable sources = (Iterable) CollectionsKt.listOf(new List[]{expiredCodes, badCodes});
        // Receives every expiredCodes entry and then every badCodes entry, 12 + 2 = 14 items, with
        // duplicates kept.
        ArrayList list = new ArrayList<>();
        for (Iterable source : (Iterable<Iterable>) sources) {
            CollectionsKt.addAll(list, source);
        }
        allBlockedCodes = list;
        kdkvCodes = CollectionsKt.listOf("KDKV");
        diaCodes = CollectionsKt.listOf(new String[]{"DIA1", "DIA2", "DIA3"});
    }

    /** The lists under the names the card views and filters use. */
    public static final List listKartaEssenseOrFOP = activeCodes;
    /**
     * These aliases are declared after the static block, so they read the filled allBlockedCodes;
     * above it they would be null, since static initializers run in textual order. All three share
     * one ArrayList instance.
     */
    public static final List listKartaBlocked = allBlockedCodes;
    public static final List statuses = allBlockedCodes;
    public static final List DEFAULT = allBlockedCodes;
}
