/*
 * Groups the contracts for the air trip list: a presenter that reacts to filtered index lists and
 * item selection, a view that receives data and shows trip details, and an adapter presenter that
 * fills one row through per-field setters. TripsAdapterPresenter implements PresenterAdapter and
 * drives these setters on a row holder.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;

public interface TripListProtocol {
    interface Presenter {
        /**
         * Receives indices of trip variants rather than the variants themselves.
         */
        void updateView(ArrayList<Integer> tripsArrayList);
        void showTripInfo(int position);
    }
    interface View {
        /**
         * The full model is passed together with the index list rather than as a pre-filtered
         * copy.
         */
        void setAdapterData(TripsModel tripsData, ArrayList<Integer> filteredTripsDataIndex);
        void setEmptyVisible(boolean visible);
        void showTripInfoFragment(TripsModel.VariantsBean item, TripsModel.FiltersBean filterBeans);
    }
    interface PresenterAdapter {
        void bindItem(TripsListAdapter.ViewHolder holder, TripsModel.VariantsBean item, TripsModel.FiltersBean filterBeans, String lang);
    }

    interface ViewItem {
        /**
         * Setters with a position argument target one route slot of a row; TripsAdapterPresenter
         * passes the route index there.
         */
        void setDepartureCode(int position, String code);

        void setDepartureTime(int position, long time);

        void setArrivalTime(int position, long time);

        void setTravelTime(int position, long hours, long minutes);

        void setVisibilityFlight(int position, boolean visibility);

        void setVisibilityTransfer(int position, boolean visibility);

        void setDepartureData(int position, long date);

        void setArrivalData(int position, long date);

        void setTransferCount(int position, int count);

        void setAmountSumm(String summ);

        void setBonusPlusAmount(String value);

        void setArrivalCode(int position, String code);

        void setCompanyName(String name);

        void setImageCompanyImage(String logoUrl);

        void setCompanyCount(int count);

        void setVisibilityCompanyCount(boolean visibility);

        void setBonusPlusVisibility(boolean visibility);

        void setImageCompanyVisibility(boolean visibility);
    }

}
