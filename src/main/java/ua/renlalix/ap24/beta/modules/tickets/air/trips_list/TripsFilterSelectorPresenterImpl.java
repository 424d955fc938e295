/*
 * Coordinates the filter presenters of all route pages: pages register through addFilter, and
 * filter() chains their results into one list of matching variant indices. The outcome drives both
 * the host view's apply button and each filter's own filtered or cleared state. saveFilters hands
 * that list, together with a FilterModel snapshot from each filter, to the view.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import java.util.ArrayList;

class TripsFilterSelectorPresenterImpl implements TripsFilterSelectorProtocol.Presenter {
    private TripsFilterSelectorProtocol.View view;
    private ArrayList<TripsFilterProtocol.Presenter> filters = new ArrayList<>();
    /**
     * Combined result of the last filter() run; null means no filter narrowed anything.
     */
    private ArrayList<Integer> filteredVariants;
    private ArrayList<Integer> filteredVariantsWithoutSupplier;

    TripsFilterSelectorPresenterImpl(TripsFilterSelectorProtocol.View view) {
        this.view = view;
    }

    @Override
    public void addFilter(TripsFilterPresenterImpl filter) {
        filters.add(filter);
    }

    @Override
    public void clearFilter() {
        for (TripsFilterProtocol.Presenter prs : filters) {
            prs.clearFilter();
        }
        filteredVariants = null;
        view.onClearFilter();
    }

    @Override
    public void filter() {
        // Both lists are reset so each run starts from no restriction and is not narrowed by
        // results from an earlier run.
        filteredVariants = null;
        filteredVariantsWithoutSupplier = null;
        for (TripsFilterProtocol.Presenter prs : filters) {
            // Each filter receives the running result of the filters before it, and a null return
            // keeps the earlier value. For example, if filter A returns [1,2] and filter B returns
            // null, the list stays [1,2].
            ArrayList<Integer> tempFVWOS = prs.applyFilter(filteredVariants);
            if (tempFVWOS != null) {
                filteredVariantsWithoutSupplier = tempFVWOS;
            }
            ArrayList<Integer> tempFV = prs.applyFilterOnlySuppliers(filteredVariantsWithoutSupplier);
            if (tempFV != null) {
                filteredVariants = tempFV;
            }
        }
        // A non-null result, even an empty one, counts as filtered; only when no filter returned
        // anything is everything reported as cleared.
        if (filteredVariants != null) {
            view.onFiltered();
            for (TripsFilterProtocol.Presenter prs : filters) {
                prs.onFilter();
            }
        } else {
            view.onClearFilter();
            for (TripsFilterProtocol.Presenter prs : filters) {
                prs.onClearFilter();
            }
        }
    }

    @Override
    public ArrayList<Integer> filteredVariants() {
        return filteredVariants;
    }

    @Override
    public ArrayList<TripsFilterProtocol.Model.FilterModel> filters() {
        // Holds one model per registered filter, in the order the filters were added.
        ArrayList<TripsFilterProtocol.Model.FilterModel> filters = new ArrayList<>();
        for (TripsFilterProtocol.Presenter prs : this.filters) {
            filters.add(prs.filterModel());
        }
        return filters;
    }

    @Override
    public boolean isFilterEmpty() {
        return filteredVariants == null || filteredVariants.isEmpty();
    }

    @Override
    public void saveFilters() {
        if (filteredVariants != null) {
            view.updateFilteredList(filteredVariants, filters());
        } else {
            view.updateFilteredList(null, null);
        }
    }
}
