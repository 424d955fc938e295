/*
 * Maps ticket-detail error reason ordinals to case numbers, MAINTENANCE to 1 and SESSION_EXPIRED
 * to 2, and every other reason keeps the array default 0.
 */
package ua.renlalix.ap24v6.services.train.passenger.services;

import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel;

// Ordinal lookup table for switches over the ticket detail error reason.
public abstract class TicketDetailErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TrainTicketDetailViewModel.ScreenState.Error.Reason.values().length];
        // Separate try blocks let a reason that is missing at run time leave its slot at 0 without
        // stopping class setup.
        try {
            mapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
