/*
 * Defines the contract between the trip-info screen and its presenter. Most View setters address a
 * cell by group index (data) and by point index within that group, which is one flight segment.
 * The presenter uses groups 0..n-1 for a forward list, or groups 0 and 4 for forward and backward
 * routes. Presenter adds the detach, next-screen and refresh entry points to BasePresenter.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trip_info;

import ua.renlalix.ap24.beta.base.BasePresenter;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;

public interface TripInfoProtocol {

    interface View extends AirTicketView {

        void setVisibleInfo(boolean visible);

        void setToolTip(String toolTip);

        void setAllowedSeats(int seats);

        /**
         * Receives the summed count of adults, children and infants.
         */
        void setOptionalInfo(int summ);

        void setCarryon(int data, int point, String carryon);

        void setBaggage(int data, int point, String baggage);

        void setNotBaggage(int data, int point);

        void setNotCarryon(int data, int point);

        void setIAirCompanyName(int data, int point, String airCompanyName);

        void setImageCompanyImage(int data, int point, String url);

        void setImageCompanyVisibility(int data, int point, boolean visible);

        void setFlightName(int data, int point, String flightName);

        void setPlaneName(int data, int point, String planeName);

        /**
         * The first argument is the group index, despite its name.
         */
        void setBackwardTravelTime(int point, long time);

        void setAmountSumm(String summ);

        void setForwardTravelTime(int point, long time);

        void setRouteTime(int data, int point, long time);

        void setVisibilityPoint(int data, int point, boolean visibility);

        void setVisibilityTransfer(int data, int point, boolean visibility);

        void setVisibilityFlight(int data, boolean visibility);

        /**
         * time is the next departure's time value minus the previous arrival's, in the units
         * getTime uses.
         */
        void setTransferTime(int data, int point, long time);

        void setBonusPlusAmount(String bonusAmount);

        void setBonusPlusVisibility(boolean visibility);

        void setFooterData(int data, int point, long time);

        void setFooterTime(int data, int point, long time);

        void setFooterPortCode(int data, int point, String portCode);

        void setFooterCityPortName(int data, int point, String city, String airport);

        void setHeaderData(int data, int point, long time);

        void setHeaderTime(int data, int point, long time);

        void setHeaderPortCode(int data, int point, String portCode);

        void setHeaderCityPortName(int data, int point, String city, String airport);

        /**
         * data can be null if called before the recommendation request has returned.
         */
        void showNextFragmentWithData(RecommendationModel.ModelData data, String sessionId, TripsModel.VariantsBean trip, TripsModel.FiltersBean filter, TripTypesProtocol.TripType tripType);

        void setVisibleProgressBar(boolean visible);

        void showErrorMessage(String message);

        void buttonMoveUp();

        void buttonMoveDown();

        /**
         * The flag sets whether inputs are enabled, not whether they are visible: false while a
         * request runs, true from setInfo.
         */
        void setEnableFields(boolean visible);

        void setComplexTravelTime(int data, long time);
    }

    interface Presenter extends BasePresenter {

        /**
         * Called when the screen goes away; afterwards view() returns null.
         */
        void fragmentDetach();

        void showNextFragment();

        void updateView();

    }
}
