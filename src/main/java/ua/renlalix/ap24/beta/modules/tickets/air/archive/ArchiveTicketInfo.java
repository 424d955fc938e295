/*
 * Defines the contract for the archived air ticket detail screen. The Model wraps one ticket and
 * the tooltip info fetched for it. The View receives each piece of that ticket to display. The
 * Presenter is driven by the view's onResume. In the fragment shown, onResume is called on every
 * resume and again from the retry button. Forward flights are drawn by index, and the backward
 * flight has its own call.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.ui.BasePresenter;

interface ArchiveTicketInfo {
    interface Presenter extends BasePresenter {
        void onResume();
    }

    interface Model {
        String STATUS_CANCELLED = "C";

        ArchiveTicketsListPresenter.Flight[] forwardList();

        void info(ArchiveTicketInfoModel.TicketInfo info);

        TripTypesProtocol.TripType type();

        ArchiveTicketsListPresenter.Flight forward();

        ArchiveTicketsListPresenter.Flight backward();

        String status();

        String bookingCode();

        String statusId();

        String email();

        String card();

        double amount();

        long date();

        ArchiveTicketsListPresenter.Passenger[] passengers();

        int id();

        /**
         * In the model shown, this returns null until info() has stored a response.
         */
        ArchiveTicketInfoModel.FlightTooltip[] FlightTooltips();
    }

    interface View extends AirTicketView {
        void showData();

        void showError();

        void showBackwardFlight(ArchiveTicketsListPresenter.Flight flight);

        /**
         * The fragment has layouts only for indices 0 to 3 and ignores any other index.
         */
        void showForwardFlight(int index, ArchiveTicketsListPresenter.Flight flight);

        void setCard(String card);

        void setStatus(String status, String statusId);

        void setDate(long date);

        void setAmount(double amount);

        void setBookingCode(String code);

        /**
         * Rows are appended in call order, and clearPassengers empties them before a refill.
         */
        void addPassenger(ArchiveTicketsListPresenter.Passenger passenger, int passengerNumber);

        void clearPassengers();

        void showEmail(String email);

        void showProgressBar();

        void hideProgressBar();

        void addTooltip(String tooltip);

        void clearToolTips();
    }
}
