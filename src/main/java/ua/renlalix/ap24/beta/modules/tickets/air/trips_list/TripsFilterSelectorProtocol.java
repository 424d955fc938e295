package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import java.util.ArrayList;

/**
 * Contract between the filter-selector fragment and its presenter; the presenter reports results
 * only through these View callbacks.
 */
public interface TripsFilterSelectorProtocol {
    interface View {
        TripsFilterSelectorProtocol.Presenter presenter();
        void updateFilteredList(ArrayList<Integer> filteredVariants, ArrayList<TripsFilterProtocol.Model.FilterModel> filters);
        void onClearFilter();
        void onFiltered();
    }

    interface Presenter {
        /**
         * Takes the concrete filter presenter, so only TripsFilterPresenterImpl instances can
         * register.
         */
        void addFilter(TripsFilterPresenterImpl presenter);
        void clearFilter();
        void filter();
        ArrayList<Integer> filteredVariants();
        ArrayList<TripsFilterProtocol.Model.FilterModel> filters();
        boolean isFilterEmpty();
        void saveFilters();
    }
}
