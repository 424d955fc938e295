/*
 * Builds and runs the scrollable filter panel for a list of air trips. The constructors only
 * inflate the layout, and `init` must run before any other method: it finds the child views, adds
 * a time range seek bar, creates the presenter and connects every input to it. The presenter then
 * calls the `TripsFilterProtocol.View` methods here to fill the airport, transfer, baggage and
 * supplier choices, set selected values and show found counts. User changes in the lists, the seek
 * bar and the supplier checkboxes go back to the presenter as key or range callbacks.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.list.ListComponentContract;
import dynamic.components.elements.list.ListComponentModelImpl;
import dynamic.components.elements.list.ListComponentPresenterImpl;
import dynamic.components.elements.list.ListComponentViewImpl;
import dynamic.components.elements.list.ListComponentViewState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.ui.DateTimeRangeSeekBar;
import ua.renlalix.ap24.beta.utils.ui.RangeSeekBar;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;

public class TripsFilterView extends ScrollView implements TripsFilterProtocol.View {
    /**
     * Key of the "any" entry that each choice list gets as its first item; `reset` selects it in
     * all four lists.
     */
    public static final String NO_KEY = "-1";
    /**
     * Seek bar step in milliseconds: 5 × 60 × 1000 = 300000, so the range moves in five-minute
     * steps.
     */
    public static final long STEP_5_MIN = 5 * 60 * 1000;
    private static final String TIME_FORMAT = "HH:mm";
    private DateTimeRangeSeekBar dispatchTimeFilter;
    private TripsFilterSelectorFragment parent;
    private TripsFilterProtocol.Presenter presenter;
    private ListComponentViewImpl departure, arrive, transitions, baggage;
    private RobotoRegularTextView date, found, foundAll, foundFrom, foundPrefix;
    private FrameLayout dateFilterWrapper;
    private LinearLayout companies;
    private String locale;

    public TripsFilterView(Context context) {
        super(context);
        initLayout();
    }

    public TripsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public TripsFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Unchecks the checkbox in every supplier row. A checkbox that was checked fires the listener
     * set in `suppliers`, so the presenter gets `companySelectionChanged(supplier, false)` for
     * each one.
     */
    private void clearSuppliers() {
        View childAt;
        View selectedView;
        for (int i = 0; i < companies.getChildCount(); i++) {
            childAt = companies.getChildAt(i);
            if (childAt != null) {
                selectedView = childAt.findViewById(ViewIds.selected);
                if (selectedView != null) {
                    ((CheckBox) selectedView).setChecked(false);
                }
            }
        }
    }

    /**
     * Attaches the inflated children directly to this ScrollView, so `initUI` can find them later
     * with `findViewById`.
     */
    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.trips_filter, this, true);
    }

    private void initListComp(ListComponentViewImpl view, int title) {
        view.setStateLabel(Navigator.getString(title));
    }

    /**
     * Gives a list component a model keyed by its view-state id, and a presenter that runs the
     * default selection handling first, so the component's own state is already updated when the
     * callback passes the selection on.
     */
    private void initListView(ListComponentContract.View viewModel, final OnItemSelectedListener onItemSelectedListener) {
        ListComponentViewState viewState = viewModel.getViewState();
        ListComponentModelImpl model = new ListComponentModelImpl(null, viewState.getId());

        viewModel.initComponentPresenter(new ListComponentPresenterImpl(viewModel, model, viewState, null) {
            @Override
            public void onItemSelectedListener(AutocompleteComponentData data) {
                super.onItemSelectedListener(data);
                onItemSelectedListener.onItemSelectedListener(data);
            }
        });
    }

    /**
     * Runs only from `init`, so every view field is null until `init` has been called.
     */
    private void initUI() {
        foundPrefix = (RobotoRegularTextView) findViewById(ViewIds.foundPrefix);
        found = (RobotoRegularTextView) findViewById(ViewIds.found);
        foundFrom = (RobotoRegularTextView) findViewById(ViewIds.foundFrom);
        foundAll = (RobotoRegularTextView) findViewById(ViewIds.foundAll);
        departure = (ListComponentViewImpl) findViewById(ViewIds.departure);
        arrive = (ListComponentViewImpl) findViewById(ViewIds.arrive);
        transitions = (ListComponentViewImpl) findViewById(ViewIds.transitions);
        baggage = (ListComponentViewImpl) findViewById(ViewIds.baggage);
        date = (RobotoRegularTextView) findViewById(ViewIds.date);
        dateFilterWrapper = (FrameLayout) findViewById(ViewIds.dateFilterWrapper);
        companies = (LinearLayout) findViewById(ViewIds.companies);

    }

    @Override
    public void arrivals(ArrayList<TripsModel.FiltersBean.AirportBean> arrivals) {
        setAirports(arrivals, arrive);
    }

    @Override
    public void arrive(String key) {
        arrive.getPresenter().setValue(key);
    }

    @Override
    public void baggage(String key) {
        baggage.getPresenter().setValue(key);
    }

    /**
     * Puts the "any" entry under `NO_KEY` first. Each baggage string then serves as both key and
     * label, so selection returns the raw string.
     */
    @Override
    public void baggages(ArrayList<String> baggages) {
        ArrayList<AutocompleteComponentData> data = new ArrayList<>();

        data.add(new AutocompleteComponentData(NO_KEY, getContext().getString(StringRes.air_tickets_any_m)));

        for (String key : baggages) {
            data.add(new AutocompleteComponentData(key, key));
        }

        baggage.updateData(data);
    }

    @Override
    public void clearFiltered() {
        foundPrefix.setVisibility(GONE);
        found.setVisibility(GONE);
        foundFrom.setVisibility(GONE);
        foundAll.setVisibility(GONE);
    }

    @Override
    public void departure(String key) {
        departure.getPresenter().setValue(key);
    }

    @Override
    public void departures(ArrayList<TripsModel.FiltersBean.AirportBean> departures) {
        setAirports(departures, departure);
    }

    /**
     * Formats both bounds as HH:mm in the Europe/Kiev zone, whatever the device time zone is. For
     * example, an instant at 08:05 Kiev time shows as "08:05" in the filter caption.
     */
    @Override
    public void dispatchTime(Long min, Long max) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        String minDate = sdf.format(min);
        String maxDate = sdf.format(max);
        date.setText(String.format(getContext().getString(StringRes.air_tickets_date_filter), minDate, maxDate));
    }

    /**
     * Takes the first and last entries as the range, so the list is read as ascending. For
     * example, [100, 200, 300] gives min 100 and max 300, one entry gives the same value for both
     * bounds, and an empty list gives 0 and 0. The range goes to the seek bar first and then to
     * the caption.
     */
    @Override
    public void durations(ArrayList<Long> menu) {
        Long min = 0L;
        Long max = 0L;
        if (menu.size() == 0) {
            min = 0L;
            max = 0L;
        } else if (menu.size() == 1) {
            min = menu.get(0);
            max = menu.get(0);
        } else {
            min = menu.get(0);
            max = menu.get(menu.size() - 1);
        }

        dispatchTimeFilter.setValues(min, max);
        dispatchTime(min, max);
    }

    /**
     * Shows the "found X of Y" labels: `found` gets the filtered count and `foundAll` gets the
     * total.
     */
    @Override
    public void filtered(int flightsCount, int filteredCount) {
        foundPrefix.setVisibility(VISIBLE);
        found.setVisibility(VISIBLE);
        foundFrom.setVisibility(VISIBLE);
        foundAll.setVisibility(VISIBLE);
        found.setText(String.valueOf(filteredCount));
        foundAll.setText(String.valueOf(flightsCount));
    }

    /**
     * Wires the panel together; the steps below depend on their order.
     */
    @Override
    public void init(TripsFilterSelectorFragment parent, final TripsModel model, TripTypesProtocol.TripType tripType, int flightsCount, TripsFilterProtocol.Model.FilterModel filterModel) {
        // The view fields must be found before anything else here touches them. `locale` is kept
        // for the airport labels in `setAirports`.
        this.parent = parent;
        initUI();
        locale = LocaleUtils.getLanguage(getContext());

        // ======================= Date Filter ==========================

        dispatchTimeFilter = new DateTimeRangeSeekBar(getContext());
        // The seek bar is created here rather than in the layout, so `dispatchTimeFilter` is null
        // until `init` runs.
        dispatchTimeFilter.setStep(STEP_5_MIN);
        dateFilterWrapper.addView(dispatchTimeFilter);
        // The listener reads the `presenter` field each time it fires. The field is assigned a few
        // lines below, so no range change must be delivered before that.
        dispatchTimeFilter.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Long>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<Long> bar, Long minValue, Long maxValue) {
                presenter.dispatchTimeFilter(minValue, maxValue);
            }
        });

        // =========================== Presenter ============================

        presenter = new TripsFilterPresenterImpl(parent.presenter(), model,
                this, tripType, flightsCount,
                dispatchTimeFilter.getAbsoluteMinValue(),
                dispatchTimeFilter.getAbsoluteMaxValue(),
                locale);

        // =========================== Init Component Views =================

        initListComp(departure, StringRes.air_tickets_departure_airport);
        // Labels each of the four list components with its localized title.
        initListComp(arrive, StringRes.air_tickets_arrival_airport);
        initListComp(transitions, StringRes.air_ticket_filter_transitions);
        initListComp(baggage, StringRes.air_tickets_filter_baggage);

        // ======================== listeners init =========================

        initListView(arrive, new OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(AutocompleteComponentData data) {
                presenter.forwardArriveSelected(data.getKey());
            }
        });

        initListView(transitions, new OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(AutocompleteComponentData data) {
                presenter.forwardTransitionsSelected(data.getKey());
            }
        });

        initListView(baggage, new OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(AutocompleteComponentData data) {
                presenter.forwardBaggageSelected(data.getKey());
            }
        });

        initListView(departure, new OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(AutocompleteComponentData data) {
                presenter.forwardDepartureSelected(data.getKey());
            }
        });

        // =========================== Set Filter Model  =====================
        presenter.init();

        // The presenter first sets itself up. A saved filter is applied only when one was passed,
        // but `onViewInit` always runs, possibly with null.
        if (filterModel != null) {
            presenter.updateFilter(filterModel);
        }
        presenter.onViewInit(filterModel);
    }

    @Override
    public void maxTime(Long value) {
        dispatchTimeFilter.setSelectedMaxValue(value);
    }

    @Override
    public void minTime(Long value) {
        dispatchTimeFilter.setSelectedMinValue(value);
    }

    @Override
    public TripsFilterProtocol.Presenter presenter() {
        return presenter;
    }

    /**
     * Selects the "any" entry in all four lists and stretches the seek bar back to its absolute
     * bounds. Clearing the suppliers then notifies the presenter for each box that was checked.
     */
    @Override
    public void reset() {
        departure.setValue(NO_KEY);
        arrive.setValue(NO_KEY);
        transitions.setValue(NO_KEY);
        baggage.setValue(NO_KEY);
        dispatchTimeFilter.setSelectedMaxValue(dispatchTimeFilter.getAbsoluteMaxValue());
        dispatchTimeFilter.setSelectedMinValue(dispatchTimeFilter.getAbsoluteMinValue());

        clearSuppliers();
    }

    /**
     * Builds the airport choices: an "any" entry under `NO_KEY`, then one entry per airport with
     * its code as the key and its name in `locale`. It relies on `init` having set `locale`.
     */
    public void setAirports(ArrayList<TripsModel.FiltersBean.AirportBean> airportBeen, ListComponentViewImpl listView) {
        ArrayList<AutocompleteComponentData> data = new ArrayList<>();

        data.add(new AutocompleteComponentData(NO_KEY, getContext().getString(StringRes.air_tickets_any)));

        for (TripsModel.FiltersBean.AirportBean bean : airportBeen) {
            data.add(new AutocompleteComponentData(bean.getCode(), bean.getText(locale)));
        }

        listView.updateData(data);
    }

    /**
     * Checks each box whose tagged supplier code equals one of the keys. Boxes not listed keep
     * their state, and each box that newly becomes checked fires the presenter callback.
     */
    @Override
    public void setSelectedSuppliers(ArrayList<String> suppliers) {
        View childAt;
        View selectedView;
        for (int i = 0; i < companies.getChildCount(); i++) {
            childAt = companies.getChildAt(i);
            if (childAt != null) {
                selectedView = childAt.findViewById(ViewIds.selected);
                if (selectedView != null) {
                    CheckBox checkBox = (CheckBox) selectedView;
                    for (String key : suppliers) {
                        if (key.equals(((TripsModel.FiltersBean.Supplier) checkBox.getTag()).getCode())) {
                            checkBox.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the supplier rows from scratch. Each row shows a checkbox with the supplier name in
     * the presenter's locale and a logo loaded from the supplier code, and it reports check
     * changes to the presenter.
     */
    @Override
    public void suppliers(ArrayList<TripsModel.FiltersBean.Supplier> suppliers) {
        companies.removeAllViews();

        for (final TripsModel.FiltersBean.Supplier supplier : suppliers) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(LayoutRes.air_tickets_supplier_item, companies, false);

            final CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.selected);
            ImageView imageView = (ImageView) view.findViewById(ViewIds.image);

            checkBox.setText(supplier.getText(this.presenter.locale()));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    presenter.companySelectionChanged(supplier, isChecked);
                }
            });
            // The tag holds the supplier, so `setSelectedSuppliers` can match boxes by supplier
            // code.
            checkBox.setTag(supplier);


            ImageLoader.getInstance().displayImage(Utils.getImageUrl(supplier.getCode()), imageView);

            companies.addView(view);
        }
    }

    /**
     * Selects the transfer entry whose key is the position written as a string, matching the keys
     * built in `transfers(ArrayList)`.
     */
    @Override
    public void transfers(int filterPosition) {
        transitions.getPresenter().setValue(String.valueOf(filterPosition));
    }

    /**
     * Keys are the transfer counts written as strings; 0 gets the "without transfers" label. For
     * example, [0, 1, 2] gives "-1" (any), "0" (without transfers), "1" and "2".
     */
    @Override
    public void transfers(ArrayList<Integer> list) {
        ArrayList<AutocompleteComponentData> data = new ArrayList<>();

        data.add(new AutocompleteComponentData(NO_KEY, getContext().getString(StringRes.air_tickets_any_m)));

        for (Integer key : list) {
            if (key == 0) {
                data.add(new AutocompleteComponentData(key.toString(), getContext().getString(StringRes.air_tickets_without_transfers)));
            } else {
                data.add(new AutocompleteComponentData(key.toString(), key.toString()));
            }
        }

        transitions.updateData(data);
    }


    @Override
    public void updateFilteredList(ArrayList<Integer> filteredVariants, TripsFilterProtocol.Model.FilterModel filters, int flightsCount) {

    }

    /**
     * Selection callback passed to `initListView`, one for each list component.
     */
    private interface OnItemSelectedListener {
        void onItemSelectedListener(AutocompleteComponentData data);
    }
}
