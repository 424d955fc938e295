/*
 * A LinearLayout form for searching a return trip, with one departure and arrival pair, a
 * departure date, a return date, passenger counts, a ticket class and a checkbox for searching
 * around the chosen dates. The constructors only inflate the layout; init then stores the parent,
 * creates and binds a FindTripPresenterImpl, looks up the child views and wires listeners, so init
 * must run once before any other method. The interface getters and setters read and write the
 * child components' own presenters. Accessors for a second, third or fourth leg return null or do
 * nothing, since the form holds a single leg.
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

import lib.base.resources.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiResumeOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.AutoCompleteComponentModels;
import ua.renlalix.ap24.beta.modules.tickets.air.trips_list.TripsListFragment;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;

class FindReturnTripView extends LinearLayout implements FindTripProtocol.View {

    /**
     * Date pattern (day/month/year) passed to every date presenter built by initDateView.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Assigned only through presenter(Presenter); initAutocompleteTextView and initDateView call
     * it during init, so it must already be set by the time initFlight runs.
     */
    private FindTripProtocol.Presenter presenter;
    private TextView ticketClass;
    private TextView infant;
    private TextView children;
    private TextView adult;
    private LinearLayout passengers;
    private ImageView infantImage;
    private ImageView childrenImage;
    private ImageView adultImage;
    private Button submit;
    /**
     * Set in init; backToMainMenu, getAccessController and isActive delegate to it and would throw
     * NullPointerException if called before init.
     */
    private TripTypesProtocol.View parent;
    private DateComponentViewImpl returnDate;
    private DateComponentViewImpl departureDate;
    private AutoCompleteComponentViewImpl from;
    private AutoCompleteComponentViewImpl to;
    private RelativeLayout rlThreeDays;
    private CheckBox searchThreeDays;

    private ProgressBar progressBar;
    private LinearLayout flight;
    private LinearLayout addFlightBox;
    private ImageButton addFlight;

    /**
     * Each constructor only inflates the layout, so every view field stays null until init calls
     * initUI.
     */
    public FindReturnTripView(Context context) {
        super(context);
        initLayout();
    }

    public FindReturnTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public FindReturnTripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    /**
     * Resets a passenger row by tinting its icon with the secondary text colour and showing 0, the
     * opposite of setPassengers, which uses the primary colour.
     */
    private void clear(ImageView passengersImage, TextView passengersDesc){
        DrawableCompat.setTint(passengersImage.getDrawable(), ResourceCompat.getAttrColor(getContext(), AttrIds.pb_secondaryTextColor_attr));
        passengersDesc.setText(String.valueOf(0));
    }

    /**
     * Only visible views are touched, so hidden views keep their enabled state while the progress
     * bar is shown.
     */
    private void disable(View view) {
        if (view.getVisibility() == VISIBLE) {
            setEnableForComp(view, false);
        }
    }

    private void enable(View view) {
        if (view.getVisibility() == VISIBLE) {
            setEnableForComp(view, true);
        }
    }

    /**
     * The component presenter comes from the find-trip presenter, which also receives the keyboard
     * flag and the matching component model.
     */
    private void initAutocompleteTextView(AutoCompleteComponentViewImpl autocomplete, float textSize, boolean showKeyboardWhenFirstClick, AutoCompleteComponentModels autoCompleteComponentModels) {
        autocomplete.getEditText().setTextSize(textSize);
        autocomplete.getViewState().setOnMinimumQuantityErrorText(Navigator.getString(StringRes.air_tickets_min_symbols_in_search));
        autocomplete.initComponentPresenter(presenter.getAutoCompleteComponentPresenter(autocomplete, showKeyboardWhenFirstClick, autoCompleteComponentModels));
        autocomplete.getViewState().setNoDataMessage(Navigator.getString(StringRes.air_tickets_search_no_data));
    }

    /**
     * The title is a string resource id, resolved here; the too-early and too-late messages each
     * get a trailing space before being handed to the presenter.
     */
    private void initDateView(DateComponentContract.View view, Date currentDate, int title, boolean isRequired, FindTripProtocol.Presenter.OnDateSetListener onDateSetListener) {
        presenter.getDatePresenter(
                view,
                currentDate,
                getContext().getString(title), getContext().getString(StringRes.air_tickets_date_cant_be_less) + " ",
                getContext().getString(StringRes.air_tickets_date_cant_be_more) + " ", DATE_FORMAT,
                isRequired,
                onDateSetListener);
    }

    /**
     * Looks up from, to and departureDate again inside the given flight container, replacing the
     * references initUI already stored in those fields.
     */
    private void initFlight(LinearLayout view, FindTripProtocol.Model flightModel, AutoCompleteComponentModels fromModel, AutoCompleteComponentModels toModel) {

        from = (AutoCompleteComponentViewImpl) view.findViewById(ViewIds.from);
        from.getViewState().setErrorMsg(getContext().getString(StringRes.air_tickets_select_departure_city));
        initAutocompleteTextView(from, 16, true, fromModel);

        to = (AutoCompleteComponentViewImpl) view.findViewById(ViewIds.to);
        to.getViewState().setErrorMsg(Navigator.getString(StringRes.air_tickets_select_arrival_city));
        initAutocompleteTextView(to, 16, true, toModel);

        // Keeps the return date from being earlier than the departure date
        FindTripProtocol.Presenter.OnDateSetListener onDateSetListener = new FindTripProtocol.Presenter.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                // Example: if the return date is the 5th and the departure is set to the 10th, the
                // minimum moves to the 10th and the return date is raised to the 10th. A return
                // date of the 12th would stay unchanged, and a null departure changes nothing.
                Date mDate = returnDate.getPresenter().getDate();
                if (date != null) {
                    returnDate.getPresenter().setMinDate(date);
                    if (mDate != null && mDate.getTime() < date.getTime())
                        returnDate.getPresenter().setDate(date);
                }
            }
        };

        departureDate = (DateComponentViewImpl) view.findViewById(ViewIds.departureDate);
        // Reads the first flight's date, so the model must hold at least one flight;
        // FindTripModelImpl starts with two.
        initDateView(departureDate, flightModel.flights().get(0).getDate(), StringRes.air_tickets_date_dispatching, true, onDateSetListener);
    }

    /**
     * Passing true attaches the inflated views as children of this layout, which is what lets
     * initUI find them with findViewById.
     */
    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.find_return_trip, this, true);
    }

    private void initUI() {
        flight = (LinearLayout) findViewById(ViewIds.flight);
        to = (AutoCompleteComponentViewImpl) findViewById(ViewIds.to);
        from = (AutoCompleteComponentViewImpl) findViewById(ViewIds.from);
        departureDate = (DateComponentViewImpl) findViewById(ViewIds.departureDate);
        // new Date() includes the current time of day, so both pickers start with "now" as their
        // lower bound until the listener raises the return date's minimum.
        departureDate.setMinDate(new Date());
        returnDate = (DateComponentViewImpl) findViewById(ViewIds.returnDate);
        returnDate.setMinDate(new Date());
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
    }

    /**
     * Components implementing CanBeDisabled take the inverted flag through setDisabled; any other
     * view uses the standard setEnabled.
     */
    private void setEnableForComp(View view, boolean b) {
        if (view instanceof CanBeDisabled)
            ((CanBeDisabled) view).setDisabled(!b);
        else
            view.setEnabled(b);
    }

    private void setFlight(int n, LinearLayout flightView, AutoCompleteComponentViewImpl from, AutocompleteComponentData departure, AutoCompleteComponentViewImpl to, AutocompleteComponentData arrival, DateComponentViewImpl date, Date dateValue) {
    }

    @Override
    public boolean addFlight(int flightNumber, LinearLayout flightView, AutoCompleteComponentViewImpl from, AutocompleteComponentData departure, AutoCompleteComponentViewImpl to, AutocompleteComponentData arrival, DateComponentViewImpl date, Date dateValue) {
        // Returns false and attaches no view, so a caller cannot add legs to this form.
        return false;
    }

    @Override
    public void adult(int adult) {
        setPassengers(adult, adultImage, this.adult);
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
    public void arrival(AutocompleteComponentData location) {
        to.getPresenter().selectItem(location);
    }

    /**
     * The numbered second to fourth leg accessors return null or ignore their argument because
     * this layout has just one leg.
     */
    @Override
    public AutocompleteComponentData arrival2() {
        return null;
    }

    @Override
    public void arrival2(AutocompleteComponentData location) {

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
        // Unlike backwardDate(Date) and forwardDate, this getter returns null when the component
        // presenter is not attached yet instead of throwing.
        return returnDate.getPresenter() != null ? returnDate.getPresenter().getDate() : null;
    }

    @Override
    public void backwardDate(Date date) {
        returnDate.getPresenter().setDate(date);
    }

    @Override
    public void children(int children) {
        setPassengers(children, childrenImage, this.children);
    }

    @Override
    public void clearAdult(){
        clear(adultImage, adult);
    }

    @Override
    public void clearChildren(){
        clear(childrenImage, children);
    }

    @Override
    public void clearFlights() {
    }

    @Override
    public void clearInfant(){
        clear(infantImage, infant);
    }

    @Override
    public AutocompleteComponentData departure() {
        return from.getPresenter().getSelectedItem();
    }

    @Override
    public void departure(AutocompleteComponentData location) {
        from.getPresenter().selectItem(location);
    }

    @Override
    public AutocompleteComponentData departure2() {
        return null;
    }

    @Override
    public void departure2(AutocompleteComponentData location) {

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
    public void exactDate(boolean exactDate) {
        // The checkbox means "search nearby days", so it is checked exactly when the date is not
        // exact; the getter below applies the same inversion.
        searchThreeDays.setChecked(!exactDate);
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
    public OperationExecutor getAccessController(ApiResumeOperation resumeOperation) {
        return parent.getAccessController(resumeOperation);
    }

    /**
     * Reverses showProgressBar step for step. INVISIBLE keeps the layout space, so the progress
     * bar and submit button swap places without shifting other views.
     */
    @Override
    public void hideProgressBar() {
        submit.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        enable(from);
        enable(to);
        enable(departureDate);
        enable(returnDate);
        enable(addFlight);
        enable(passengers);
        enable(searchThreeDays);
        enable(rlThreeDays);
    }

    @Override
    public void infant(int infant) {
        setPassengers(infant, infantImage, this.infant);
    }

    /**
     * Order matters: the presenter must be created and bound before initFlight and initDateView
     * use it, and initUI must find the views before any listener is set on them.
     */
    public void init(TripTypesProtocol.View parent, TripTypesProtocol.TripType complexTrip, FindTripProtocol.Model model) {
        this.parent = parent;
        FindTripPresenterImpl p = new FindTripPresenterImpl(parent.presenter(), complexTrip, model, this);
        p.bind(this);

        initUI();

        submit.setOnClickListener(view -> submit());

        passengers.setOnClickListener(view -> passengers());


        initFlight(flight, model, p.fromComponent(), p.toComponent());
        // The return date gets no listener, so changing it never moves the departure date; only
        // the departure listener keeps the two dates in order.
        initDateView(returnDate, model.backwardDate(), StringRes.air_tickets_date_return, true, null);
        returnDate.setVisibility(VISIBLE);

        // Tapping anywhere on the row toggles the checkbox, not only the box itself.
        rlThreeDays.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Saves through the presenter, then opens the passengers-and-class fragment with the
        // presenter's passengers model. The context must be an Activity, or the cast throws
        // ClassCastException.
        presenter.save();
        PassengersAndClassFragment.show((Activity) getContext(), presenter.passengersModel());
    }

    @Override
    public FindTripProtocol.Presenter presenter() {
        return presenter;
    }

    @Override
    public void presenter(FindTripProtocol.Presenter p) {
        presenter = p;
    }

    /**
     * Shows the count and tints the icon with the primary colour to mark the row as set, even when
     * the value is 0.
     */
    public void setPassengers(int value, ImageView image, TextView text){
        DrawableCompat.setTint(image.getDrawable(), ResourceCompat.getAttrColor(getContext(), AttrIds.pb_primaryColor_attr));
        text.setText(String.valueOf(value));
    }

    @Override
    public void setVisibilityRemoveButton(boolean visible) {
    }

    @Override
    public void showProgressBar() {
        submit.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        disable(from);
        disable(to);
        disable(departureDate);
        disable(returnDate);
        disable(addFlight);
        disable(passengers);
        disable(searchThreeDays);
        disable(rlThreeDays);
    }

    @Override
    public void showTripsList(Bundle bundle) {
        // Same Activity cast as passengers(); the bundle is passed on unchanged to the trips-list
        // fragment.
        Navigator.showFragment((Activity) getContext(), TripsListFragment.class, bundle);
    }

    @Override
    public void stopAddFlights() {
        addFlightBox.setVisibility(GONE);
    }

    void submit() {
        presenter.submit();
    }

    @Override
    public void ticketClass(PassengersAndClassProtocol.Model.TICKET_CLASS ticketClass){
        // Only E and B are mapped; any other class leaves the current text as it is.
        switch (ticketClass){
            case E:
                this.ticketClass.setText(StringRes.air_tickets_ticket_econom);
                break;
            case B:
                this.ticketClass.setText(StringRes.air_tickets_ticket_business);
                break;
        }
    }
}
