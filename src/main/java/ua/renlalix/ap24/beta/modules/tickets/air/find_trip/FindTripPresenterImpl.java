/*
 * Drives a flight-search form. The model holds up to four flight legs, dates, an exact-date flag
 * and passenger data. `update` copies the model into the view, and `save` reads the view back into
 * the model before any leg change or search. The constructor fetches eight autocomplete model sets
 * from the trip-type presenter, and the getters hand them out unchanged. Child autocomplete and
 * date presenters are gathered in a list so that `submit` can validate them all before it saves
 * and sends the search request, whose result goes to the view as a Bundle.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import android.os.Bundle;

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.autoComplete.AutoCompleteContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.date.DateComponentContract;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewState;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.transport.OnGenericOperationResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ua.renlalix.ap24.beta.ui.BasePresenter;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenterImpl;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.AutoCompleteComponentModels;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAction;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public class FindTripPresenterImpl extends AirTicketPresenterImpl implements FindTripProtocol.Presenter {

    /**
     * Bundle key under which the trip type is passed to the trip list; `submit` also uses literal
     * keys for the other extras.
     */
    public static final String TRIP_TYPE = "trip_type";

    /**
     * From/to autocomplete models for legs one to four, fetched once in the constructor for the
     * fixed trip type.
     */
    private AutoCompleteComponentModels fromComponentModels;
    private AutoCompleteComponentModels toComponentModels;
    private AutoCompleteComponentModels fromComponent2Models;
    private AutoCompleteComponentModels toComponent2Models;
    private AutoCompleteComponentModels fromComponent3Models;
    private AutoCompleteComponentModels toComponent3Models;
    private AutoCompleteComponentModels fromComponent4Models;
    private AutoCompleteComponentModels toComponent4Models;

    private final TripTypesProtocol.TripType tripType;
    private FindTripProtocol.View view;
    private FindTripProtocol.Model model;
    /**
     * Child presenters that `submit` validates. `addChildPresenters` skips duplicates, but the two
     * factory methods below append without checking.
     */
    private ArrayList<BaseComponentElementContract.Presenter> presenters = new ArrayList<>();

    /**
     * Each presenter of a leg is added only if absent, so calling `onSetFlight` or `addFlight`
     * again for the same leg does not make `submit` validate it twice.
     */
    private void addChildPresenters(AutoCompleteContract.Presenter fromPresenter, AutoCompleteContract.Presenter toPresenter, DateComponentContract.Presenter dateComponentPresenter) {
        if (!presenters.contains(fromPresenter))
            presenters.add(fromPresenter);
        if (!presenters.contains(toPresenter))
            presenters.add(toPresenter);
        if (!presenters.contains(dateComponentPresenter))
            presenters.add(dateComponentPresenter);
    }

    private AutoCompleteComponentModels getAutoCompleteComponentModels() {
        return new AutoCompleteComponentModels(view, model);
    }

    @Override
    public void onInit() {
        // Fills the view from the model; the model must already hold leg 0, and leg 1 for complex
        // trips.
        update();
    }


    FindTripPresenterImpl(TripTypesProtocol.Presenter tripTypePresenter, TripTypesProtocol.TripType tripType, FindTripProtocol.Model model, FindTripProtocol.View view) {
        this.tripType = tripType;
        this.model = model;
        this.view = view;
        fromComponentModels = tripTypePresenter.fromComponentModels(view, model, tripType);
        toComponentModels = tripTypePresenter.toComponentModels(view, model, tripType);
        fromComponent2Models = tripTypePresenter.fromComponent2Models(view, model, tripType);
        toComponent2Models = tripTypePresenter.toComponent2Models(view, model, tripType);
        fromComponent3Models = tripTypePresenter.fromComponent3Models(view, model, tripType);
        toComponent3Models = tripTypePresenter.toComponent3Models(view, model, tripType);
        fromComponent4Models = tripTypePresenter.fromComponent4Models(view, model, tripType);
        toComponent4Models = tripTypePresenter.toComponent4Models(view, model, tripType);
    }

    @Override
    public void bind(FindTripProtocol.View view) {
        // Hands this presenter to the given view; the view stored by the constructor is not
        // replaced.
        view.presenter(this);
    }

    @Override
    public void addFlight(AutoCompleteContract.Presenter fromPresenter, AutoCompleteContract.Presenter toPresenter, DateComponentContract.Presenter dateComponentPresenter) {
        // Saves first so values typed into the shown legs reach the model before `update` redraws
        // every field from it.
        save();

        // Caps the list at four legs. For example, with 3 legs a fourth is added and the check
        // below then stops further adds; with 4 nothing is added.
        if (model.flights().size() < 4) {
            model.flights().add(new FindTripProtocol.Model.Flight());
            addChildPresenters(fromPresenter, toPresenter, dateComponentPresenter);
            update();
        }

        // Checked after the add so that reaching four in this same call disables adding at once.
        if (model.flights().size() == 4) {
            view.stopAddFlights();
        }
    }

    @Override
    public void removeFlight(int index, AutoCompleteContract.Presenter fromPresenter, AutoCompleteContract.Presenter toPresenter, DateComponentContract.Presenter dateComponentPresenter) {
        save();

        // Index must be within the list, otherwise `ArrayList` throws; `save` has already run, so
        // the remaining legs keep their typed values.
        model.flights().remove(index);
        // Drops the leg's presenters so `submit` no longer validates fields that are gone; absent
        // entries are ignored by `remove`.
        presenters.remove(fromPresenter);
        presenters.remove(toPresenter);
        presenters.remove(dateComponentPresenter);
        update();
    }

    @Override
    public void onSetFlight(AutoCompleteContract.Presenter fromPresenter, AutoCompleteContract.Presenter toPresenter, DateComponentContract.Presenter dateComponentPresenter) {
        // Registers an existing leg's presenters for validation without touching the model.
        addChildPresenters(fromPresenter,toPresenter, dateComponentPresenter);
    }

    /**
     * Copies the model into the view; `get(0)` and, for complex trips, `get(1)` throw if those
     * legs are missing.
     */
    private void update() {
        view.departure(model.flights().get(0).getFrom());
        view.arrival(model.flights().get(0).getTo());
        view.forwardDate(model.flights().get(0).getDate());

        // A null backward date is skipped, so the view keeps whatever it already shows.
        if (model.backwardDate() != null) {
            view.backwardDate(model.backwardDate());
        }

        view.exactDate(model.exactDate());

        // A count of zero clears the field instead of showing 0; the same holds for children and
        // infants below.
        if (model.passengersModel().getAdult() != 0)
            view.adult(model.passengersModel().getAdult());
        else
            view.clearAdult();

        if (model.passengersModel().getChildren() != 0)
            view.children(model.passengersModel().getChildren());
        else
            view.clearChildren();

        if (model.passengersModel().getInfant() != 0)
            view.infant(model.passengersModel().getInfant());
        else
            view.clearInfant();

        view.ticketClass(model.passengersModel().ticketClass());

        // Complex trips show leg 2 in fixed fields, then clear and redraw the whole leg list.
        if (tripType == TripTypesProtocol.TripType.COMPLEX) {
            view.departure2(model.flights().get(1).getFrom());
            view.arrival2(model.flights().get(1).getTo());
            view.forwardDate2(model.flights().get(1).getDate());

            view.clearFlights();
            view.flights(model.flights());

            // Adding stays enabled while fewer than four legs exist.
            if (model.flights().size() < 4) {
                view.allowAddFlight();
            } else {
                view.stopAddFlights();
            }

            // The remove control is shown only when there are more than the two fixed legs, e.g. 3
            // legs shows it and 2 hides it.
            if (model.flights().size() > 2) {
                view.setVisibilityRemoveButton(true);
            } else {
                view.setVisibilityRemoveButton(false);
            }

        }

        view.exactDate(model.exactDate());

    }

    @Override
    public AutoCompleteComponentModels fromComponent() {
        return fromComponentModels;
    }

    @Override
    public AutoCompleteComponentModels toComponent() {
        return toComponentModels;
    }

    @Override
    public AutoCompleteComponentModels fromComponent2() {
        return fromComponent2Models;
    }

    @Override
    public AutoCompleteComponentModels toComponent2() {
        return toComponent2Models;
    }

    @Override
    public AutoCompleteComponentModels fromComponent3() {
        return fromComponent3Models;
    }

    @Override
    public AutoCompleteComponentModels toComponent3() {
        return toComponent3Models;
    }

    @Override
    public AutoCompleteComponentModels fromComponent4() {
        return fromComponent4Models;
    }

    @Override
    public AutoCompleteComponentModels toComponent4() {
        return toComponent4Models;
    }

    /**
     * Returns the model's own passenger object, not a separate one.
     */
    @Override
    public PassengersAndClassProtocol.Model passengersModel() {
        return model.passengersModel();
    }

    @Override
    public void save() {
        // Reads the form into the model: exact flag, trip type, backward date, then each existing
        // leg.
        model.exactDate(view.exactDate());
        model.tripType(tripType);
        model.dateBackward(view.backwardDate());
        setFlights();
    }

    /**
     * Reads only legs that exist in the model. For example, with 3 legs, indexes 0, 1 and 2 are
     * filled from the first, second and third set of view fields, and the fourth set is ignored.
     */
    private void setFlights() {
        if (!model.flights().isEmpty()) {
            setFlight(0, view.departure(), view.arrival(), view.forwardDate());
        }
        if (model.flights().size() > 1) {
            setFlight(1, view.departure2(), view.arrival2(), view.forwardDate2());
        }
        if (model.flights().size() > 2) {
            setFlight(2, view.departure3(), view.arrival3(), view.forwardDate3());
        }
        if (model.flights().size() > 3) {
            setFlight(3, view.departure4(), view.arrival4(), view.forwardDate4());
        }

    }


    @Override
    public void setFlight(int index, AutocompleteComponentData from, AutocompleteComponentData to, Date date) {
        model.setFlight(index, from, to, date);
    }

    @Override
    public void submit() {
        // The first validatable child that fails stops `submit` before `save` and the request;
        // presenters that are not validatable are skipped.
        for (BaseComponentElementContract.Presenter presenter : presenters)
            if (presenter instanceof ValidatablePresenter && !((ValidatablePresenter) presenter).validate()) {
                return;
            }

        save();

        // Sends a `SearchFlightAction` built from the freshly saved model to "aviatickets/flights"
        // and expects a `TripsModel` back.
        doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets/flights", new SearchFlightAction(tripType, model), TripsModel.class, new BasePresenter.Listener<TripsModel>() {

            @Override
            public boolean onAnyOperationError(int error_code, String message) {
                // Any error only hides the progress bar.
                view.hideProgressBar();
                return true;
            }

            @Override
            public void onPostOperation(TripsModel data) {
                view.hideProgressBar();
                // A null result hides the progress bar and shows nothing else.
                if (data != null) {
                    // Passenger counts are copied into the result so the trip list gets them along
                    // with the trips.
                    data.setAdult(model.passengersModel().getAdult());
                    data.setChildren(model.passengersModel().getChildren());
                    data.setInfant(model.passengersModel().getInfant());
                    Bundle extra = new Bundle();
                    extra.putParcelable("trips_model", data);
                    extra.putSerializable(TRIP_TYPE, tripType);
                    extra.putSerializable("passanger_tickets_type", model.passengersModel());
                    // "round_trip" carries the leg count from `getNumberFlights`, not the model's
                    // `roundTrip` value.
                    extra.putInt("round_trip", getNumberFlights());

                    view.showTripsList(extra);
                }
            }

            @Override
            public void onStartOperation() {
                view.showProgressBar();
            }
        }));
    }

    @Override
    public AirTicketView view() {
        return view;
    }

    @Override
    public AutoCompleteComponentPresenterImpl getAutoCompleteComponentPresenter(AutoCompleteContract.View view, boolean isSave, final AutoCompleteComponentModels autoCompleteComponentModels) {
        // Wraps the standard autocomplete presenter to react to session errors and to format the
        // chosen item.
        AutoCompleteComponentPresenterImpl presenter = new AutoCompleteComponentPresenterImpl(view, autoCompleteComponentModels.getPresenterModel(), autoCompleteComponentModels.getModel()) {
            @Override
            public void onErrorLoaded(String invalidSession, OnGenericOperationResult.ERROR_TYPE type) {
                super.onErrorLoaded(invalidSession, type);
                // Only the "INVALID_SESSION" error closes the dialog and returns to the main menu;
                // other errors get just the base handling.
                if ("INVALID_SESSION".equals(invalidSession)) {
                    view.dismissDialog();
                    FindTripPresenterImpl.this.view().backToMainMenu();
                }
            }

            @Override
            public void selectItem(AutocompleteComponentData autocompleteComponentData) {
                super.selectItem(autocompleteComponentData);
                // Shows the pick as value and subtitle joined by a comma, e.g. value "A" and
                // subtitle "B" give "A, B"; a null selection leaves the text as the base class set
                // it.
                if (autocompleteComponentData != null)
                    getComponentView().setValue(autocompleteComponentData.getValue() + ", " + autocompleteComponentData.getSubtitle());
            }
        };
        // With `isSave` set, `submit` validates this presenter too.
        if (isSave)
            presenters.add(presenter);

        return presenter;
    }

    @Override
    public DateComponentContract.Presenter getDatePresenter(final DateComponentContract.View view, Date minDate, String hint, final String dateBeforeMinText, final String dateAfterMaxText, String dateFormat, boolean afterAction, OnDateSetListener onDateSetListener) {
        view.getEditText().setTextSize(13);
        // Error messages append the view's current min or max date to the given prefix.
        view.setOnError(new DateComponentViewImpl.OnError() {
            @Override
            public String dateBeforeMin() {
                return dateBeforeMinText + view.getViewState().getMinDate();
            }

            @Override
            public String dateAfterMax() {
                return dateAfterMaxText + view.getViewState().getMaxDate();
            }
        });

        DateComponentViewState viewState = view.getViewState();
        // The min date is the time of the calendar from `Utils` for null, and the max date is
        // exactly one year after it.
        Calendar calendar = Utils.getCalendarWithDateOnly(null);
        view.setMinDate(calendar.getTime());
        calendar.add(Calendar.YEAR, 1);
        view.setMaxDate(calendar.getTime());
        // The date pattern is parsed with `Locale.US`, so month and day names do not depend on the
        // device locale.
        viewState.setDateFormat(new SimpleDateFormat(dateFormat, Locale.US));

        final DateComponentContract.Presenter dateComponentPresenter = view.getPresenter();
        // Forwards each picked date to the caller's listener; a null listener is ignored.
        dateComponentPresenter.setOnDateSetListener(new DateComponentContract.Presenter.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                if (onDateSetListener != null) onDateSetListener.onDateSet(date);
            }
        });

        // `minDate` only sets the starting value; the allowed range is the fixed one set above.
        if (minDate != null) dateComponentPresenter.setDate(minDate);

        // When `afterAction` is true, `submit` will validate this date field.
        if (afterAction)
            presenters.add(dateComponentPresenter);

        return dateComponentPresenter;
    }

    /**
     * Leg count for the result Bundle: 1 for `ONE_WAY`, 2 for `RETURN`, the list size for
     * `COMPLEX`, and 0 for any other value.
     */
    private int getNumberFlights() {
        switch (tripType) {
            case ONE_WAY:
                return 1;
            case RETURN:
                return 2;
            case COMPLEX:
                return model.flights().size();
        }

        return 0;
    }


    TripTypesProtocol.TripType tripType() {
        return tripType;
    }



    /**
     * Search request payload; every field is filled as a string, and fields that a trip type does
     * not use stay null.
     */
    private static class SearchFlightAction extends BaseAction {
        String service_class;
        String inf;
        String chd;
        String adt;
        String exact_date;
        String round_trip;
        String departure;
        String date_forward;
        String date_backward;
        String arrival;
        String difficult_flight;

        public SearchFlightAction(TripTypesProtocol.TripType tripType, FindTripProtocol.Model model) {
            super("searchFlight");
            // Request dates use the "yyyy-MM-dd" pattern with the default locale.
            SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            PassengersAndClassProtocol.Model passengersModel = model.passengersModel();
            service_class = passengersModel.ticketClass().name();
            inf = String.valueOf(passengersModel.getInfant());
            chd = String.valueOf(passengersModel.getChildren());
            adt = String.valueOf(passengersModel.getAdult());
            // The exact-date flag is sent as "1" or "0".
            exact_date = model.exactDate() ? "1" : "0";
            round_trip = String.valueOf(model.roundTrip());
            // Simple trips use only leg 0; `date_backward` is set only for `RETURN`, which needs a
            // non-null backward date.
            if (tripType != TripTypesProtocol.TripType.COMPLEX) {
                departure = model.flights().get(0).getFrom().getKey();
                date_forward = shortDateFormat.format(model.flights().get(0).getDate());
                if (tripType == TripTypesProtocol.TripType.RETURN) {
                    date_backward = shortDateFormat.format(model.backwardDate());
                }
                arrival = model.flights().get(0).getTo().getKey();
            } else {
                // Complex trips need at least two legs. Legs 0 and 1 come from the list, while
                // legs 2 and 3 come from the model's separate third- and fourth-leg accessors. The
                // array is then sent as one JSON string.
                OneWayFlight[] flights = new OneWayFlight[model.flights().size()];
                flights[0] = new OneWayFlight(model.flights().get(0).getFrom().getKey(), model.flights().get(0).getTo().getKey(), shortDateFormat.format(model.flights().get(0).getDate()));
                flights[1] = new OneWayFlight(model.flights().get(1).getFrom().getKey(), model.flights().get(1).getTo().getKey(), shortDateFormat.format(model.flights().get(1).getDate()));
                if (flights.length > 2) {
                    flights[2] = new OneWayFlight(model.departure3().getKey(), model.arrival3().getKey(), shortDateFormat.format(model.forwardDate3()));
                }
                if (flights.length > 3) {
                    flights[3] = new OneWayFlight(model.departure4().getKey(), model.arrival4().getKey(), shortDateFormat.format(model.forwardDate4()));
                }
                difficult_flight = JsonMapper.getInstance().toJson(flights);
            }
        }

        /**
         * One leg of a complex search, serialised inside the `difficult_flight` JSON array.
         */
        private static class OneWayFlight {
            String departure;
            String arrival;
            String date;

            OneWayFlight(String departure, String arrival, String date) {
                this.departure = departure;
                this.arrival = arrival;
                this.date = date;
            }
        }

    }
}
