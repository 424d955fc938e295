package ua.renlalix.p24core.cards.models;

import com.google.android.gms.internal.mlkit_vision_common.S2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Status code lists for classifying cards. A code can sit in several lists, for example "BON" in
 * both pendingCodes and bonCodes, and "KPLK" in both expiredCodes and blockedCodes.
 */
public abstract class CardStatusCodes {
    public static final List expiredCodes = S2.g(new String[]{"DDND", "DE00", "DEN0", "DEP", "DP00", "DPBN", "DPN0", "DPR0",
            "DPSV", "KPLK", "SBS", "SBSV"});
    public static final List activeCodes = S2.g(new String[]{"CABR", "TECB", "TECH", "TEDP", "TEK", "TEKO", "TT", "UMC"});
    public static final List pendingCodes = S2.g(new String[]{"BON", "BPM", "CBWG"});
    public static final List bonCodes = S2.f("BON");
    public static final List declineCodes = S2.g(new String[]{"0", "2", "3", "4", "8", "10", "12", "15", "NACT", "LOST", "STLC",
            "CLCP", "SLAC", "NOAU", "SCMD", "CLSB", "CLSC", "DELD", "BADC", "A", "REFI", "NEW", "C", "F", "EXPC"});
    public static final List badCodes = S2.g(new String[]{"BAD", "OCH"});
    public static final List blockedCodes = S2.f("KPLK");
    public static final ArrayList allBlockedCodes;
    public static final List kdkvCodes;
    public static final List diaCodes;

    static {
        // Concatenation of expiredCodes and badCodes
        Iterable sources = (Iterable) S2.g(new List[]{expiredCodes, badCodes});
        // Filled before kdkvCodes and diaCodes are assigned. It ends up with the 12 expired codes
        // followed by the 2 bad codes.
        ArrayList list = new ArrayList<>();
        for (Iterable source : (Iterable<Iterable>) sources) {
            CollectionsKt.addAll(list, source);
        }
        // Declared as a mutable ArrayList, unlike the other lists.
        allBlockedCodes = list;
        kdkvCodes = S2.f("KDKV");
        diaCodes = S2.g(new String[]{"DIA1", "DIA2", "DIA3"});
    }

    /** The lists under the names the card views and filters use. */
    public static final List listKartaEssenseOrFOP = activeCodes;
    public static final List listKartaBlocked = allBlockedCodes;
    public static final List statuses = allBlockedCodes;
    public static final List DEFAULT = allBlockedCodes;
}
