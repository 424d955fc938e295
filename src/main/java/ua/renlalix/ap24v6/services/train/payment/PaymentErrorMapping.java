/*
 * Maps the detail screen's error reason ordinals to payment case numbers: MAINTENANCE 1,
 * SESSION_EXPIRED 2 and INVALID_PASSENGERS_NAME 3. Any other reason stays at 0.
 */
package ua.renlalix.ap24v6.services.train.payment;

import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel;

// Ordinal lookup table for switches over the payment error reason.
public abstract class PaymentErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TrainTicketDetailViewModel.ScreenState.Error.Reason.values().length];
        // A reason absent at run time throws NoSuchFieldError here, which is caught so its slot
        // stays at 0 and the later entries are still filled.
        try {
            mapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrainTicketDetailViewModel.ScreenState.Error.Reason.INVALID_PASSENGERS_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
