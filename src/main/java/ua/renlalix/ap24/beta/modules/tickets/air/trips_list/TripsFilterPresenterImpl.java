/*
 * Drives one filter panel for a list of flight variants: it collects the distinct options the
 * variants offer, hands them to the view, stores the user's picks in a shared filter model and
 * decides which variant indexes pass. Setup has an order. The constructor registers with the
 * parent selector and seeds the selected time range. init() then scans every variant and resets
 * the absolute time bounds from the data. Each user change writes into the filter model and asks
 * the parent to refilter, and the parent calls back into one of the applyFilter methods.
 * VariantData decides which leg of a variant (forward, backward or a multi-leg entry) this panel
 * inspects.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.utils.FlagUtils;
import ua.renlalix.ap24.beta.utils.LocaleUtils;

class TripsFilterPresenterImpl implements TripsFilterProtocol.Presenter {
    /**
     * True after the last applyFilter pass actually filtered, false after a pass found no active
     * criteria; isFiltered() reports it.
     */
    private boolean wasFiltered;

    /**
     * Bit flags choosing which criteria applyFilter checks; each constant is a distinct bit, so
     * masks combine with OR and XOR. Example: ALL is 63 (binary 111111), and ALL ^ SUPPLIER clears
     * the value-2 bit to give 61, meaning every criterion except suppliers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int DISPATCH_TIME = 1;
        int SUPPLIER = 1 << 1;
        int FORWARD_DISPATCH = 1 << 2;
        int FORWARD_ARRIVE = 1 << 3;
        int TRANSFERS = 1 << 4;
        int BAGGAGE = 1 << 5;
        int ALL = DISPATCH_TIME | SUPPLIER | FORWARD_DISPATCH | FORWARD_ARRIVE | TRANSFERS | BAGGAGE;
    }

    private TripsFilterSelectorProtocol.Presenter parent;
    private TripsFilterProtocol.View view;
    private TripsFilterProtocol.Model model;
    private TripTypesProtocol.TripType tripType;
    /**
     * Which leg this panel inspects: for RETURN, 0 is the forward leg and any other value the
     * backward leg; for types other than ONE_WAY and RETURN it indexes getForward_list().
     */
    private int tripNumber;
    private String locale;

    /**
     * Distinct option lists filled by init() and handed to the view; entries are only added, never
     * cleared here, and each add skips values already present.
     */
    private ArrayList<TripsModel.FiltersBean.AirportBean> departures = new ArrayList<>();
    private ArrayList<TripsModel.FiltersBean.AirportBean> arrivals = new ArrayList<>();
    private ArrayList<Integer> transfers = new ArrayList<>();
    private ArrayList<String> baggages = new ArrayList<>();
    private ArrayList<Long> times = new ArrayList<>();
    private ArrayList<TripsModel.FiltersBean.Supplier> suppliers = new ArrayList<>();


    /**
     * Registers with the parent before any other field is set, wraps the trip data in
     * TripsFilterModelImpl, and seeds only the selected time range; the absolute bounds that
     * needFilter compares against are set later by init().
     */
    public TripsFilterPresenterImpl(TripsFilterSelectorProtocol.Presenter parent, TripsModel model, TripsFilterProtocol.View view, TripTypesProtocol.TripType tripType, int tripNumber, long minTimeAbsolute, long maxTimeAbsolute, String locale) {
        this.parent = parent;
        this.parent.addFilter(this);
        this.model = new TripsFilterModelImpl(model);
        this.view = view;
        this.tripType = tripType;
        this.tripNumber = tripNumber;
        setRange(minTimeAbsolute, maxTimeAbsolute);
        this.locale = locale;
    }


    @Override
    public String locale() {
        return locale;
    }

    private void setForwardBaggage(String buggage) {
        view.baggage(buggage);
    }

    private void setForwardArrival(String arrival) {
        view.arrive(arrival);
    }

    private void setForwardDeparture(String departure) {
        view.departure(departure);
    }

    /**
     * A null time leaves the view's current value unchanged.
     */
    private void setForwardMinDepartureTime(Long minForwardDepartureTime) {
        if (minForwardDepartureTime == null) return;
        view.minTime(minForwardDepartureTime);
    }

    private void setTransfers(int transfer) {
        view.transfers(transfer);
    }

    private void setForwardMaxDepartureTime(Long minForwardArriveTime) {
        if (minForwardArriveTime == null) return;
        view.maxTime(minForwardArriveTime);
    }

    private void setSelectedSuppliers(ArrayList<String> suppliers) {
        view.setSelectedSuppliers(suppliers);
    }

    /**
     * Restores a saved filter into the view controls, skipping that step for null, and then always
     * asks the parent to refilter so the list matches the restored state.
     */
    @Override
    public void onViewInit(TripsFilterProtocol.Model.FilterModel filterModel) {
        if (filterModel != null) {
            setForwardDeparture(filterModel.departure());
            setForwardArrival(filterModel.arrive());
            setTransfers(filterModel.transfers());
            setForwardBaggage(filterModel.baggage());
            setForwardMinDepartureTime(filterModel.minTime());
            setForwardMaxDepartureTime(filterModel.maxTime());
            setSelectedSuppliers(filterModel.suppliers());
        }
        parent.filter();
    }

    /**
     * Replaces the whole filter model with the given one when it is non-null, without updating the
     * view, then refilters.
     */
    @Override
    public void updateFilter(TripsFilterProtocol.Model.FilterModel filterModel) {
        if (filterModel != null) {
            model.filterModel(filterModel);
        }
        parent.filter();
    }

    ///на входящий список фильтров
    @Override
    public ArrayList<Integer> applyFilter(ArrayList<Integer> filteredIds) {
        return applyFilter(filteredIds, FilterType.ALL);
    }

    @Override
    public ArrayList<Integer> applyFilterWithoutSuppliers(ArrayList<Integer> filteredIds) {
        return applyFilter(filteredIds, FilterType.ALL ^ FilterType.SUPPLIER);
    }

    @Override
    public ArrayList<Integer> applyFilterOnlySuppliers(ArrayList<Integer> filteredIds) {
        return applyFilter(filteredIds, FilterType.SUPPLIER);
    }

    /**
     * Returns null rather than an empty list when no criterion is active, and clears the view's
     * filtered state; otherwise it returns indexes into variantsBean() that pass every criterion
     * in appliedFilter. A non-null filteredIds limits the scan to those indexes, so passes can be
     * chained; null scans every variant.
     */
    private ArrayList<Integer> applyFilter(ArrayList<Integer> filteredIds, @FilterType int appliedFilter) {
        if (!needFilter()) {
            wasFiltered = false;
            view.clearFiltered();
            return null;
        }
        ArrayList<Integer> trips = new ArrayList<>();
        // Example: with four variants, filteredIds [1, 3] and only a departure airport picked, at
        // most indexes 1 and 3 come back.
        for (int i = 0; i < model.variantsBean().length; i++)
            if (filteredIds == null || filteredIds.contains(i)) {
                boolean result = true;
                // Dispatch time is checked first and sets result outright; later checks are ANDed
                // in and short-circuit, so a variant rejected earlier skips the remaining lookups.
                if (isFilterParamSet(appliedFilter, FilterType.DISPATCH_TIME))
                    result = filterByDispatchTime(i);
                if (isFilterParamSet(appliedFilter, FilterType.SUPPLIER))
                    result = result && filterBySupplier(i);
                if (isFilterParamSet(appliedFilter, FilterType.FORWARD_DISPATCH))
                    result = result && filterByForwardDispatch(i);
                if (isFilterParamSet(appliedFilter, FilterType.FORWARD_ARRIVE))
                    result = result && filterByForwardArrive(i);
                if (isFilterParamSet(appliedFilter, FilterType.TRANSFERS))
                    result = result && filterByTransfers(i);
                if (isFilterParamSet(appliedFilter, FilterType.BAGGAGE))
                    result = result && filterByBaggage(i);
                if (result) trips.add(i);
            }
        wasFiltered = true;
        return trips;
    }

    private boolean isFilterParamSet(int appliedFilter, int filterParam) {
        return FlagUtils.hasFlag(appliedFilter, filterParam);
    }

    private boolean filterByDispatchTime(int variantIndex) {
        return checkTime(model.variantsBean()[variantIndex]);
    }

    /**
     * An empty selection lets everything through; otherwise both the departure and the arrival
     * supplier codes of the leg must be selected. Example: selected [A, B], departure A and
     * arrival C gives false.
     */
    private boolean filterBySupplier(int variantIndex) {
        if (model.filterModel().suppliers().isEmpty()) return true;
        TripsModel.VariantsBean variant = model.variantsBean()[variantIndex];
        VariantData modelVariant = new VariantData(model, variant, tripType, tripNumber).invoke();
        boolean departureCode = false;
        boolean arrivalCode = false;

        TripsModel.FiltersBean.Supplier departureSupplier = model.supplier(modelVariant.getDeparture().getSupplier());
        TripsModel.FiltersBean.Supplier arrivalSupplier = model.supplier(modelVariant.getArrival().getSupplier());

        for (String code : model.filterModel().suppliers()) {
            if (TextUtils.equals(code, departureSupplier.getCode())) {
                departureCode = true;
            }
            if (TextUtils.equals(code, arrivalSupplier.getCode())) {
                arrivalCode = true;
            }
            // Returns as soon as both codes have been seen, possibly on different passes of the
            // loop.
            if (departureCode && arrivalCode) return true;
        }

        return false;
    }

    /**
     * "-1" means any airport; otherwise the selected code must equal the code of the leg's
     * departure airport exactly.
     */
    private boolean filterByForwardDispatch(int variantIndex) {
        if ("-1".equals(model.filterModel().departure()))
            return true;
        TripsModel.VariantsBean variant = model.variantsBean()[variantIndex];
        return model.filterModel().departure()
                .equals(
                        model.airport(new VariantData(model, variant, tripType, tripNumber).invoke().getDeparture().getAirport()).getCode()
                );
    }

    /**
     * Same as the departure check, but against the leg's arrival airport.
     */
    private boolean filterByForwardArrive(int variantIndex) {
        if ("-1".equals(model.filterModel().arrive()))
            return true;
        TripsModel.VariantsBean variant = model.variantsBean()[variantIndex];
        return model.filterModel().arrive()
                .equals(
                        model.airport(new VariantData(model, variant, tripType, tripNumber).invoke().getArrival().getAirport()).getCode()
                );
    }

    /**
     * The integer -1 means any count and is compared here through its string form. Otherwise the
     * selected count must equal the number of transfer routes on the leg, and a leg with a null
     * transfers array never matches. Example: selecting 0 keeps only legs whose transfers array is
     * empty.
     */
    private boolean filterByTransfers(int variantIndex) {
        if ("-1".equals(String.valueOf(model.filterModel().transfers())))
            return true;
        TripsModel.VariantsBean variant = model.variantsBean()[variantIndex];
        TripsModel.VariantsBean.RouteBean[] transfers = new VariantData(model, variant, tripType, tripNumber).invoke().getTransfers();
        if (transfers == null) {
            return false;
        }
        return model.filterModel().transfers() == transfers.length;
    }

    /**
     * Only the departure point's baggage is compared, by display text, because addBaggage stores
     * texts as the option values; an id with no baggage bean never matches.
     */
    private boolean filterByBaggage(int variantIndex) {
        if ("-1".equals(model.filterModel().baggage()))
            return true;
        TripsModel.VariantsBean variant = model.variantsBean()[variantIndex];
        VariantData variantData = new VariantData(model, variant, tripType, tripNumber).invoke();
        TripsModel.FiltersBean.BaggageBean buggage = model.getBuggage(variantData.getDeparture().getBaggage());
        return buggage != null && model.filterModel().baggage()
                .equals(buggage.getText());
    }


    /**
     * Picks the same leg that VariantData.invoke picks, and keeps the variant when its departure
     * time lies in the selected range, both ends inclusive. Example: range 900..1500 keeps 900 and
     * 1500 but not 1501.
     */
    private boolean checkTime(TripsModel.VariantsBean variant) {
        Long time;
        if (tripType == TripTypesProtocol.TripType.ONE_WAY) {
            time = variant.getForward().getDeparture().getTime();
        } else if (tripType == TripTypesProtocol.TripType.RETURN) {
            if (tripNumber == 0)
                time = variant.getForward().getDeparture().getTime();
            else
                time = variant.getBackward().getDeparture().getTime();
        } else {
            time = variant.getForward_list()[tripNumber].getDeparture().getTime();
        }
        return time >= model.filterModel().minTime() && time <= model.filterModel().maxTime();
    }

    /**
     * Adds the text of the baggage with this id once; a missing bean or one without a code is
     * skipped, and duplicates are detected by text, not by code.
     */
    private void addBaggage(int baggageCode, ArrayList<String> baggages) {
        TripsModel.FiltersBean.BaggageBean buggage = model.getBuggage(baggageCode);
        if (buggage == null || buggage.getCode() == null) return;
        boolean contains = false;
        for (String code : baggages) {
            if (code.equals(buggage.getText())) {
                contains = true;
                break;
            }
        }
        if (!contains) baggages.add(buggage.getText());
    }

    @Override
    public void clearFilter() {
        // Resets the selection to the absolute time bounds, so needFilter no longer sees the time
        // range as set.
        filterModel().clear(model.absMinDispatchTime(), model.absMaxDispatchTime());
        view.reset();
        parent.filter();
    }

    @Override
    public void dispatchTimeFilter(Long min, Long max) {
        setRange(min.longValue(), max.longValue());
        parent.filter();
        view.dispatchTime(min, max);
    }

    @Override
    public void forwardDepartureSelected(String airportCode) {
        filterModel().departure(airportCode);
        parent.filter();
    }

    @Override
    public void forwardArriveSelected(String airportCode) {
        filterModel().arrive(airportCode);
        parent.filter();
    }

    @Override
    public void forwardBaggageSelected(String baggageCode) {
        filterModel().baggage(baggageCode);
        parent.filter();
    }

    @Override
    public void forwardTransitionsSelected(String transitionsCode) {
        // The code must be a decimal integer string such as "-1" (any) or "2"; anything else
        // throws NumberFormatException.
        filterModel().transfers(Integer.parseInt(transitionsCode));
        parent.filter();
    }

    /**
     * Scans every variant once to gather the distinct option values, sorts each list, derives the
     * absolute time bounds from the sorted times and only then hands the lists to the view. It
     * overrides the time range that the constructor seeded.
     */
    @Override
    public void init() {
        // Nulls and null codes sort first.
        Comparator<TripsModel.FiltersBean.AirportBean> airportComparator = (lhs, rhs) -> {
            if (lhs == null) return -1;
            if (rhs == null) return 1;
            if (lhs.getCode() == null) return rhs.getCode() == null ? 0 : -1;
            if (rhs.getCode() == null) return 1;
            return lhs.getCode().compareTo(rhs.getCode());
        };
        for (TripsModel.VariantsBean variant : model.variantsBean()) {
            VariantData modelVariant = new VariantData(model, variant, tripType, tripNumber).invoke();

            fillData(modelVariant.getDeparture(), modelVariant.getArrival(), modelVariant.getTransfers(), modelVariant.getTime(),
                    modelVariant.getSupplierDeparture(), modelVariant.getSupplierArrival());
        }
        Collections.sort(this.departures, airportComparator);
        Collections.sort(this.arrivals, airportComparator);
        Collections.sort(this.transfers);
        Collections.sort(this.baggages);
        Collections.sort(this.times);
        // Suppliers are ordered by their text for LocaleUtils.getLocale(), with a null supplier
        // placed first.
        Collections.sort(this.suppliers, (lhs, rhs) -> {
            if (lhs == null) return -1;
            if (rhs == null) return 1;
            String leftString = lhs.getText(LocaleUtils.getLocale());
            String rightString = rhs.getText(LocaleUtils.getLocale());
            if (lhs.getCode() == null) return -1;
            return leftString.compareTo(rightString);
        });
        // Because times is now sorted ascending, its first and last entries become the absolute
        // bounds; this call also resets the selected range and starts a filter pass.
        setRange(times);
        view.departures(this.departures);
        view.arrivals(this.arrivals);
        view.transfers(this.transfers);
        view.baggages(this.baggages);
        view.durations(this.times);
        view.suppliers(this.suppliers);
    }

    /**
     * Edits the filter model's supplier list in place: checking adds the code only if absent,
     * unchecking removes one occurrence, and both then refilter.
     */
    @Override
    public void companySelectionChanged(TripsModel.FiltersBean.Supplier supplier, boolean checked) {
        if (checked) {
            if (!model.filterModel().suppliers().contains(supplier.getCode()))
                model.filterModel().suppliers().add(supplier.getCode());
        } else {
            model.filterModel().suppliers().remove(supplier.getCode());
        }
        parent.filter();
    }

    @Override
    public TripsFilterProtocol.Model.FilterModel filterModel() {
        return model.filterModel();
    }

    @Override
    public boolean isFiltered() {
        return wasFiltered;
    }

    /**
     * A filter is active when the selected time range differs from the absolute bounds, any
     * supplier is picked, or departure, arrival, transfers or baggage differs from the -1
     * sentinel. Times are compared with Long.equals, so a null selected time counts as a change.
     */
    private boolean needFilter() {
        return !(model.absMinDispatchTime().equals(model.filterModel().minTime()) &&
                model.absMaxDispatchTime().equals(model.filterModel().maxTime()))
                || model.filterModel().suppliers().size() > 0
                || !"-1".equals(model.filterModel().departure())
                || !"-1".equals(model.filterModel().arrive())
                || !"-1".equals(String.valueOf(model.filterModel().transfers()))
                || !"-1".equals(model.filterModel().baggage());
    }

    @Override
    public void onFilter() {
        // Reports the total number of variants against the parent's current filtered count.
        view.filtered(model.variantsBean().length, parent.filteredVariants().size());
    }

    @Override
    public void onClearFilter() {
        view.clearFiltered();
    }

    /**
     * Merges one leg's values into the option lists, skipping values already present; transfers
     * are recorded as the number of transfer routes.
     */
    private void fillData(TripsModel.VariantsBean.RouteBean.PointBean departure, TripsModel.VariantsBean.RouteBean.PointBean arrival, TripsModel.VariantsBean.RouteBean[] transfers, long time, TripsModel.FiltersBean.Supplier departureSupplier, TripsModel.FiltersBean.Supplier arrivalSupplier) {
        addAirport(departure, this.departures);
        addAirport(arrival, this.arrivals);
        if (!this.transfers.contains(transfers.length))
            this.transfers.add(transfers.length);
        addBaggage(departure.getBaggage(), this.baggages);
        addBaggage(arrival.getBaggage(), this.baggages);
        if (!this.times.contains(time)) this.times.add(time);

        addSupplierIfNotInList(departureSupplier);
        addSupplierIfNotInList(arrivalSupplier);
    }

    /**
     * Deduplicates by code, so suppliers that share a code appear once, as the first one seen.
     */
    private void addSupplierIfNotInList(TripsModel.FiltersBean.Supplier departureSupplier) {
        boolean contains = false;
        for (TripsModel.FiltersBean.Supplier supplier : suppliers)
            if (supplier.getCode().equals(departureSupplier.getCode())) {
                contains = true;
                break;
            }
        if (!contains) {
            suppliers.add(departureSupplier);
        }
    }

    /**
     * The first and last entries are the min and max only because init sorts times first; an empty
     * list yields 0..0. Example: [900, 1200, 1500] gives 900..1500. It ends with
     * dispatchTimeFilter, so it also refilters and updates the view.
     */
    private void setRange(ArrayList<Long> times) {
        long min = 0L;
        long max = 0L;
        int size = times.size();
        if (size > 0) {
            min = times.get(0);
            max = times.get(times.size() - 1);
        }
        model.absMinDispatchTime(min);
        model.absMaxDispatchTime(max);
        dispatchTimeFilter(min, max);
    }

    /**
     * Changes only the selected range in the filter model, not the absolute bounds.
     */
    private void setRange(long min, long max) {
        setMinTime(min);
        setMaxTime(max);
    }

    private void setMaxTime(long max) {
        model.filterModel().maxTime(max);
    }

    private void setMinTime(long min) {
        model.filterModel().minTime(min);
    }

    /**
     * Deduplicates through ArrayList.contains, which relies on AirportBean.equals.
     */
    private void addAirport(TripsModel.VariantsBean.RouteBean.PointBean pointBean, ArrayList<TripsModel.FiltersBean.AirportBean> airports) {
        int code = pointBean.getAirport();
        TripsModel.FiltersBean.AirportBean airport = model.airport(code);
        if (!airports.contains(airport))
            airports.add(airport);
    }


    /**
     * Mutable holder for the leg of one variant that this panel works on; its getters return null
     * or zero until invoke() fills them.
     */
    private static class VariantData {
        private TripsFilterProtocol.Model model;
        private TripsModel.VariantsBean variant;
        private TripsModel.VariantsBean.RouteBean.PointBean departure;
        private TripsModel.VariantsBean.RouteBean.PointBean arrival;
        private TripsModel.VariantsBean.RouteBean[] transfers;
        private TripsModel.FiltersBean.Supplier supplierDeparture;
        private TripsModel.FiltersBean.Supplier supplierArrival;
        private long time;
        private TripTypesProtocol.TripType tripType;
        private int tripNumber;

        public VariantData(TripsFilterProtocol.Model model, TripsModel.VariantsBean variant, TripTypesProtocol.TripType tripType, int tripNumber) {
            this.model = model;
            this.variant = variant;
            this.tripType = tripType;
            this.tripNumber = tripNumber;
        }

        public TripsModel.VariantsBean.RouteBean.PointBean getDeparture() {
            return departure;
        }

        public TripsModel.VariantsBean.RouteBean.PointBean getArrival() {
            return arrival;
        }

        public TripsModel.VariantsBean.RouteBean[] getTransfers() {
            return transfers;
        }

        public TripsModel.FiltersBean.Supplier getSupplierDeparture() {
            return supplierDeparture;
        }

        public TripsModel.FiltersBean.Supplier getSupplierArrival() {
            return supplierArrival;
        }

        public long getTime() {
            return time;
        }

        /**
         * Clears every field first so nothing from an earlier call survives, then picks the route.
         * ONE_WAY, or RETURN with tripNumber 0, uses forward; other RETURN numbers use backward;
         * any other type uses getForward_list()[tripNumber]. The time is that leg's departure
         * time, and suppliers are looked up from its departure and arrival points.
         */
        public VariantData invoke() {
            departure = null;
            arrival = null;
            transfers = new TripsModel.VariantsBean.RouteBean[0];
            supplierDeparture = null;
            supplierArrival = null;
            time = 0L;
            if (tripType == TripTypesProtocol.TripType.ONE_WAY || (tripType == TripTypesProtocol.TripType.RETURN && tripNumber == 0)) {
                TripsModel.VariantsBean.RouteBean forward = variant.getForward();
                departure = forward.getDeparture();
                arrival = forward.getArrival();
                transfers = forward.getTransfers();
            } else if (tripType == TripTypesProtocol.TripType.RETURN) {
                TripsModel.VariantsBean.RouteBean backward = variant.getBackward();
                departure = backward.getDeparture();
                arrival = backward.getArrival();
                transfers = backward.getTransfers();
            } else {
                TripsModel.VariantsBean.RouteBean route = variant.getForward_list()[tripNumber];
                departure = route.getDeparture();
                arrival = route.getArrival();
                transfers = route.getTransfers();
            }
            time = departure.getTime();
            supplierDeparture = model.supplier(departure.getSupplier());
            supplierArrival = model.supplier(arrival.getSupplier());
            return this;
        }
    }
}
