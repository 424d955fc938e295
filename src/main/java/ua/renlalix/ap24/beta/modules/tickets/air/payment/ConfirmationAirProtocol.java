/*
 * Contract between the air confirmation screen and its presenter. View methods that take an int
 * index write into a numbered flight slot, and the presenter fills slots such as 0 and 4. The
 * presenter drives the view through the setters, while the show methods hand off to the next
 * screen. The Model interface declares no members.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.payment;

import dynamic.components.elements.cards.CardsComponentPresenterImpl;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.base.BasePresenter;

public interface ConfirmationAirProtocol {

    interface Model {}

    interface View extends AirTicketView{
        /**
         * Index is the same flight slot number used by all the per-slot setters below.
         */
        void setVisibilityFlight(int index,boolean b);
        void setDepartureCode(int i,String departureCode);
        void setArrivalCode(int i,String arrivalCode);
        void setTransferCount(int i,int count);
        void setDepartureTime(int i,long time);
        void setArrivalTime(int i,long time);
        void setDepartureData(int i,long time);
        void setArrivalData(int i,long time);
        void setVisibilityTransfer(int i,boolean b);
        void setTravelTime(int i,long hours,long min);
        void setFocusCardList();
        /**
         * Called with false while a payment request runs and with true once it ends.
         */
        void setEnableFields(boolean enable);
        void setVisibilityProgress(boolean visible);
        void setTicketsSumm(String summ);
        void setGuarantSumm(String summ);
        void setBaggageSumm(String summ);
        void setInsuranceSumm(String summ);
        void setTotalSumm(String summ);
        void showErrorMessage(String message);
        /**
         * Ref comes from the payment reply when confirmation is required, and summ is the total
         * with two decimals.
         */
        void showConfirmeService(String ref, TripsModel.VariantsBean trip, TripsModel.FiltersBean filter,
                                 String summ, String email);
        /**
         * Summ is the total as plain double text, and fSumm is the same total with two decimals.
         */
        void showPaymentScreen(TripsModel.VariantsBean trip, TripsModel.FiltersBean filter, String summ, String email,
                               String fSumm);
    }

    interface Presenter extends BasePresenter{
        void fragmentDetach();
        /**
         * Requires the card list presenter set through initCardListPresenter.
         */
        void startPay(String cardId);
        void updateView();
        void initCardListPresenter(CardsComponentPresenterImpl presenter);
    }
}
