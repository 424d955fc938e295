/*
 * Builds a multi-city air ticket search form with four flight rows, each holding a departure and
 * an arrival autocomplete field, a departure date and a caption, and serves as the view side of a
 * presenter pair. The constructors only inflate the layout. init must then run once to look up the
 * child views, wire the click listeners, create the presenter and set up every row, and the other
 * methods depend on it. Each row's widgets sit at the same index in parallel lists, 0 for the
 * first row through 3 for the fourth. The presenter reads and writes row values through the
 * numbered accessors, and it drives row visibility, progress state and passenger display through
 * the protocol callbacks.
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
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.AutoCompleteContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.date.DateComponentContract;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.properties.canbedisabled.CanBeDisabled;

import java.util.ArrayList;
import java.util.Date;

import lib.base.utils.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiResumeOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.AutoCompleteComponentModels;
import ua.renlalix.ap24.beta.modules.tickets.air.trips_list.TripsListFragment;
import ua.renlalix.ap24.beta.StringRes;

public class FindComplexTripView extends LinearLayout implements FindTripProtocol.View {

    /**
     * Handed to every date presenter by initDateView, so dates use day, month and four-digit year
     * separated by slashes.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";

    /**
     * Set in init. It supplies the presenter the view's presenter is built on, and it answers
     * isActive, backToMainMenu and getAccessController.
     */
    private TripTypesProtocol.View parent;

    /**
     * Assigned only through presenter(value). initFlight and the click handlers read this field,
     * not the local created in init.
     */
    private FindTripProtocol.Presenter presenter;

    /**
     * Filled by initFlight in row order, so index 0 belongs to flight1 and index 3 to flight4. The
     * numbered accessors, the remove handlers and showProgressBar all rely on this order.
     */
    private ArrayList<AutoCompleteComponentViewImpl> toPoints = new ArrayList<>();
    private ArrayList<AutoCompleteComponentViewImpl> fromPoints = new ArrayList<>();
    private ArrayList<DateComponentViewImpl> departureDates = new ArrayList<>();
    private ArrayList<TextView> captions = new ArrayList<>();
    /**
     * Filled in init after every initFlight call, in the same row order as the other lists.
     */
    private ArrayList<View> removeButtons = new ArrayList<>();

    private LinearLayout flight1, flight2, flight3, flight4;
    private LinearLayout passengers;
    private LinearLayout addFlightBox;

    private TextView adult, children, infant, ticketClass;
    private ImageView adultImage, childrenImage, infantImage;

    private CheckBox searchThreeDays;
    private View searchThreeDaysLayout;
    private ImageButton addFlight;

    private Button submit;
    private ProgressBar progressBar;

    /**
     * Each constructor only inflates the layout. The view fields stay null until init runs initUI.
     */
    public FindComplexTripView(Context context) {
        super(context);
        initLayout();
    }

    public FindComplexTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public FindComplexTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls in initUI can reach them.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutRes.find_complex_trip, this, true);
    }

    private void initUI() {
        flight1 = (LinearLayout) findViewById(ViewIds.flight1);
        flight2 = (LinearLayout) findViewById(ViewIds.flight2);
        flight3 = (LinearLayout) findViewById(ViewIds.flight3);
        flight4 = (LinearLayout) findViewById(ViewIds.flight4);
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
        searchThreeDaysLayout = findViewById(ViewIds.searchThreeDaysLayout);

        submit = (Button) findViewById(ViewIds.submit);

        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
    }

    /**
     * Order matters here. initUI must run before the listeners are set, and the presenter must
     * exist before initFlight, because initFlight builds each field's presenter through it. The
     * remove buttons and captions are read only after all four rows have filled the lists.
     */
    public void init(TripTypesProtocol.View parent, TripTypesProtocol.TripType type, FindTripProtocol.Model model) {
        initUI();

        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        passengers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passengers();
            }
        });
        addFlightBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addFlightBox();
            }
        });
        addFlight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addFlight();
            }
        });

        // The three-day option is hidden for this form, but exactDate still reads and writes its
        // checkbox.
        searchThreeDaysLayout.setVisibility(GONE);

        this.parent = parent;
        // initFlight and the remove handlers below go through the presenter field, so it must
        // already be set by this point, while the click handlers capture this local.
        final FindTripPresenterImpl presenter = new FindTripPresenterImpl(parent.presenter(), type, model, this);
        presenter.bind(this);

        // The last argument lists the row indices whose dates follow this row's date. A date
        // picked in row 0 updates rows 1 to 3, row 1 updates rows 2 and 3, row 2 updates row 3,
        // and row 3 updates none. Only the first two rows are mandatory.
        initFlight(flight1, model, presenter.fromComponent(), presenter.toComponent(), true, new int[]{1, 2, 3});
        initFlight(flight2, model, presenter.fromComponent2(), presenter.toComponent2(), true, new int[]{2, 3});
        initFlight(flight3, model, presenter.fromComponent3(), presenter.toComponent3(), false, new int[]{3});
        initFlight(flight4, model, presenter.fromComponent4(), presenter.toComponent4(), false, null);

        // The first two rows start without a remove button. setVisibilityRemoveButton can show
        // them later.
        flight1.findViewById(ViewIds.remove).setVisibility(GONE);
        flight2.findViewById(ViewIds.remove).setVisibility(GONE);

        removeButtons.add(flight1.findViewById(ViewIds.remove));
        removeButtons.add(flight2.findViewById(ViewIds.remove));
        removeButtons.add(flight3.findViewById(ViewIds.remove));
        removeButtons.add(flight4.findViewById(ViewIds.remove));

        // index is a final copy for each pass, so every handler sends its own row's number and
        // that row's three field presenters to removeFlight.
        for (int i = 0; i < removeButtons.size(); i++) {
            final int index = i;
            removeButtons.get(i).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.removeFlight(index,
                                    fromPoints.get(index).getPresenter(),
                                    toPoints.get(index).getPresenter(),
                                    departureDates.get(index).getPresenter());
                        }
                    }
            );
        }

        // Only the first two captions are set here. Rows three and four get their numbered caption
        // in setFlight when they are shown.
        captions.get(0).setVisibility(VISIBLE);
        captions.get(0).setText(String.format(Navigator.getString(StringRes.air_tickets_flight_n), 1));
        captions.get(1).setVisibility(VISIBLE);
        captions.get(1).setText(String.format(Navigator.getString(StringRes.air_tickets_flight_n), 2));

        addFlightBox.setVisibility(VISIBLE);
    }

    /**
     * Picks the row after the last visible one, judged only by the visibility of rows 2 and 3. If
     * row 2 is visible and row 3 is not, row 3 is chosen. Row 4 is chosen whenever row 3 is
     * visible.
     */
    private void doAddFlight() {
        LinearLayout comp;

        if (flight3.getVisibility() == VISIBLE) {
            comp = flight4;
        } else if (flight2.getVisibility() == VISIBLE) {
            comp = flight3;
        } else {
            comp = flight2;
        }

        addFlight(comp);
    }

    /**
     * Registers the date field with the presenter, using the limit messages and DATE_FORMAT. It
     * attaches a listener that pushes the picked date into the later rows listed in child.
     */
    private void initDateView(final DateComponentContract.View view, Date date, int stringId, boolean isMandatory, final int[] child) {
        this.presenter.getDatePresenter(view, date, getContext().getString(stringId),
                getContext().getString(StringRes.air_tickets_date_cant_be_less) + " ",
                getContext().getString(StringRes.air_tickets_date_cant_be_more) + " ",
                DATE_FORMAT, isMandatory, new FindTripProtocol.Presenter.OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        // Following flights can't depart earlier than the date just picked
                        if (child != null) {
                            for (int i : child) {
                                // During init the list is filled one row at a time, and this row's
                                // own view is added only after initDateView returns. Any index not
                                // yet in the list is skipped rather than thrown on.
                                if (departureDates.isEmpty() || (i >= departureDates.size())) {
                                    continue;
                                }

                                DateComponentContract.Presenter presenter = departureDates.get(i).getPresenter();
                                Date departureDate = presenter.getDate();
                                // A cleared date changes nothing. For example, if row 0 is set to
                                // the 10th while row 1 holds the 5th and row 2 is empty, both
                                // become the 10th, and both get the 10th as their minimum.
                                if (date != null) {
                                    presenter.setMinDate(date);
                                    boolean isDepartureDateBeforeEntered = ((departureDate != null) && (departureDate.getTime() < date.getTime()));
                                    if ((departureDate == null) || (isDepartureDateBeforeEntered)) {
                                        presenter.setDate(date);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * setTextSize(float) reads its size in scaled pixels. The minimum-symbols message is set
     * before the presenter is attached, and the no-data message after it.
     */
    private void initAutocompleteTextView(AutoCompleteComponentViewImpl view, float size, boolean isMandatory, AutoCompleteComponentModels models) {
        view.getEditText().setTextSize(size);
        view.getViewState().setOnMinimumQuantityErrorText(Navigator.getString(StringRes.air_tickets_min_symbols_in_search));
        AutoCompleteContract.Presenter presenter = this.presenter.getAutoCompleteComponentPresenter(view, isMandatory, models);
        view.initComponentPresenter(presenter);
        view.getViewState().setNoDataMessage(Navigator.getString(StringRes.air_tickets_search_no_data));
    }

    /**
     * Every row starts with the date of model.flights().get(0), so the model must hold at least
     * one flight. Each widget is appended to its list, so the call order fixes the row index.
     */
    private void initFlight(LinearLayout layout, FindTripProtocol.Model model, AutoCompleteComponentModels autocompleteFromModelsModels, AutoCompleteComponentModels autocompleteToModelsModels, boolean isMandatory, int[] child) {
        AutoCompleteComponentViewImpl fromView = (AutoCompleteComponentViewImpl) layout.findViewById(ViewIds.from);
        fromView.getViewState().setErrorMsg(getContext().getString(StringRes.air_tickets_select_departure_city));
        initAutocompleteTextView(fromView, 16, isMandatory, autocompleteFromModelsModels);
        fromPoints.add(fromView);

        AutoCompleteComponentViewImpl toView = (AutoCompleteComponentViewImpl) layout.findViewById(ViewIds.to);
        toView.getViewState().setErrorMsg(Navigator.getString(StringRes.air_tickets_select_arrival_city));
        initAutocompleteTextView(toView, 16, isMandatory, autocompleteToModelsModels);
        toPoints.add(toView);

        final DateComponentViewImpl date = (DateComponentViewImpl) layout.findViewById(ViewIds.departureDate);
        Date startDate = model.flights().get(0).getDate();
        initDateView(date, startDate, StringRes.air_tickets_date_dispatching, isMandatory, child);
        departureDates.add(date);

        TextView caption = (TextView) layout.findViewById(ViewIds.caption);
        captions.add(caption);
    }

    /**
     * Saves the current form state through the presenter before the passengers and class screen
     * opens. The context must be an Activity for the cast.
     */
    void passengers() {
        presenter.save();
        PassengersAndClassFragment.show((Activity) getContext(), presenter.passengersModel());
    }

    @Override
    public void clearAdult() {
        clear(adultImage, adult);
    }

    @Override
    public void adult(int count) {
        setPassengers(count, adultImage, adult);
    }

    @Override
    public void clearChildren() {
        clear(childrenImage, children);
    }

    @Override
    public void children(int count) {
        setPassengers(count, childrenImage, children);
    }

    @Override
    public void clearInfant() {
        clear(infantImage, infant);
    }

    @Override
    public void infant(int count) {
        setPassengers(count, infantImage, infant);
    }

    /**
     * A count is shown with the icon tinted in the primary colour. clear() shows 0 with the
     * secondary text colour, so an empty passenger type looks muted.
     */
    public void setPassengers(int count, ImageView view, TextView text) {
        DrawableCompat.setTint(view.getDrawable(), ResourceCompat.getAttrColor(getContext(), AttrIds.pb_primaryColor_attr));
        text.setText(String.valueOf(count));
    }

    private void clear(ImageView view, TextView text) {
        DrawableCompat.setTint(view.getDrawable(), ResourceCompat.getAttrColor(getContext(), AttrIds.pb_secondaryTextColor_attr));
        text.setText(String.valueOf(0));
    }

    @Override
    public void ticketClass(PassengersAndClassProtocol.Model.TICKET_CLASS value) {
        // A class other than E or B leaves the current text unchanged.
        switch (value) {
            case E:
                ticketClass.setText(StringRes.air_tickets_ticket_econom);
                break;
            case B:
                ticketClass.setText(StringRes.air_tickets_ticket_business);
                break;
        }
    }

    /**
     * INVISIBLE keeps the submit button's space, so the progress bar replaces it without shifting
     * the layout. Indices 0 to 3 are read directly, so init must have filled all four rows.
     */
    @Override
    public void showProgressBar() {
        submit.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);

        // All four remove buttons are disabled here; hideProgressBar re-enables all four.
        disable(fromPoints.get(0));
        disable(toPoints.get(0));
        disable(departureDates.get(0));
        disable(removeButtons.get(0));

        disable(fromPoints.get(1));
        disable(toPoints.get(1));
        disable(departureDates.get(1));
        disable(removeButtons.get(1));

        disable(fromPoints.get(2));
        disable(toPoints.get(2));
        disable(departureDates.get(2));
        disable(removeButtons.get(2));

        disable(fromPoints.get(3));
        disable(toPoints.get(3));
        disable(departureDates.get(3));
        disable(removeButtons.get(3));

        disable(addFlight);
        disable(passengers);
        disable(searchThreeDays);
    }

    @Override
    public void hideProgressBar() {
        submit.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);

        // Unlike showProgressBar, this walks the whole lists, and it reaches the same views.
        for (View v : fromPoints) enable(v);
        for (View v : toPoints) enable(v);
        for (View v : departureDates) enable(v);
        for (View v : removeButtons) enable(v);

        enable(addFlight);
        enable(passengers);
        enable(searchThreeDays);
    }

    /**
     * disable and enable act only on a view whose own visibility flag is VISIBLE. A view hidden at
     * the time of the call is left as it is. For example, the first two remove buttons while GONE
     * are left alone. A view disabled and then hidden before hideProgressBar also stays disabled.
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
     * Components that implement CanBeDisabled get their own disabled flag, with the flag inverted.
     * Plain views use setEnabled.
     */
    private void setEnableForComp(View view, boolean doEnable) {
        if (view instanceof CanBeDisabled) {
            ((CanBeDisabled) view).setDisabled(!doEnable);
        } else {
            view.setEnabled(doEnable);
        }
    }

    @Override
    public boolean isActive() {
        // Lifecycle, navigation and access checks are all answered by the parent view.
        return parent.isActive();
    }

    @Override
    public void backToMainMenu() {
        parent.backToMainMenu();
    }

    @Override
    public void showTripsList(Bundle bundle) {
        // Opens the trips list screen with the search result bundle. The context must be an
        // Activity.
        Navigator.openScreen((Activity) getContext(), TripsListFragment.class, bundle);
    }

    @Override
    public OperationExecutor getAccessController(ApiResumeOperation operation) {
        return parent.getAccessController(operation);
    }

    @Override public FindTripProtocol.Presenter presenter() { return presenter; }
    @Override public void presenter(FindTripProtocol.Presenter value) { presenter = value; }

    /**
     * Unnumbered accessors map to row index 0, suffix 2 to index 1, and so on. Each one reads or
     * writes through the field's presenter, not the widget.
     */
    @Override public AutocompleteComponentData departure() { return fromPoints.get(0).getPresenter().getSelectedItem(); }
    @Override public void departure(AutocompleteComponentData value) { fromPoints.get(0).getPresenter().selectItem(value); }
    @Override public AutocompleteComponentData arrival() { return toPoints.get(0).getPresenter().getSelectedItem(); }
    @Override public void arrival(AutocompleteComponentData value) { toPoints.get(0).getPresenter().selectItem(value); }
    @Override public Date forwardDate() { return departureDates.get(0).getPresenter().getDate(); }
    @Override public void forwardDate(Date value) { departureDates.get(0).getPresenter().setDate(value); }
    /**
     * There is no return date on this form. The getter always returns null and the setter drops
     * its value.
     */
    @Override public Date backwardDate() { return null; }
    @Override public void backwardDate(Date value) { }
    @Override public AutocompleteComponentData departure2() { return fromPoints.get(1).getPresenter().getSelectedItem(); }
    @Override public void departure2(AutocompleteComponentData value) { fromPoints.get(1).getPresenter().selectItem(value); }
    @Override public AutocompleteComponentData arrival2() { return toPoints.get(1).getPresenter().getSelectedItem(); }
    @Override public void arrival2(AutocompleteComponentData value) { toPoints.get(1).getPresenter().selectItem(value); }
    @Override public Date forwardDate2() { return departureDates.get(1).getPresenter().getDate(); }
    @Override public void forwardDate2(Date value) { departureDates.get(1).getPresenter().setDate(value); }
    @Override public AutocompleteComponentData departure3() { return fromPoints.get(2).getPresenter().getSelectedItem(); }
    @Override public AutocompleteComponentData arrival3() { return toPoints.get(2).getPresenter().getSelectedItem(); }
    @Override public Date forwardDate3() { return departureDates.get(2).getPresenter().getDate(); }
    @Override public AutocompleteComponentData departure4() { return fromPoints.get(3).getPresenter().getSelectedItem(); }
    @Override public AutocompleteComponentData arrival4() { return toPoints.get(3).getPresenter().getSelectedItem(); }
    @Override public Date forwardDate4() { return departureDates.get(3).getPresenter().getDate(); }
    /**
     * The checkbox means "search three days", so checked maps to a non-exact date and the value is
     * inverted both ways.
     */
    @Override public void exactDate(boolean value) { searchThreeDays.setChecked(!value); }
    @Override public boolean exactDate() { return !searchThreeDays.isChecked(); }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void allowAddFlight() {
        addFlightBox.setVisibility(VISIBLE);
    }

    @Override
    public void stopAddFlights() {
        addFlightBox.setVisibility(GONE);
    }

    /**
     * Empties every departure and arrival field but leaves the dates. It hides rows three and four
     * and shows the add-flight box again. Rows one and two stay visible.
     */
    @Override
    public void clearFlights() {
        for (AutoCompleteComponentViewImpl view : fromPoints) view.clear();
        for (AutoCompleteComponentViewImpl view : toPoints) view.clear();

        if (flight3.getVisibility() == VISIBLE) {
            flight3.setVisibility(GONE);
        }

        if (flight4.getVisibility() == VISIBLE) {
            flight4.setVisibility(GONE);
        }

        addFlightBox.setVisibility(VISIBLE);
    }

    /**
     * Entries 0 and 1 are not placed here. Each later entry goes into row three if that row is
     * hidden, otherwise into row four, which also hides the add box. With four entries and both
     * rows hidden, entry 2 fills row three and entry 3 fills row four. Any fifth entry finds both
     * rows visible, so it is dropped and only stopAddFlights runs again.
     */
    @Override
    public void flights(ArrayList<FindTripProtocol.Model.Flight> list) {
        for (int i = 2; i < list.size(); i++) {
            FindTripProtocol.Model.Flight flight = list.get(i);
            if (!addFlight(3, flight3, fromPoints.get(2), flight.getFrom(), toPoints.get(2), flight.getTo(), departureDates.get(2), flight.getDate())) {
                addFlight(4, flight4, fromPoints.get(3), flight.getFrom(), toPoints.get(3), flight.getTo(), departureDates.get(3), flight.getDate());
                stopAddFlights();
            }
        }
    }

    /**
     * Fills and shows the row only when it is GONE and returns true. A row that is already shown
     * is left untouched and false is returned, which flights() uses to move on to the next row.
     */
    @Override
    public boolean addFlight(int id, LinearLayout added, AutoCompleteComponentViewImpl from, AutocompleteComponentData fromModel, AutoCompleteComponentViewImpl to, AutocompleteComponentData toModel, DateComponentViewImpl date, Date dateModel) {
        if (added.getVisibility() == GONE) {
            setFlight(id, added, from, fromModel, to, toModel, date, dateModel);
            return true;
        }
        return false;
    }

    /**
     * Only the first two rows are toggled. The buttons on rows three and four keep whatever
     * visibility they have.
     */
    @Override
    public void setVisibilityRemoveButton(boolean value){
        int visibility = value ? VISIBLE : GONE;

        flight1.findViewById(ViewIds.remove).setVisibility(visibility);
        flight2.findViewById(ViewIds.remove).setVisibility(visibility);
    }

    /**
     * The row is made visible before its caption and values are set. The presenter is told only
     * after the fields hold the new values.
     */
    private void setFlight(int id, LinearLayout added, AutoCompleteComponentViewImpl from, AutocompleteComponentData fromModel, AutoCompleteComponentViewImpl to, AutocompleteComponentData toModel, DateComponentViewImpl date, Date data) {
        added.setVisibility(VISIBLE);

        TextView caption = (TextView) added.findViewById(ViewIds.caption);
        caption.setText(String.format(Navigator.getString(StringRes.air_tickets_flight_n), id));

        from.getPresenter().selectItem(fromModel);
        to.getPresenter().selectItem(toModel);
        date.getPresenter().setDate(data);
        // The minimum is applied on the view after the date is set, and it is the current moment,
        // not the earlier row's date.
        date.setMinDate(new Date());

        presenter.onSetFlight(from.getPresenter(), to.getPresenter(), date.getPresenter());
    }

    /**
     * Reads the row's current minimum date and writes it back to the same date presenter. It then
     * hands the row's three presenters to the presenter, which decides how the row is added.
     */
    private void addFlight(LinearLayout id) {
        final AutoCompleteComponentViewImpl from = (AutoCompleteComponentViewImpl) id.findViewById(ViewIds.from);
        final AutoCompleteComponentViewImpl to = (AutoCompleteComponentViewImpl) id.findViewById(ViewIds.to);
        final DateComponentViewImpl date = (DateComponentViewImpl) id.findViewById(ViewIds.departureDate);
        Date data = date.getPresenter().getMinDate();

        date.getPresenter().setMinDate(data);
        presenter.addFlight(from.getPresenter(), to.getPresenter(), date.getPresenter());
    }

    /**
     * The box and the plus button both go through doAddFlight, so either one picks the next row
     * the same way.
     */
    void addFlightBox() {
        doAddFlight();
    }

    void addFlight() {
        doAddFlight();
    }

    /**
     * Validation and the search request are left to the presenter.
     */
    void submit() {
        presenter.submit();
    }
}
