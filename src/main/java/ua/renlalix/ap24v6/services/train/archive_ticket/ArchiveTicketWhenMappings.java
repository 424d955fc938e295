/*
 * Builds two lookup tables, each indexed by enum ordinal, that turn error reasons and ticket
 * states into small branch numbers from 1 to 3 for switch statements elsewhere. Any constant not
 * listed keeps the default 0, so a switch on these tables takes its default branch for that
 * constant.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel;

public abstract class ArchiveTicketWhenMappings {
    public static final int[] ERROR_REASON_MAPPING;
    public static final int[] TICKET_STATE_MAPPING;

    static {
        int[] reasons = new int[TrainTicketDetailViewModel.ScreenState.Error.Reason.values().length];
        // Each entry sits in its own try block. If a constant is absent at runtime, the
        // NoSuchFieldError affects only that entry, which stays 0, instead of failing the whole
        // static initialiser.
        try {
            reasons[TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            reasons[TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            reasons[TrainTicketDetailViewModel.ScreenState.Error.Reason.INVALID_PASSENGERS_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        ERROR_REASON_MAPPING = reasons;
        // The same scheme is used for ticket states; ACTIVE and OTHER are not listed, so they stay
        // 0.
        int[] states = new int[TicketState.values().length];
        try {
            states[TicketState.REFUNDING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            states[TicketState.REFUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            states[TicketState.REFUNDED_ALT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        TICKET_STATE_MAPPING = states;
    }
}
