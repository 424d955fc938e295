/*
 * Maps TicketStatus ordinals to switch case numbers. Each case number is the ordinal plus one, so
 * BUYING is 1 and ERROR is 4. Each slot is filled in its own try block that ignores
 * NoSuchFieldError, so a missing constant leaves its slot at 0, which matches no case.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed;

import ua.renlalix.ap24v6.services.train.archive.TicketStatus;

public abstract class TicketStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] statusMap = new int[TicketStatus.values().length];
        try {
            statusMap[TicketStatus.BUYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TicketStatus.BOUGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TicketStatus.TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TicketStatus.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMap;
    }
}
