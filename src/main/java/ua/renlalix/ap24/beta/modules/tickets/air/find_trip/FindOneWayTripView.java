/*
 * Provides the form for searching air tickets on a single leg: an origin and a destination city
 * picker, a departure date, passenger counts, a ticket class and a "three days" checkbox. The
 * constructors inflate the layout, and init() must run next: it stores the parent, builds the
 * presenter, looks up the child views, wires the clicks and sets up the city and date components
 * through the presenter. Getters and setters then let the presenter read and fill the form, and
 * every getter or setter for a second, third or fourth leg returns null or does nothing.
 * showProgressBar and hideProgressBar lock and unlock the inputs while a submitted search runs.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.date.DateComponentContract;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.properties.canbedisabled.CanBeDisabled;

import java.util.ArrayList;
import java.util.Date;

import lib.ui.theme.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiResumeOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.AutoCompleteComponentModels;
import ua.renlalix.ap24.beta.modules.tickets.air.trips_list.TripsListFragment;
import ua.renlalix.ap24.beta.StringRes;

class FindOneWayTripView extends LinearLayout implements FindTripProtocol.View {

    /**
     * Passed to the date presenter as the format for the departure date.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";

    private TextView ticketClass;
    private DateComponentViewImpl departureDate;
    private LinearLayout passengers;
    private TextView adult, children, infant;
    private ImageView adultImage, childrenImage, infantImage;
    private Button submit;
    private RelativeLayout rlThreeDays;
    private CheckBox searchThreeDays;
    private ProgressBar progressBar;
    private ImageButton addFlight;
    private LinearLayout flight, addFlightBox;
    private AutoCompleteComponentViewImpl from, to;


    /**
     * This field and presenter are null until init runs, so calls that go to them before init
     * throw NullPointerException.
     */
    private TripTypesProtocol.View parent;
    private FindTripProtocol.Presenter presenter;

    public FindOneWayTripView(Context context) {
        super(context);
        // Each constructor inflates the layout but wires nothing, so init is still needed before
        // the view can be used.
        initLayout();
    }

    public FindOneWayTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public FindOneWayTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void clear(ImageView imageView, TextView textView) {
        // Uses the secondary text colour and the text "0", the reverse of setPassengers, which
        // uses the primary colour and the real count.
        DrawableCompat.setTint(imageView.getDrawable(), ResourceCompat.getColor(getContext(), AttrIds.pb_secondaryTextColor_attr));
        textView.setText(String.valueOf(0));
    }

    /**
     * Disables the view if it is visible
     */
    private void disable(View view) {
        // Checks only the view's own visibility, so a visible child inside a hidden container is
        // still disabled.
        if (view.getVisibility() == View.VISIBLE) {
            setEnableForComp(view, false);
        }
    }


    private void enable(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            setEnableForComp(view, true);
        }
    }


    private void initAutocompleteTextView(AutoCompleteComponentViewImpl textView, float textSize, boolean canSearchRemote,
                                          AutoCompleteComponentModels type) {
        // setTextSize(float) takes scaled pixels, so the 16 passed by initFlight means 16sp.
        textView.getEditText().setTextSize(textSize);
        textView.getViewState().setOnMinimumQuantityErrorText(Navigator.getString(StringRes.air_tickets_min_symbols_in_search));
        // Needs the presenter field to be set already, because the component's presenter comes
        // from it along with the remote-search flag and the component type.
        textView.initComponentPresenter(presenter.getAutoCompleteComponentPresenter(textView, canSearchRemote, type));
        textView.getViewState().setNoDataMessage(Navigator.getString(StringRes.air_tickets_search_no_data));
    }


    private void initDateView(DateComponentContract.View view, Date defValue, int idHint, boolean isRequired,
                              FindTripProtocol.Presenter.OnDateSetListener listener) {
        // The return value is not kept; the date view is linked to its presenter only through this
        // call. A space is added to the end of both range messages before they are passed.
        presenter.getDatePresenter(
                view,
                defValue,
                getContext().getString(idHint),
                getContext().getString(StringRes.air_tickets_date_cant_be_less) + " ",
                getContext().getString(StringRes.air_tickets_date_cant_be_more) + " ",
                DATE_FORMAT,
                isRequired,
                listener
        );
    }


    private void initFlight(LinearLayout view, FindTripProtocol.Model model, AutoCompleteComponentModels type1, AutoCompleteComponentModels type2) {
        from = (AutoCompleteComponentViewImpl) view.findViewById(ViewIds.from);
        from.getViewState().setErrorMsg(getContext().getString(StringRes.air_tickets_select_departure_city));
        initAutocompleteTextView(from, 16, true, type1);

        to = (AutoCompleteComponentViewImpl) view.findViewById(ViewIds.to);
        to.getViewState().setErrorMsg(Navigator.getString(StringRes.air_tickets_select_arrival_city));
        initAutocompleteTextView(to, 16, true, type2);

        departureDate = (DateComponentViewImpl) view.findViewById(ViewIds.departureDate);
        initDateView(
                departureDate,
                model.flights().get(0).getDate(),
                StringRes.air_tickets_date_dispatching,
                true,
                null
        );
    }


    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and can
        // be found with findViewById.
        inflater.inflate(LayoutRes.find_return_trip, this, true);
    }


    private void initUI() {
        flight = (LinearLayout) findViewById(ViewIds.flight);
        to = (AutoCompleteComponentViewImpl) findViewById(ViewIds.to);
        from = (AutoCompleteComponentViewImpl) findViewById(ViewIds.from);
        departureDate = (DateComponentViewImpl) findViewById(ViewIds.departureDate);
        // The minimum date is the moment initUI runs, so today is the earliest date that can be
        // picked.
        departureDate.setMinDate(new Date());
        rlThreeDays = (RelativeLayout) findViewById(ViewIds.rlThreeDays);

        addFlightBox = (LinearLayout) findViewById(ViewIds.addFlightBox);
        addFlight = (ImageButton) findViewById(ViewIds.addFlight);

        passengers = (LinearLayout) findViewById(ViewIds.passengers);
        adult = (TextView) findViewById(ViewIds.adult);
        adultImage = (ImageView) findViewById(ViewIds.adultImage);
        children = (TextView) findViewById(ViewIds.children);
        childrenImage = (ImageView) findViewById(ViewIds.childrenImage);
        infant = (TextView) findViewById(ViewIds.infant);
        infantImage = (ImageView) findViewById(ViewIds.infantImage);
        ticketClass = (TextView) findViewById(ViewIds.ticketClass);
        searchThreeDays = (CheckBox) findViewById(ViewIds.searchThreeDays);
        submit = (Button) findViewById(ViewIds.submit);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        rlThreeDays = (RelativeLayout) findViewById(ViewIds.rlThreeDays);
    }


    private void setEnableForComp(View view, boolean enable) {
        // Components that implement CanBeDisabled use their own inverted flag
        // (setDisabled(!enable)); plain views get setEnabled.
        if (view instanceof CanBeDisabled) {
            ((CanBeDisabled) view).setDisabled(!enable);
        } else {
            view.setEnabled(enable);
        }
    }

    private void setFlight(int flightNumber, LinearLayout view,
                           AutoCompleteComponentViewImpl cityFrom, AutocompleteComponentData selectedFrom,
                           AutoCompleteComponentViewImpl cityTo, AutocompleteComponentData selectedTo,
                           DateComponentViewImpl date, Date selectedDate) {

    }


    @Override
    public boolean addFlight(int flightNumber,
                             LinearLayout view,
                             AutoCompleteComponentViewImpl cityFrom, AutocompleteComponentData selectedFrom,
                             AutoCompleteComponentViewImpl cityTo, AutocompleteComponentData selectedTo,
                             DateComponentViewImpl date, Date selectedDate) {
        // Always returns false: this form never adds extra legs.
        return false;
    }

    @Override
    public void adult(int count) {
        setPassengers(count, adultImage, adult);
    }

    @Override
    public void allowAddFlight() {
        addFlightBox.setVisibility(VISIBLE);
    }

    @Override
    public AutocompleteComponentData arrival() {
        return to.getPresenter().getSelectedItem();
    }


    @Override
    public void arrival(AutocompleteComponentData IataCode) {
        // Selection goes through the component's presenter, so the presenter handles showing the
        // chosen item.
        to.getPresenter().selectItem(IataCode);
    }

    @Override
    public AutocompleteComponentData arrival2() {
        // This form has no second, third or fourth leg, so every getter for one returns null and
        // every setter for one does nothing.
        return null;
    }

    @Override
    public void arrival2(AutocompleteComponentData IataCode) {

    }

    @Override
    public AutocompleteComponentData arrival3() {
        return null;
    }

    @Override
    public AutocompleteComponentData arrival4() {
        return null;
    }

    @Override
    public void backToMainMenu() {
        parent.backToMainMenu();
    }

    @Override
    public Date backwardDate() {
        return null;
    }

    @Override
    public void backwardDate(Date date) {

    }


    @Override
    public void children(int count) {
        setPassengers(count, childrenImage, children);
    }

    @Override
    public void clearAdult() {
        clear(adultImage, adult);
    }

    @Override
    public void clearChildren() {
        clear(childrenImage, children);
    }

    @Override
    public void clearFlights() {

    }

    @Override
    public void clearInfant() {
        clear(infantImage, infant);
    }

    @Override
    public AutocompleteComponentData departure() {
        return from.getPresenter().getSelectedItem();
    }

    @Override
    public void departure(AutocompleteComponentData IataCode) {
        from.getPresenter().selectItem(IataCode);
    }

    @Override
    public AutocompleteComponentData departure2() {
        return null;
    }

    @Override
    public void departure2(AutocompleteComponentData IataCode) {

    }

    @Override
    public AutocompleteComponentData departure3() {
        return null;
    }

    @Override
    public AutocompleteComponentData departure4() {
        return null;
    }

    @Override
    public void exactDate(boolean use) {
        // The checkbox means "search three days", the opposite of an exact date: exactDate(true)
        // unchecks it, and a checked box makes exactDate() return false.
        searchThreeDays.setChecked(!use);
    }

    @Override
    public boolean exactDate() {
        return !searchThreeDays.isChecked();
    }

    @Override
    public void flights(ArrayList<FindTripProtocol.Model.Flight> flights) {
    }


    @Override
    public Date forwardDate() {
        return departureDate.getPresenter().getDate();
    }

    @Override
    public void forwardDate(Date date) {
        departureDate.getPresenter().setDate(date);
    }

    @Override
    public Date forwardDate2() {
        return null;
    }

    @Override
    public void forwardDate2(Date date) {

    }

    @Override
    public Date forwardDate3() {
        return null;
    }

    @Override
    public Date forwardDate4() {
        return null;
    }

    @Override
    public OperationExecutor getAccessController(ApiResumeOperation operation) {
        return parent.getAccessController(operation);
    }

    @Override
    public void hideProgressBar() {
        // Submit and the progress bar trade visibility, so only one of them shows at a time.
        submit.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // Re-enables the same seven views that showProgressBar disables, and only the ones that
        // are visible.
        enable(from);
        enable(to);
        enable(departureDate);
        enable(addFlight);
        enable(passengers);
        enable(searchThreeDays);
        enable(rlThreeDays);
    }

    @Override
    public void infant(int count) {
        setPassengers(count, infantImage, infant);
    }


    public void init(TripTypesProtocol.View parent, TripTypesProtocol.TripType type, FindTripProtocol.Model model) {
        this.parent = parent;
        // The presenter gets the parent's presenter, the trip type, the model and this view. The
        // presenter field is set only by presenter(Presenter), and initFlight below depends on it.
        FindTripPresenterImpl presenterImpl = new FindTripPresenterImpl(parent.presenter(), type, model, this);
        presenterImpl.bind(this);

        // Has to run before any listener is set, because the click targets are looked up here.
        initUI();

        submit.setOnClickListener((v) -> {
            submit();
        });

        passengers.setOnClickListener((v) -> {
            passengers();
        });

        // The component types for origin and destination come from the presenter.
        initFlight(flight, model, presenterImpl.fromComponent(), presenterImpl.toComponent());
        rlThreeDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row toggles the checkbox, so the whole row works as the
                // tap target.
                searchThreeDays.setChecked(!searchThreeDays.isChecked());
            }
        });
    }


    @Override
    public boolean isActive() {
        return parent.isActive();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    void passengers() {
        // The presenter saves the current form before the passenger screen opens; the screen is
        // then seeded with presenter.passengersModel().
        presenter.save();
        // The cast requires the view's context to be an Activity; showTripsList makes the same
        // cast.
        PassengersAndClassFragment.show((Activity) getContext(), presenter.passengersModel());
    }

    @Override
    public FindTripProtocol.Presenter presenter() {
        return presenter;
    }

    @Override
    public void presenter(FindTripProtocol.Presenter presenter) {
        this.presenter = presenter;
    }


    public void setPassengers(int count, ImageView imageView, TextView textView) {
        // The primary colour marks a category that has a count; clear sets the colour back.
        DrawableCompat.setTint(imageView.getDrawable(), ResourceCompat.getColor(getContext(), AttrIds.pb_primaryColor_attr));
        textView.setText(String.valueOf(count));
    }

    @Override
    public void setVisibilityRemoveButton(boolean visible) {

    }


    @Override
    public void showProgressBar() {
        // Disables only the visible inputs, so a second submit cannot start while the search runs.
        // rlThreeDays is also disabled here, so its click cannot toggle the checkbox.
        submit.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        disable(from);
        disable(to);
        disable(departureDate);
        disable(addFlight);
        disable(passengers);
        disable(searchThreeDays);
        disable(rlThreeDays);
    }

    @Override
    public void showTripsList(Bundle bundle) {
        Navigator.openScreen((Activity) getContext(), TripsListFragment.class, bundle);
    }

    @Override
    public void stopAddFlights() {
        // GONE removes the box from the layout, unlike INVISIBLE, which keeps its space.
        addFlightBox.setVisibility(GONE);
    }

    void submit() {
        presenter.submit();

    }


    @Override
    public void ticketClass(PassengersAndClassProtocol.Model.TICKET_CLASS type) {
        // Sets a label only for E and B; any other class leaves the previous text as it was.
        switch (type) {
            case E:
                ticketClass.setText(StringRes.air_tickets_ticket_econom);
                break;
            case B:
                ticketClass.setText(StringRes.air_tickets_ticket_business);
                break;
        }
    }
}
