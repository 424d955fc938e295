/*
 * Builds two lookup tables that turn enum ordinals into switch case numbers. One table covers
 * TicketStatus and the other covers the detail screen's error Reason. Each array is sized to its
 * enum and indexed by ordinal. Any slot that is not filled stays 0, which matches no case.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed;

import ua.renlalix.ap24v6.services.train.archive.TicketStatus;
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel;

public abstract class ArchiveStatusSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // TicketStatus declares BUYING, BOUGHT, TIMEOUT, ERROR as ordinals 0 to 3, so this array
        // becomes [1, 3, 2, 4]. For example, TIMEOUT (ordinal 2) maps to case 2 and BOUGHT
        // (ordinal 1) maps to case 3.
        int[] statusMap = new int[TicketStatus.values().length];
        // Each assignment sits in its own try block that swallows NoSuchFieldError. If a constant
        // is absent at run time, only that slot stays 0 and class initialisation does not fail.
        try {
            statusMap[TicketStatus.BUYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TicketStatus.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TicketStatus.BOUGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TicketStatus.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMap;
        // Only three Reason constants get cases 1 to 3. Any other Reason value keeps 0 and falls
        // to the default branch.
        int[] reasonMap = new int[TrainTicketDetailViewModel.ScreenState.Error.Reason.values().length];
        try {
            reasonMap[TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMap[TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMap[TrainTicketDetailViewModel.ScreenState.Error.Reason.INVALID_PASSENGERS_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = reasonMap;
    }
}
