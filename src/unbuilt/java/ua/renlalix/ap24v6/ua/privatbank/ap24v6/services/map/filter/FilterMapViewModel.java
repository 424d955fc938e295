/*
 * Builds the state of a map filter screen from a FiltersMap and turns the user's choices back into
 * a MapFilter. On construction it reads the current filter once and works out three things: which
 * work-time ranges are set, the start and end text of the first set range, and the merged service
 * and branch ids. It emits them as a FilterRestoreModel. onSaveButtonClick first checks the time
 * order and reports the result on errorTimeData; only when start is not after end does it emit a
 * new MapFilter on filterMapData. The three LiveEvents are the view model's only outputs.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.t.k0;
import kotlin.x.d.k_2;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.FilterRestoreModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.FiltersMap;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.MapFilter;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.SelectedBranches;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.SelectedServices;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.WorkTimeFilter;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.LiveEvent;

public final class FilterMapViewModel extends BaseViewModel {

    private final FiltersMap filtersMap;
    /**
     * Receives a new MapFilter each time a save passes the time check.
     */
    private final LiveEvent<MapFilter> filterMapData;
    private final LiveEvent<FilterRestoreModel> filtersRestoreData;
    /**
     * True when a save was rejected because start was after end, false when the check passed.
     */
    private final LiveEvent<Boolean> errorTimeData;

    public FilterMapViewModel(FiltersMap filtersMap) {
        super(false, 1, null);
        this.filtersMap = filtersMap;
        this.filterMapData = new LiveEvent<>();
        this.filtersRestoreData = new LiveEvent<>();
        this.errorTimeData = new LiveEvent<>();

        // Runs only here in the constructor, so the restore model reflects filtersMap as it was
        // when the view model was created; this class does not re-read it later.
        filtersRestoreData.emit(getRestoreFilter());
    }

    private FilterRestoreModel getRestoreFilter() {
        boolean isDescIn = false;
        boolean isDescOutside = false;
        boolean isDescReplace = false;
        boolean isDescBr = false;


        WorkTimeFilter filterModel;
        MapFilter m1 = filtersMap.getFilter();
        // Each flag records whether its time string is non-empty; with no filter or no work time,
        // all four stay false.
        if (m1 != null && (filterModel = m1.getWorkTime()) != null) {
            CharSequence inTime = filterModel.getInTime();
            isDescIn = DimensionUtils.orFalse(inTime != null ? inTime.length() > 0 : null);
            CharSequence outsideTime = filterModel.getOutsideTime();
            isDescOutside = DimensionUtils.orFalse(outsideTime != null ? outsideTime.length() > 0 : null);
            CharSequence replaceTime = filterModel.getReplaceTime();
            isDescReplace = DimensionUtils.orFalse(replaceTime != null ? replaceTime.length() > 0 : null);
            CharSequence brTime = filterModel.getBrTime();
            isDescBr = DimensionUtils.orFalse(brTime != null ? brTime.length() > 0 : null);
        }

        Pair<String, String> time = getStartEndTime();

        // Service and branch ids go into one set, so an id present in both lists appears once.
        HashSet<String> selectedAutoList = new HashSet<>();
        MapFilter servicesFilter = filtersMap.getFilter();
        Set<String> servicesList = (servicesFilter != null) ? servicesFilter.getServiceIds() : null;
        if (servicesList == null) servicesList = k0.a();
        selectedAutoList.addAll(servicesList);

        MapFilter branchesFilter = filtersMap.getFilter();
        Set<String> branchesList = (branchesFilter != null) ? branchesFilter.getBranchIds() : null;
        if (branchesList == null) branchesList = k0.a();
        selectedAutoList.addAll(branchesList);

        return new FilterRestoreModel(time.getFirst(), time.getSecond(),
                isDescIn, isDescOutside, isDescReplace, isDescBr, selectedAutoList,
        k_2.a((Object) filtersMap.getType(), (Object) "branch"));
    }

    /** Start and end time of the first non-empty time range, or empty strings. */
    private Pair<String, String> getStartEndTime() {
        WorkTimeFilter model;
        MapFilter m1 = this.filtersMap.getFilter();
        if (m1 == null || (model = m1.getWorkTime()) == null) {
            return new Pair<>("", "");
        }

        // Checked in the order br, outside, in, replace; the first non-empty string wins even if
        // later ones are also set.
        if (model.getBrTime() != null && !model.getBrTime().isEmpty()) return pair(model.getBrTime());
        if (model.getOutsideTime() != null && !model.getOutsideTime().isEmpty()) return pair(model.getOutsideTime());
        if (model.getInTime() != null && !model.getInTime().isEmpty()) return pair(model.getInTime());
        if (model.getReplaceTime() != null && !model.getReplaceTime().isEmpty()) return pair(model.getReplaceTime());
        return new Pair<>("", "");
    }

    private Pair<String, String> pair(String modelText) {
        if (modelText != null) {
            // Takes the first and last five characters, so "09:00-18:00" gives ("09:00", "18:00").
            // A string shorter than five characters yields the whole string on both sides.
            return new Pair<String, String>(StringsKt.take(modelText, 5), StringsKt.takeLast(modelText, 5));
        } else {
            return new Pair<String, String>("", "");
        }
    }

    public final LiveEvent<Boolean> getErrorTimeData() {
        return errorTimeData;
    }

    public final LiveEvent<MapFilter> getFilterMapData() {
        return filterMapData;
    }

    public final FiltersMap getFiltersMap() {
        return filtersMap;
    }

    public final LiveEvent<FilterRestoreModel> getFiltersRestoreData() {
        return filtersRestoreData;
    }

    public final void onSaveButtonClick(HashSet<String> selectedAutoList, boolean votingIsNotCheck, boolean inCheck,
                           boolean xrCheck, Calendar startTime, Calendar endTime, boolean paymentsIsNotCheck) {
        // Only a strictly later start is rejected, and equal start and end pass. On rejection
        // nothing is emitted on filterMapData.
        if (startTime.getTimeInMillis() > endTime.getTimeInMillis()) {
            errorTimeData.emit(true);
            return;
        } else {
            errorTimeData.emit(false);
        }

        SelectedServices selectedServices = new SelectedServices();
        // The same merged id set fills both SelectedServices and SelectedBranches, mirroring the
        // merge done in getRestoreFilter.
        selectedServices.addAll(selectedAutoList);

        SelectedBranches selectedBranches = new SelectedBranches();
        selectedBranches.addAll(selectedAutoList);

        // The flags reach create in the order xrCheck, inCheck, votingIsNotCheck,
        // paymentsIsNotCheck, which differs from this method's parameter order; reordering either
        // list changes which flag create receives.
        WorkTimeFilter filterParam = WorkTimeFilter.Companion.create(xrCheck, inCheck,
                votingIsNotCheck, paymentsIsNotCheck, startTime, endTime);


        MapFilter filterModel = new MapFilter(
                selectedServices,
                selectedBranches, filterParam);
        filterMapData.emit(filterModel);
    }
}
