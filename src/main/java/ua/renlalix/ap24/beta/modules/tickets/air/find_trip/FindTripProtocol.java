/*
 * Declares the contract between the flight-search screen's model, presenter and view. The model
 * stores the trip type, the leg list, dates, the exact-date flag and passenger data. The presenter
 * exposes per-leg autocomplete models, factories for field presenters, and leg add/remove calls.
 * The view pairs each field with a setter that takes a value and a getter with no arguments, which
 * the presenter's `update` and `save` use in opposite directions.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import android.os.Bundle;
import android.widget.LinearLayout;

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.AutoCompleteContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.date.DateComponentContract;
import dynamic.components.elements.date.DateComponentViewImpl;

import java.util.ArrayList;
import java.util.Date;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenter;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.AutoCompleteComponentModels;

public interface FindTripProtocol {

    interface Model {

        TripTypesProtocol.TripType tripType();

        void tripType(TripTypesProtocol.TripType type);

        /**
         * Returns the live list; the presenter adds and removes legs on it directly.
         */
        ArrayList<Flight> flights();

        /**
         * Overwrites the leg at the given index, which must already exist.
         */
        void setFlight(int index, AutocompleteComponentData from, AutocompleteComponentData to, Date date);

        Date backwardDate();

        String locale();

        void dateBackward(Date date);

        /**
         * One leg of the trip; its fields stay null until `setFlight` fills them.
         */
        class Flight {

            AutocompleteComponentData from;
            AutocompleteComponentData to;
            Date date;

            public Date getDate() {
                return date;
            }

            public AutocompleteComponentData getFrom() {
                return from;
            }

            public AutocompleteComponentData getTo() {
                return to;
            }
        }

        void exactDate(boolean exact);

        boolean exactDate();

        /**
         * Sent as the request's `round_trip` field.
         */
        int roundTrip();

        void clearFlights();

        PassengersAndClassProtocol.Model passengersModel();

        /**
         * Replaces the passenger data with the given model.
         */
        void update(PassengersAndClassProtocol.Model passengersModel);

        /**
         * Third- and fourth-leg accessors kept apart from the leg list; the complex search request
         * reads legs 2 and 3 from these.
         */
        AutocompleteComponentData departure3();

        Date forwardDate3();

        AutocompleteComponentData arrival3();

        AutocompleteComponentData departure4();

        Date forwardDate4();

        AutocompleteComponentData arrival4();

    }

    /**
     * Presenter side of the screen, also usable as an `AirTicketPresenter`.
     */
    interface Presenter extends AirTicketPresenter{



        /**
         * Registers a leg's field presenters so that `submit` validates them.
         */
        void onSetFlight(AutoCompleteContract.Presenter fromPresenter, AutoCompleteContract.Presenter toPresenter, DateComponentContract.Presenter dateComponentPresenter);

        /**
         * Adds a leg and its presenters unless four legs already exist.
         */
        void addFlight(AutoCompleteContract.Presenter fromPresenter, AutoCompleteContract.Presenter toPresenter, DateComponentContract.Presenter dateComponentPresenter);

        /**
         * Removes the leg at the given index along with its presenters.
         */
        void removeFlight(int index, AutoCompleteContract.Presenter fromPresenter, AutoCompleteContract.Presenter toPresenter, DateComponentContract.Presenter dateComponentPresenter);



        void setFlight(int index, AutocompleteComponentData from, AutocompleteComponentData to, Date date);

        AutoCompleteComponentModels fromComponent();

        AutoCompleteComponentModels toComponent();

        PassengersAndClassProtocol.Model passengersModel();

        /**
         * Copies the view's current values into the model.
         */
        void save();

        void bind(View view);

        /**
         * Validates the registered fields and, if all pass, starts the flight search.
         */
        void submit();

        AutoCompleteComponentModels fromComponent2();

        AutoCompleteComponentModels toComponent2();

        AutoCompleteComponentModels fromComponent3();

        AutoCompleteComponentModels toComponent3();

        AutoCompleteComponentModels fromComponent4();

        AutoCompleteComponentModels toComponent4();

        /**
         * A true `save` puts the created presenter on the list that `submit` validates.
         */
        AutoCompleteComponentPresenterImpl getAutoCompleteComponentPresenter(AutoCompleteContract.View view, boolean save, AutoCompleteComponentModels autoCompleteComponentModels);

        void onInit();

        /**
         * Called with each date the user picks.
         */
        interface OnDateSetListener {
            void onDateSet(Date date);

        }

        /**
         * `minDate` is the starting value; `save` puts the presenter on the validation list.
         */
        DateComponentContract.Presenter getDatePresenter(DateComponentContract.View view, Date minDate, String hint, String dateBeforeMin, String dateAfterMax, String DateFormat, boolean save, OnDateSetListener onDateSetListener);

    }

    /**
     * View side; each getter returns what the user entered and the matching setter shows a model
     * value.
     */
    interface View extends AirTicketView {

        /**
         * Returns the presenter registered through the one-argument form below.
         */
        Presenter presenter();

        void presenter(FindTripProtocol.Presenter presenter);

        void backwardDate(Date date);

        AutocompleteComponentData departure();

        AutocompleteComponentData arrival();

        void departure(AutocompleteComponentData data);

        void arrival(AutocompleteComponentData data);

        void forwardDate(Date date);

        Date forwardDate();

        Date forwardDate2();

        void forwardDate2(Date date);

        void exactDate(boolean exactDate);

        boolean exactDate();

        Date backwardDate();

        void adult(int count);

        void children(int count);

        void infant(int count);

        void ticketClass(PassengersAndClassProtocol.Model.TICKET_CLASS ticket_class);

        void onResume();

        void allowAddFlight();

        void stopAddFlights();

        AutocompleteComponentData departure2();

        void departure2(AutocompleteComponentData data);

        AutocompleteComponentData arrival2();

        void arrival2(AutocompleteComponentData data);

        /**
         * Receives the full leg list after `clearFlights` when a complex trip is redrawn.
         */
        void flights(ArrayList<Model.Flight> flights);

        void onPause();

        /**
         * Shows or hides the control that removes a leg.
         */
        void setVisibilityRemoveButton(boolean isVisible);

        void clearFlights();

        boolean addFlight(int linHor, LinearLayout parentLayout, AutoCompleteComponentViewImpl fromComponent, AutocompleteComponentData fromData, AutoCompleteComponentViewImpl toComponent, AutocompleteComponentData toData, DateComponentViewImpl dateComponent, Date date);

        /**
         * Empties a passenger count field; used instead of showing zero.
         */
        void clearChildren();

        void clearInfant();

        void clearAdult();

        void showProgressBar();

        void hideProgressBar();

        /**
         * Third- and fourth-leg fields read back by `save` when those legs exist.
         */
        AutocompleteComponentData departure3();

        AutocompleteComponentData arrival3();

        Date forwardDate3();

        AutocompleteComponentData departure4();

        AutocompleteComponentData arrival4();

        Date forwardDate4();

        /**
         * Gets a Bundle with the trips, trip type, passenger model and leg count.
         */
        void showTripsList(Bundle extra);

    }

}
