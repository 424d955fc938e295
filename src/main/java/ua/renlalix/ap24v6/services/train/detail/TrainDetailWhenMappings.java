/*
 * Gives each error reason of the train detail screen a branch number for switch statements:
 * MAINTENANCE is 1, SESSION_EXPIRED is 2 and INVALID_PASSENGERS_NAME is 3. Any other reason gets
 * 0, and so does a constant missing at runtime, because its NoSuchFieldError is caught for that
 * entry alone.
 */
package ua.renlalix.ap24v6.services.train.detail;

public abstract class TrainDetailWhenMappings {
    public static final int[] ERROR_REASON_MAPPING;

    static {
        int[] reasons = new int[TrainTicketDetailViewModel.ScreenState.Error.Reason.values().length];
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
    }
}
