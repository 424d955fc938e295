/*
 * Declares the contract for the trip-type screen: an enum of trip kinds, a view that exposes its
 * presenter, tab selection and passenger updates, and a presenter that supplies an autocomplete
 * model for each from/to slot and trip type.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.AutoCompleteComponentModels;

public interface TripTypesProtocol {

    /**
     * The presenter implementation uses each constant's ordinal as an array index, so reordering
     * constants changes which cached entry each type maps to.
     */
    enum TripType {RETURN, ONE_WAY, COMPLEX}

    interface View extends AirTicketView {
        Presenter presenter();

        boolean isTabSelected(int position);

        void update(PassengersAndClassProtocol.Model model);

    }

    /**
     * Each getter pair serves one numbered leg's departure and arrival field; the trip type
     * selects which cached model is returned.
     */
    interface Presenter {
        AutoCompleteComponentModels fromComponentModels(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        AutoCompleteComponentModels toComponentModels(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        AutoCompleteComponentModels fromComponent2Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        AutoCompleteComponentModels toComponent2Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        AutoCompleteComponentModels fromComponent3Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        AutoCompleteComponentModels toComponent3Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        AutoCompleteComponentModels fromComponent4Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        AutoCompleteComponentModels toComponent4Models(FindTripProtocol.View view, FindTripProtocol.Model model, TripType type);

        /**
         * Forwards passenger and class choices for the given trip type to the view.
         */
        void update(TripType type, PassengersAndClassProtocol.Model model);
    }
}
