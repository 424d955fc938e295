/*
 * Drives the archived air ticket detail screen. Each resume calls view.showData, requests details
 * for model.id() through the inherited doOperation helper, and fills the view with status,
 * flights, passengers and email taken straight from the model. When the request succeeds the
 * result is stored with model.info and only the tooltip list is redrawn from it. The progress bar
 * is shown when the operation starts and hidden on success or error. How the flights are laid out
 * depends on the trip type held by the model.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenterImpl;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAction;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.ui.BasePresenter;

class ArchiveTicketInfoPresenter extends AirTicketPresenterImpl implements ArchiveTicketInfo.Presenter {

    private ArchiveTicketInfo.Model model;
    private ArchiveTicketInfo.View  view;

    public ArchiveTicketInfoPresenter(ArchiveTicketInfo.Model model, ArchiveTicketInfo.View view) {
        this.model = model;
        this.view = view;
    }

    private void loadCards() {

        doOperation(getAirTicketsPojoProxyCommonOperation(
                "aviatickets",
                new BaseAction("cardsList"),
                ArchiveTicketInfoModel.CardsList.class,
                new BasePresenter.Listener<ArchiveTicketInfoModel.CardsList>() {

                    @Override
                    public boolean onAnyOperationError(int error_code, String error_message) {
                        return false;
                    }

                    @Override
                    public void onPostOperation(ArchiveTicketInfoModel.CardsList result) {

                    }

                    @Override
                    public void onStartOperation() {

                    }
                }
        ));

    }

    /**
     * Fetches details for one ticket; the id travels as a string inside LoadTicketInfoAction. The
     * spinner shown in onStartOperation is hidden on both the error and success paths. On success
     * the result is saved into the model before updateInfo reads its tooltips, so that order must
     * stay.
     */
    private void loadTicketInfo(int ticketId) {

        doOperation(getAirTicketsPojoProxyCommonOperation(
                "aviatickets",
                new LoadTicketInfoAction(String.valueOf(ticketId)),
                ArchiveTicketInfoModel.TicketInfo.class,
                new BasePresenter.Listener<ArchiveTicketInfoModel.TicketInfo>() {

                    @Override
                    public boolean onAnyOperationError(int error_code, String error_message) {

                        view.hideProgressBar();

                        return true;
                    }

                    @Override
                    public void onPostOperation(ArchiveTicketInfoModel.TicketInfo result) {

                        view.hideProgressBar();

                        model.info(result);

                        updateInfo();
                    }

                    @Override
                    public void onStartOperation() {

                        view.showProgressBar();
                    }
                }
        ));
    }

    /**
     * Shows each leg of a multi-leg trip at its own index, so leg i lands in forward slot i; a
     * null list shows nothing.
     */
    private void showComplex() {

        ArchiveTicketsListPresenter.Flight[] forwardList = model.forwardList();

        if (forwardList != null) {

            for (int i = 0; i < forwardList.length; i++) {
                view.showForwardFlight(i, forwardList[i]);
            }
        }

    }

    /**
     * Picks the layout by trip type; any type other than ONE_WAY, RETURN or COMPLEX leaves the
     * flight area untouched.
     */
    private void showFlights() {

        if (model.type() == TripTypesProtocol.TripType.ONE_WAY) {

            showOneWay();

        } else if (model.type() == TripTypesProtocol.TripType.RETURN) {

            showReturn();

        } else if (model.type() == TripTypesProtocol.TripType.COMPLEX) {

            showComplex();
        }

    }

    private void showOneWay() {

        view.showForwardFlight(0, model.forward());
    }

    private void showPassengers() {

        // Clearing first keeps a repeated onResume from adding the same passengers twice.
        view.clearPassengers();

        ArchiveTicketsListPresenter.Passenger[] passengers = model.passengers();

        if (passengers != null) {

            for (ArchiveTicketsListPresenter.Passenger p : passengers) {

                // The number shown is computed by Utils.getPassengerNumber from the whole array
                // and this passenger.
                int passengerNumber = Utils.getPassengerNumber(passengers, p);

                view.addPassenger(p, passengerNumber);
            }
        }
    }

    /**
     * A return trip uses forward slot 0 plus the separate backward slot.
     */
    private void showReturn() {

        view.showForwardFlight(0, model.forward());
        view.showBackwardFlight(model.backward());
    }

    private void showStatus() {

        view.setCard(model.card());
        view.setDate(model.date());
        view.setStatus(model.status(), model.statusId());
        view.setBookingCode(model.bookingCode());
        view.setAmount(model.amount());
    }

    /**
     * Rebuilds the tooltip list from the loaded ticket info; clearing first avoids duplicates
     * across reloads, and a null list leaves it empty.
     */
    private void updateInfo() {

        view.clearToolTips();

        if (model.FlightTooltips() != null) {
            for (ArchiveTicketInfoModel.FlightTooltip tooltip : model.FlightTooltips()) {
                view.addTooltip(tooltip.getTooltip());
            }
        }

    }

    @Override
    public void onResume() {

        view.showData();

        // The load's result only feeds the tooltips; the calls below read fields the model already
        // holds and don't depend on onPostOperation.
        loadTicketInfo(model.id());
        showStatus();
        showFlights();
        showPassengers();

        view.showEmail(model.email());
    }

    @Override
    public ArchiveTicketInfo.View view() {
        return view;
    }

    /**
     * Action named "getTicketInfo" that carries the requested ticket id as a string.
     */
    private static class LoadTicketInfoAction extends BaseAction {

        private String ticketId;

        public LoadTicketInfoAction(String ticketId) {

            super("getTicketInfo");

            this.ticketId = ticketId;
        }

    }// class LoadTicketInfoAction

}
