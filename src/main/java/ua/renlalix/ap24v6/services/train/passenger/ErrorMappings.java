/*
 * Builds two case-number tables when the class loads: one indexed by the ordinal of the detail
 * view model's error Reason and one by TicketStep ordinal. Each slot is filled in its own try, so
 * a constant absent at run time leaves its slot 0 rather than aborting the rest.
 */
package ua.renlalix.ap24v6.services.train.passenger;

import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel;

public abstract class ErrorMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The table is sized by the full Reason count, so any reason other than the three listed
        // here keeps 0.
        int[] reasonMapping = new int[TrainTicketDetailViewModel.ScreenState.Error.Reason.values().length];
        try {
            reasonMapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.INVALID_PASSENGERS_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = reasonMapping;

        // TicketStep is declared BOOKING, PASSENGER, SERVICE, so this table is [1, 2, 3].
        int[] stepMapping = new int[TicketStep.values().length];
        try {
            stepMapping[TicketStep.BOOKING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMapping[TicketStep.PASSENGER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stepMapping[TicketStep.SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = stepMapping;
    }
}
