/*
 * Function object that routes a result to one of two static helpers of
 * TrainTicketsPassengerViewModel, chosen by the mode fixed at construction.
 */
package ua.renlalix.ap24v6.services.train.passenger;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean;
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean;

public final class PassengerViewModelCallback implements Function1 {
    public final TrainTicketsPassengerViewModel viewModel;
    public final int mode;

    public PassengerViewModelCallback(TrainTicketsPassengerViewModel viewModel, int i) {
        this.mode = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 casts the argument to TrainTicketsPassengerUserInfoBean; every other mode casts
        // it to TrainTicketsBookingOneWayBean, so a mismatched argument throws ClassCastException.
        switch (mode) {
            case 0:
                return TrainTicketsPassengerViewModel.loadTrainTicketsPassengerUserInfo$lambda$3(viewModel, (TrainTicketsPassengerUserInfoBean) obj);
            default:
                return TrainTicketsPassengerViewModel.handleOneWayTicketBooking$lambda$7(viewModel, (TrainTicketsBookingOneWayBean) obj);
        }
    }
}
