/*
 * Shows the trip variants of a TripsModel as a list, with the list contents driven by a
 * TripsListViewPresenter. onReceiveParams stores the model, trip type, passenger data and
 * round-trip value before any view exists. onCreateView builds the views and then calls the
 * presenter, which calls setAdapterData back with the model and the current filter indices. The
 * filter menu opens a selector. Its result arrives in getOnFragmentResult, which only stores the
 * indices and filters; they reach the presenter through the updateView call in onCreateView. The
 * clear-filter button resets both values and refreshes the list at once.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lib.ui.theme.ThemeUtils;

import ua.renlalix.ap24.beta.R;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.PassengersAndClassProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.trip_info.TripInfoFragment;

public class TripsListFragment extends BaseAirTicketsFragment implements TripListProtocol.View {
    private RecyclerView listView;
    private View emptyScreen;

    private TripsModel model;
    private ArrayList<TripsFilterProtocol.Model.FilterModel> filters;
    private TripTypesProtocol.TripType tripType;
    private PassengersAndClassProtocol.Model passengerModel;
    private int roundTrip;
    /**
     * Indices into model.getVariants() that pass the active filters; null means every variant is
     * shown in its original order.
     */
    private ArrayList<Integer> filteredVariants;

    TripsListViewPresenter presenter;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.trips_list, container, false);
        initGui(view);

        // The presenter is built only once and keeps the model it was given then, so model must
        // already be set by onReceiveParams when the first view is created.
        if (presenter == null)
            presenter = new TripsListViewPresenter(model, this);
        // Passing null shows all variants; passing a list shows only the variants at those
        // indices, in list order.
        presenter.updateView(filteredVariants);
        return view;
    }

    private void initGui(View view) {
        listView = view.findViewById(R.id.tripsList);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyScreen = view.findViewById(R.id.emptyScreen);

        ImageView imageAir = view.findViewById(R.id.imageAir);
        imageAir.setColorFilter(ThemeUtils.getAttrColor(getContext(), R.attr.pb_hintTextColor_attr), PorterDuff.Mode.SRC_IN);
        view.findViewById(R.id.clearFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are cleared, so the list shows every variant and the next filter
                // selector opens with no filters.
                filteredVariants = null;
                filters = null;
                presenter.updateView(filteredVariants);
            }
        });
    }

    @Override
    protected void onReceiveParams(Bundle params) {
        model = (TripsModel) params.getParcelable("trips_model");
        // The model is removed before the bundle goes to super.onReceiveParams, so the base class
        // never sees it.
        params.remove("trips_model");
        tripType = (TripTypesProtocol.TripType) params.getSerializable("trip_type");
        passengerModel = (PassengersAndClassProtocol.Model) params.getSerializable("passanger_tickets_type");
        roundTrip = params.getInt("round_trip");

        super.onReceiveParams(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.trips_filter) {
            // The current filters go to the selector, null if none were chosen or they were
            // cleared.
            TripsFilterSelectorFragment.show(getActivity(), tripType, roundTrip, model, filters);
            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (visible) {
            listView.setVisibility(View.GONE);
            emptyScreen.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void getOnFragmentResult(Object data, Object data2, Object data3) {
        // Unchecked casts: data must be an ArrayList of variant indices and data2 an ArrayList of
        // filter models, or a ClassCastException is thrown here; neither value is shown until
        // updateView next runs.
        filteredVariants = (ArrayList<Integer>) data;
        filters = (ArrayList<TripsFilterProtocol.Model.FilterModel>) data2;
    }

    @Override
    public void setAdapterData(TripsModel model, ArrayList<Integer> filteredVariants) {
        // The adapter is created on the first call only; later calls reuse it and just replace its
        // data.
        TripsListAdapter adapter = (TripsListAdapter) listView.getAdapter();
        if (adapter == null) {
            RecyclerViewClickListener clickListener = new RecyclerViewClickListener() {
                @Override
                public void onClick(int position) {
                    // The position counts rows in the displayed list; the presenter maps it to a
                    // variant index when a filter is active.
                    presenter.showTripInfo(position);
                }
            };
            adapter = new TripsListAdapter(clickListener, this, getActivity());
            listView.setAdapter(adapter);
        }
        adapter.setData(model, filteredVariants);
    }

    @Override
    public void showTripInfoFragment(TripsModel.VariantsBean variant, TripsModel.FiltersBean filters) {
        TripInfoFragment.show(getActivity(), filters, variant, tripType, passengerModel);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.air_tickets;
    }

    @Override
    public String getToolbarTitleString() {
        return getString(R.string.air_tickets);
    }

    @Override
    public int getToolbarMenu() {
        return R.menu.trips_filter_menu;
    }
}
