/*
 * Holds the trip model and the current filter indices for the trips list, pushes them to the view,
 * and maps clicked list rows back to variants.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;

public class TripsListViewPresenter implements TripListProtocol.Presenter {
    private TripsModel model;
    private ArrayList<Integer> filteredVariants;

    TripListProtocol.View view;

    TripsListViewPresenter(TripsModel model, TripListProtocol.View view) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void showTripInfo(int position) {
        // With filteredVariants [4, 7], a click on row 1 opens variant 7; with null, row 1 opens
        // variant 1.
        if (filteredVariants == null)
            view.showTripInfoFragment(model.getVariants()[position], model.getFilters());
        else
            view.showTripInfoFragment(model.getVariants()[filteredVariants.get(position)], model.getFilters());
    }


    @Override
    public void updateView(ArrayList<Integer> filteredVariants) {
        this.filteredVariants = filteredVariants;
        view.setAdapterData(model, filteredVariants);
    }
}
